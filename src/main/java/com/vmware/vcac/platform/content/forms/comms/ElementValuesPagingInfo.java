package com.vmware.vcac.platform.content.forms.comms;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The page of element values a request asks for: the page number and the page size.
 */
@XmlType(name = "elementValuesPagingInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class ElementValuesPagingInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute
    protected int page;

    @XmlAttribute
    protected int pageSize;

    /**
     * Only for binding and deserialization.
     */
    protected ElementValuesPagingInfo() {
    }

    public ElementValuesPagingInfo(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        return "ElementValuesPagingInfo [page=" + page + ", pageSize=" + pageSize + "]";
    }
}
