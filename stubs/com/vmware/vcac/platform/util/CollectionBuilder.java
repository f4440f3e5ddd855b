// Stand-in for the platform's own CollectionBuilder class.
package com.vmware.vcac.platform.util;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A lazy view over an iterable. Nothing is copied or computed until it is iterated, and every
 * iteration starts again from the source, so the view can be iterated any number of times and
 * reflects later changes to the source.
 */
public class CollectionBuilder<T> implements Iterable<T> {

    private final Iterable<T> source;

    private CollectionBuilder(Iterable<T> source) {
        this.source = source;
    }

    public static <T> CollectionBuilder<T> create(Iterable<T> source) {
        return new CollectionBuilder<T>(source);
    }

    /**
     * Replaces every element by the elements the multiplier gives for it, keeping the order.
     */
    public <O> CollectionBuilder<O> multiply(final Multiplier<? super T, O> multiplier) {
        return new CollectionBuilder<O>(new Iterable<O>() {
            @Override
            public Iterator<O> iterator() {
                return new MultiplyingIterator<T, O>(source.iterator(), multiplier);
            }
        });
    }

    @Override
    public Iterator<T> iterator() {
        return source.iterator();
    }

    private static final class MultiplyingIterator<I, O> implements Iterator<O> {
        private final Iterator<I> inputs;
        private final Multiplier<? super I, O> multiplier;
        private Iterator<O> current = Collections.emptyIterator();

        MultiplyingIterator(Iterator<I> inputs, Multiplier<? super I, O> multiplier) {
            this.inputs = inputs;
            this.multiplier = multiplier;
        }

        @Override
        public boolean hasNext() {
            while (!current.hasNext() && inputs.hasNext()) {
                current = multiplier.transform(inputs.next()).iterator();
            }
            return current.hasNext();
        }

        @Override
        public O next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return current.next();
        }
    }
}
