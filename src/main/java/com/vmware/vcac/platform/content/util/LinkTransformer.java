/*
 * Converts a Spring HATEOAS Link into the platform's REST Link by copying its href and rel; a null
 * input gives null instead of an exception.
 */
package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.util.Transformation;

import org.springframework.hateoas.Link;

public class LinkTransformer implements Transformation<Link, com.vmware.vcac.platform.rest.data.Link> {
    
    @Override
    public com.vmware.vcac.platform.rest.data.Link transform(Link input) {
        com.vmware.vcac.platform.rest.data.Link link = null;
        if (input != null) {
            link = new com.vmware.vcac.platform.rest.data.Link(
                    input.getHref(),
                    input.getRel());
        }
        return link;
    }
    
}
