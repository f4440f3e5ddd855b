/*
 * Names the widgets a form can use to show a field. Each widget has a string id and a
 * MultiplicitySupport saying whether it fits single values, multiple values, or both. fromId
 * resolves an id through a map built once when the class loads, and DataTypeId uses these
 * constants as its default display advice.
 */
package com.vmware.vcac.platform.content.schema;

import java.util.HashMap;
import java.util.Map;

public enum DisplayAdvice {

    TEXTBOX("textbox", MultiplicitySupport.SINGLE_AND_MULTI),
    HYPERLINK("hyperlink", MultiplicitySupport.SINGLE_AND_MULTI),
    EMAIL("email", MultiplicitySupport.SINGLE_AND_MULTI),
    TEXTAREA("textarea", MultiplicitySupport.SINGLE_ONLY),
    DATE_TIME_PICKER("datetimepicker", MultiplicitySupport.SINGLE_AND_MULTI),
    CHECKBOX("checkbox", MultiplicitySupport.SINGLE_ONLY),
    YES_NO("yesno", MultiplicitySupport.SINGLE_ONLY),
    CHECKBOX_GROUP("checkboxgroup", MultiplicitySupport.MULTI_ONLY),
    DUAL_LIST("duallist", MultiplicitySupport.MULTI_ONLY),
    RADIO_GROUP("radiogroup", MultiplicitySupport.SINGLE_ONLY),
    DROPDOWN("dropdown", MultiplicitySupport.SINGLE_ONLY),
    LIST("list", MultiplicitySupport.SINGLE_ONLY),
    SEARCHER("searcher", MultiplicitySupport.SINGLE_AND_MULTI),
    TREE("tree", MultiplicitySupport.SINGLE_AND_MULTI),
    FORM("form", MultiplicitySupport.SINGLE_ONLY),
    IMAGE("image", MultiplicitySupport.SINGLE_ONLY),
    SLIDER("slider", MultiplicitySupport.SINGLE_ONLY),
    DATA_TABLE("dataTable", MultiplicitySupport.MULTI_ONLY),
    VALUE_PICKER("valuePicker", MultiplicitySupport.SINGLE_AND_MULTI),
    ;

    /**
     * Keyed by id, e.g. "datetimepicker" for DATE_TIME_PICKER or "dataTable" for DATA_TABLE; ids
     * differ from constant names in case and underscores.
     */
    private static final Map<String, DisplayAdvice> ADVICE_BY_ID = new HashMap<String, DisplayAdvice>();

    private String _id;
    private MultiplicitySupport _multiplicitySupport;

    static {
        for (DisplayAdvice advice : values()) {
            ADVICE_BY_ID.put(advice.getId(), advice);
        }
    }

    /**
     * An unknown or null id gets null back from the map and then throws IllegalArgumentException,
     * so callers never receive null.
     */
    public static DisplayAdvice fromId(String theId) {
        DisplayAdvice result = ADVICE_BY_ID.get(theId);
        if (result != null)
            return result;
        throw new IllegalArgumentException("Invalid Display Advice Id: " + theId);
    }

    DisplayAdvice(String theId, MultiplicitySupport multiplicitySupport) {
        _id = theId;
        _multiplicitySupport = multiplicitySupport;
    }

    public String getId() {
        return _id;
    }

    public MultiplicitySupport getMultiplicitySupport() {
        return _multiplicitySupport;
    }
}
