/*
 * Checks that converting a Spring HATEOAS link to the platform link type keeps its href and rel,
 * and that a null link gives null.
 */
package com.vmware.vcac.platform.content.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vmware.vcac.platform.rest.data.Link;

import org.junit.jupiter.api.Test;

class LinkTransformerTest {

    @Test
    void keepsHrefAndRel() {
        Link link = new LinkTransformer().transform(new org.springframework.hateoas.Link("http://host/items/1", "self"));
        assertEquals("http://host/items/1", link.getHref());
        assertEquals("self", link.getRel());
        assertNull(new LinkTransformer().transform(null));
    }
}
