/*
 * Renders a flow of text and field items to a single string, formatting field values taken from an
 * evaluation context and skipping every item whose visibility is false.
 */
package com.vmware.vcac.platform.content.layout.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.evaluators.EntityDataEvaluationContext;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.builder.LayoutFlowBuilder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.format.BaseLiteralFormatter;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SimpleFlowRendererTest {

    @Test
    void rendersTextAndValuesAndSkipsHiddenElements() {
        // The items are fixed text, the integer field "size", text hidden by a constant, a
        // "secret" field that is visible only when "show" is true, and closing text.
        LayoutFlow flow = new LayoutFlowBuilder<Void>()
                .addText("Size ").done()
                .addField().withId("size").withDataType(PrimitiveDataType.INTEGER).done()
                .addText(", hidden text").withState().whereVisible(false).done().done()
                .addField().withId("secret").withDataType(PrimitiveDataType.STRING)
                    .withState().withFacet(new VisibilityConstraint(new FieldReference("show"))).done().done()
                .addText(" GB").done()
                .build();
        // "show" is false, so "secret" is hidden even though it has a value.
        Map<String, Literal> values = Map.of("size", new IntegerLiteral(3),
                "secret", new StringLiteral("x"), "show", BooleanLiteral.FALSE);

        SimpleRenderContext context = new SimpleRenderContext(new EntityDataEvaluationContext(values), new BaseLiteralFormatter());
        // The visible pieces join as "Size " + "3" + " GB" = "Size 3 GB"; the hidden text and
        // "secret" add nothing, not even separators.
        assertEquals("Size 3 GB", new SimpleFlowRenderer(context).render(flow));
    }
}
