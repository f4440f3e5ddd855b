// Stand-in for the platform's own RestLocalizableStringAdapter class.
package com.vmware.vcac.platform.rest.data.adapters;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter for localizable strings: values pass through unchanged both ways.
 */
public class RestLocalizableStringAdapter extends XmlAdapter<String, String> {

    @Override
    public String unmarshal(String v) {
        return v;
    }

    @Override
    public String marshal(String v) {
        return v;
    }
}
