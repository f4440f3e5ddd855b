/*
 * Holds a complex value flattened to plain data: four identifying strings plus a map from field
 * name to converted value, which LiteralToDatumProducer fills. getData() creates the map lazily,
 * so callers add entries through getData().put without setting a map first.
 */
package com.vmware.vcac.platform.content.literals.datum;

import java.util.Map;
import java.util.TreeMap;

public class ComplexDatum {
    protected String componentTypeId;
    protected String componentId;
    protected String classId;
    protected String typeFilter;
    protected Map<String, Object> data;

    public ComplexDatum() {
        super();
    }

    public ComplexDatum(String componentTypeId, String componentId, String classId,
            String typeFilter) {
        super();
        this.componentTypeId = componentTypeId;
        this.componentId = componentId;
        this.classId = classId;
        this.typeFilter = typeFilter;
    }

    public String getComponentTypeId() {
        return componentTypeId;
    }

    public void setComponentTypeId(String componentTypeId) {
        this.componentTypeId = componentTypeId;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTypeFilter() {
        return typeFilter;
    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }

    public Map<String, Object> getData() {
        if (data == null) {
            // A TreeMap keeps keys in sorted String order, whatever order they were put in. After
            // setData(null), the next getData() call creates a new empty TreeMap.
            data = new TreeMap<String, Object>();
        }
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads the field directly, so data prints as null until getData() or setData has run.
        return "ComplexDatum [componentTypeId=" + componentTypeId + ", componentId=" + componentId
                + ", classId=" + classId + ", typeFilter=" + typeFilter + ", data=" + data + "]";
    }

}
