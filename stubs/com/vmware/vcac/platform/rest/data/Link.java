// Stand-in for the platform's own Link class.
package com.vmware.vcac.platform.rest.data;

/**
 * A hypermedia link: a target and its relation.
 */
public class Link {

    private final String href;
    private final String rel;

    public Link(String href, String rel) {
        this.href = href;
        this.rel = rel;
    }

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }
}
