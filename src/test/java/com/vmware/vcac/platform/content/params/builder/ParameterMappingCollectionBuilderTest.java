/*
 * Builds parameter mappings from a constant, a field reference and a ready-made mapping. It then
 * checks which fields the mappings depend on and what they evaluate to against a map of field
 * data.
 */
package com.vmware.vcac.platform.content.params.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.evaluators.EntityDataEvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluatorUtil;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.params.ParameterMapping;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ParameterMappingCollectionBuilderTest {

    @Test
    void buildsMappingsThatResolveAgainstFieldData() {
        // "zone" is mapped twice, and the test expects the later mapping, "us", to be the one that
        // is kept.
        ParameterMappingCollection mappings = new ParameterMappingCollectionBuilder<Void>()
                .add("zone", new ConstantValue(new StringLiteral("eu")))
                .add("count").fieldReference("size").done()
                .add(new ParameterMapping("zone", new ConstantValue(new StringLiteral("us"))))
                .build();

        // Only the field reference adds a dependency; the constants add none.
        assertEquals(Set.of("size"), FieldUtil.getAllDependencies(mappings));
        // "count" reads the field "size", which is 2 in the evaluation context.
        assertEquals(new LiteralMap(Map.of("count", new IntegerLiteral(2), "zone", new StringLiteral("us"))),
                EvaluatorUtil.evaluateToLiterals(mappings.asMap(),
                        new EntityDataEvaluationContext(Map.of("size", new IntegerLiteral(2)))));
    }
}
