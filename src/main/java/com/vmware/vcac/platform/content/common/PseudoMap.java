/*
 * Keeps key-value pairs in a map and offers them as a cached list of subclass-defined elements.
 * Writes, and handing out a view, drop the cache. buildCollection rebuilds the list entry by entry
 * through buildCollectionElement. loadFromCollection replaces the map's contents from a sequence
 * via loadFromCollectionElement, and it is also run after JAXB reads the object.
 */
package com.vmware.vcac.platform.content.common;

import com.vmware.vcac.platform.util.Assert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

import org.codehaus.jackson.annotate.JsonIgnore;

@XmlTransient
public abstract class PseudoMap<K, V, S> implements Serializable {
    private static final long serialVersionUID = 1L;

    @XmlTransient
    @JsonIgnore
    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<K, V> inner;

    /**
     * Cached list form of inner. Null means dirty, so it starts dirty and any change to the map
     * resets it.
     */
    @XmlTransient
    @JsonIgnore
    @com.fasterxml.jackson.annotation.JsonIgnore
    private List<S> collection;

    public PseudoMap() {
        this.inner = new HashMap<K, V>();
    }

    public PseudoMap(Map<K, V> inner) {
        Assert.notNull(inner, "Inner was  null");
        this.inner = inner;
    }

    public PseudoMap(Iterable<? extends S> collection) {
        // Starts from the empty HashMap of the no-argument constructor, and a null collection
        // leaves the map empty.
        this();

        this.loadFromCollection(collection);
    }

    public int size() {
        return this.inner.size();
    }

    public boolean isEmpty() {
        return this.inner.isEmpty();
    }

    public boolean containsKey(Object key) {
        return this.inner.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return this.inner.containsValue(value);
    }

    public V get(Object key) {
        return this.inner.get(key);
    }

    public V put(K key, V value) {
        // Mutating methods drop the cached list first, so the next buildCollection reflects the
        // change.
        this.setDirty();

        return this.inner.put(key, value);
    }

    public V remove(Object key) {
        this.setDirty();

        return this.inner.remove(key);
    }

    public void putAll(Map<? extends K, ? extends V> m) {
        this.setDirty();

        this.inner.putAll(m);
    }

    public void clear() {
        this.setDirty();

        this.inner.clear();
    }

    /**
     * The key, value and entry views can change the map, so the cached list is dropped when one
     * is handed out.
     */
    public Set<K> keySet() {
        this.setDirty();
        return this.inner.keySet();
    }

    public Collection<V> values() {
        this.setDirty();
        return this.inner.values();
    }

    public Set<Entry<K, V>> entrySet() {
        this.setDirty();
        return this.inner.entrySet();
    }

    /**
     * This view is read-only, so it cannot change the map and the cached list is left in place.
     */
    public Map<K, V> asMap() {
        return Collections.unmodifiableMap(this.inner);
    }

    protected void setDirty() {
        this.collection = null;
    }

    protected boolean isDirty() {
        return (this.collection == null);
    }

    protected List<S> buildCollection() {
        // Rebuilds only when dirty; otherwise it returns the same list object, even an empty one,
        // until the next change.
        if(this.isDirty()) {
            this.collection = new ArrayList<S>(this.inner.size());

            for(Entry<K, V> entry : this.inner.entrySet()) {
                this.collection.add(this.buildCollectionElement(entry));
            }
        }

        return this.collection;
    }

    protected void loadFromCollection(Iterable<? extends S> collection) {
        this.inner.clear();

        if(collection != null) {
            for(S element : collection) {
                PseudoMapEntry entry = this.loadFromCollectionElement(element);

                // A later element with the same key overwrites an earlier one, so three elements
                // with two distinct keys give a map of size 2.
                this.inner.put(entry.getKey(), entry.getValue());
            }
        }

        // The list just loaded may not match the map, for example after duplicate keys collapse,
        // so the cache is dropped.
        this.setDirty();
    }

    /**
     * JAXB adds the elements it reads to the list that buildCollection returns, without calling a
     * setter, so the map is loaded from that list once the element is read.
     */
    @SuppressWarnings("unused")
    private void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        // The list is evaluated before loading clears inner, and clearing the map leaves that
        // list's elements intact for the loop.
        loadFromCollection(buildCollection());
    }

    protected abstract S buildCollectionElement(Entry<K, V> entry);
    /**
     * Inverse of buildCollectionElement; only the key and value of the returned entry are used.
     */
    protected abstract PseudoMapEntry loadFromCollectionElement(S element);

    @XmlTransient
    protected class PseudoMapEntry implements Entry<K, V> {
        private final K key;
        private V value;

        public PseudoMapEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public V setValue(V value) {
            V original = this.value;

            this.value = value;

            return original;
        }
    }
}
