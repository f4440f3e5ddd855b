/*
 * JAXB adapter that passes layouts through unchanged when reading. When writing, it hands each
 * layout to a marshaller registered for the whole process through the static setter. With no
 * marshaller set, layouts are written as they are.
 */
package com.vmware.vcac.platform.content.forms.i18n;

import com.vmware.vcac.platform.content.layout.Layout;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlAdapter;

@XmlTransient
public class RestLocalizableLayoutAdapter extends XmlAdapter<Layout, Layout> {
    /**
     * Static, so one registration covers every adapter instance JAXB creates, and a later call to
     * the setter replaces the earlier one.
     */
    private static LocalizableLayoutMarshaller localizableLayoutMarshaller;

    @Override
    public Layout unmarshal(Layout v) {
        return v;
    }

    @Override
    public Layout marshal(Layout v) {
        if (localizableLayoutMarshaller == null) {
            return v;
        }
        return localizableLayoutMarshaller.marshal(v);
    }

    public static void setLocalizableLayoutMarshaller(LocalizableLayoutMarshaller localizableLayoutMarshaller) {
        RestLocalizableLayoutAdapter.localizableLayoutMarshaller = localizableLayoutMarshaller;
    }
}
