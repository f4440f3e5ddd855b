/*
 * Static helpers for layout trees. They apply a visitor to each element of a collection, build
 * default layouts, mark fields read-only, collect field paths and detect callbacks. Two private
 * visitors go down Layout, pages, sections, rows and row items, and flow parts. Both act only on
 * LayoutField leaves: one applies an ElementStateTransformation, the other records field ids.
 * READ_ONLY_VISITOR is one shared instance with no state that changes per call, while a new path
 * visitor is created for each call because it collects results.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.CallbackEvaluator;
import com.vmware.vcac.platform.content.evaluators.SimpleEvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.ElementStateTransformation;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.facets.ReadOnlyConstraint;
import com.vmware.vcac.platform.content.facets.ReadOnlyElementStateTransformation;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.layout.builder.LayoutBuilder;
import com.vmware.vcac.platform.content.layout.builder.LayoutFieldBuilder;
import com.vmware.vcac.platform.content.layout.builder.LayoutPageBuilder;
import com.vmware.vcac.platform.content.layout.builder.LayoutRowBuilder;
import com.vmware.vcac.platform.content.layout.builder.LayoutSectionBuilder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.GwtCollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class LayoutUtil {

    /**
     * Can be shared by all makeReadOnly calls, because it keeps only the transformation and stores
     * nothing between visits.
     */
    private static final FieldStateTransformingVisitor READ_ONLY_VISITOR = new FieldStateTransformingVisitor(ReadOnlyElementStateTransformation.INSTANCE);

    /**
     * Results follow the collection's iteration order, one per element, and null results are kept;
     * the list is sized to the element count up front.
     */
    public static <T> List<T> visitAllWithResults(Collection<? extends LayoutElement> elements, LayoutElementVisitor<T> visitor) {
        Assert.notNull(elements, "Elements was null");
        Assert.notNull(visitor, "Visitor was null");

        final List<T> results = new ArrayList<T>(elements.size());

        for (LayoutElement element : elements) {
            T result = element.accept(visitor);
            results.add(result);
        }

        return results;
    }

    /**
     * Return values from accept are thrown away; taking an Iterable lets lists such as getRows()
     * or getPages() be passed straight in.
     */
    public static void visitAllWithoutResults(Iterable<? extends LayoutElement> elements, LayoutElementVisitor<?> visitor) {
        Assert.notNull(elements, "Elements was null");
        Assert.notNull(visitor, "Visitor was null");

        for (LayoutElement element : elements) {
            element.accept(visitor);
        }
    }

    /**
     * Overload for flow elements. The compiler chooses it when the visitor is a
     * LayoutFlowElementVisitor, which makes each element call its flow-specific accept.
     */
    public static <T> List<T> visitAllWithResults(Collection<? extends LayoutFlowElement> elements, LayoutFlowElementVisitor<T> visitor) {
        Assert.notNull(elements, "Elements was null");
        Assert.notNull(visitor, "Visitor was null");

        final List<T> results = new ArrayList<T>(elements.size());

        for (LayoutFlowElement element : elements) {
            T result = element.accept(visitor);
            results.add(result);
        }

        return results;
    }

    public static void visitAllWithoutResults(Iterable<? extends LayoutFlowElement> elements, LayoutFlowElementVisitor<?> visitor) {
        Assert.notNull(elements, "Elements was null");
        Assert.notNull(visitor, "Visitor was null");

        for (LayoutFlowElement element : elements) {
            element.accept(visitor);
        }
    }

    /**
     * Builds one page with one grid and one row holding one extension cell of width SIZE_FILL. The
     * given id serves as both the cell id and the extension id, and the four done() calls climb
     * back from the extension to the layout builder before build().
     */
    public static Layout createExtensionDrivenLayoutById(final String extensionId) {
        return new LayoutBuilder().addPage().addGrid().addRow().addExtension().withId(extensionId)
                .withExtensionId(extensionId).withSpan(LayoutCell.SIZE_FILL).done().done().done().done().build();
    }

    /**
     * Same structure as createExtensionDrivenLayoutById, except the id also becomes the extension
     * point id rather than an extension id.
     */
    public static Layout createExtensionDrivenLayoutByPointId(final String extensionPointId) {
        return new LayoutBuilder().addPage().addGrid().addRow().addExtension().withId(extensionPointId)
                .withExtensionPointId(extensionPointId).withSpan(LayoutCell.SIZE_FILL).done().done().done().done().build();
    }

    /**
     * Marks given list of layout elements as read-only, so that layout renderer knows - how field should look.
     * Note, that following line:
     * <code>
     *     LayoutUtil.makeReadOnly(metadata.getLayoutElements());
     * </code>
     * is equivalent to:
     * <code>
     *     LayoutUtil.visitAllWithoutResults(metadata.getLayoutElements(), LayoutUtil.READ_ONLY_VISITOR);
     * </code>
     */
    public static <T extends LayoutElement> void makeReadOnly(final List<T> elements) {
        visitAllWithoutResults(elements, READ_ONLY_VISITOR);
    }

    public static void makeReadOnly(LayoutElement element) {
        Assert.notNull(
                element,
                "Element was null");

        // The shared visitor goes down the whole subtree from this element and changes the state
        // of each LayoutField it reaches.
        element.accept(READ_ONLY_VISITOR);
    }

    /**
     * Marks field facet as read-only
     */
    public static void makeReadOnly(final FacetValueMap facets) {
        Assert.notNull(
                facets,
                "Facets were null");

        // Stores the constant BooleanLiteral.TRUE under the ReadOnlyConstraint key, so the flag is
        // fixed and not computed.
        facets.put(ReadOnlyConstraint.class, BooleanLiteral.TRUE);
    }

    /**
     * Returns a new HashSet of the ids of the LayoutFields under the element, so repeats collapse.
     * Example: two fields with id "a" and one with id "b" give {"a", "b"}.
     */
    public static Set<String> getLayoutFieldPaths(LayoutElement element) {
        Assert.notNull(element, "Element was null");

        FieldPathDetectingVisitor visitor = new FieldPathDetectingVisitor();
        element.accept(visitor);

        return visitor.getPaths();
    }

    public static Set<String> getLayoutFieldPathsAndDependencies(LayoutElement element) {
        Set<String> paths = getLayoutFieldPaths(element);

        SimpleEvaluatorDependencyVisitor visitor = new SimpleEvaluatorDependencyVisitor();
        element.visitDependencies(visitor);

        // Adding to the returned set is allowed because getLayoutFieldPaths builds a new mutable
        // set on each call; the null check on element also happens there, before visitDependencies
        // runs.
        paths.addAll(visitor.getRegisteredPaths());

        return paths;
    }

    /**
     * True when any facet value is a CallbackEvaluator, or when the state lists at least one
     * dependency. The state itself must not be null, because it is used without a check.
     */
    public static boolean hasElementStateCallback(ElementState state) {
        for (Constraint constraint : state.getFacets()) {
            if (constraint.getValue() instanceof CallbackEvaluator) {
                return true;
            }
        }

        if (!GwtCollectionUtil.isNullOrEmpty(state.getDependencies())) {
            return true;
        }

        return false;
    }

    public static boolean hasParameterMappingsCallback(ParameterMappingCollection mappings) {
        // Null mappings mean no callback; otherwise the answer depends on whether any dependency
        // paths were found.
        return mappings != null &&
                !FieldUtil.getAllDependencies(mappings).isEmpty();
    }

    public static Layout createLayout(Schema schema) {
        return createLayout(schema, false);
    }

    public static Layout createLayout(Schema schema, boolean enableCallbackForReferenceFields) {
        Assert.notNull(
                schema,
                "Schema was null");

        // Sorts by id, and each field needs a non-null id for compareTo. Fields with equal ids
        // count as one, and TreeSet keeps whichever was added first. Example: ids "b" and "a"
        // produce rows for "a" and then "b".
        SortedSet<Field> fields = new TreeSet<Field>(new Comparator<Field>() {

            @Override
            public int compare(Field o1, Field o2) {
                return o1.getId().compareTo(o2.getId());
            }

        });

        fields.addAll(schema.getFields());

        return createLayout(fields, enableCallbackForReferenceFields);
    }

    public static Layout createLayout(Collection<Field> fields) {
        return createLayout(fields, false);
    }

    public static Layout createLayout(Collection<Field> fields, boolean enableCallbackForReferenceFields) {
        Assert.notNull(
                fields,
                "Fields was null");

        LayoutBuilder builder = new LayoutBuilder();

        // An empty field collection gives a layout with no page at all, not an empty page.
        if (fields.isEmpty()) {
            return builder.build();
        }

        // One grid builder is reused for every field, so all rows go into the same section of the
        // single page.
        final LayoutSectionBuilder<LayoutPageBuilder> sectionBuilder = builder.addPage().addGrid();

        for (Field field : fields) {
            // Each field gets its own row, in the collection's iteration order.
            final LayoutFieldBuilder<?> layoutFieldBuilder = sectionBuilder
                    .addRow()
                    .addField(field);

            // Dynamic permissible values are requested only when the flag is set, the field has no
            // fixed permissible values, and its type is an entity reference. The && order means
            // getDataType() is read only after the first two tests pass.
            if (enableCallbackForReferenceFields &&
                    field.getPermissibleValues() == null &&
                    field.getDataType().getTypeId() == DataTypeId.ENTITY_REFERENCE) {

                layoutFieldBuilder.withDynamicPermissibleValues();
            }
        }

        return builder.build();
    }

    /**
     * Goes down every container and applies the transformation only at LayoutField leaves;
     * placeholders, text and extensions are left unchanged.
     */
    private static class FieldStateTransformingVisitor implements LayoutElementVisitor<Void> {

        private final ElementStateTransformation transformation;

        FieldStateTransformingVisitor(ElementStateTransformation transformation) {
            this.transformation = transformation;
        }

        @Override
        public Void visit(Layout element) {
            visitAllWithoutResults(element.getPages(), this);
            return null;
        }

        @Override
        public Void visit(LayoutPage element) {
            visitAllWithoutResults(element.getSections(), this);
            return null;
        }

        @Override
        public Void visit(LayoutSection element) {
            visitAllWithoutResults(element.getRows(), this);
            return null;
        }

        @Override
        public Void visit(LayoutRow element) {
            visitAllWithoutResults(element.getItems(), this);
            return null;
        }

        @Override
        public Void visit(LayoutFlow element) {
            visitAllWithoutResults(element.getParts(), this);
            return null;
        }

        @Override
        public Void visit(LayoutPlaceholderCell element) {
            return null;
        }

        @Override
        public Void visit(LayoutText element) {
            return null;
        }

        @Override
        public Void visit(LayoutExtension element) {
            return null;
        }

        @Override
        public Void visit(LayoutField element) {
            // Any return value of transformState is ignored, so the change has to happen on the
            // field element itself.
            transformation.transformState(element);
            return null;
        }
    }

    /**
     * Collects into its own paths set across all visits, so each getLayoutFieldPaths call creates
     * a new instance instead of sharing one.
     */
    private static class FieldPathDetectingVisitor implements LayoutElementVisitor<Void> {

        private final Set<String> paths;

        public Set<String> getPaths() {
            return paths;
        }

        public FieldPathDetectingVisitor() {
            paths = new HashSet<String>();
        }

        @Override
        public Void visit(Layout element) {
            visitAllWithoutResults(element.getPages(), this);
            return null;
        }

        @Override
        public Void visit(LayoutPage element) {
            visitAllWithoutResults(element.getSections(), this);
            return null;
        }

        @Override
        public Void visit(LayoutSection element) {
            visitAllWithoutResults(element.getRows(), this);
            return null;
        }

        @Override
        public Void visit(LayoutRow element) {
            visitAllWithoutResults(element.getItems(), this);
            return null;
        }

        @Override
        public Void visit(LayoutFlow element) {
            visitAllWithoutResults(element.getParts(), this);
            return null;
        }

        @Override
        public Void visit(LayoutPlaceholderCell element) {
            return null;
        }

        @Override
        public Void visit(LayoutText element) {
            return null;
        }

        @Override
        public Void visit(LayoutExtension element) {
            return null;
        }

        @Override
        public Void visit(LayoutField element) {
            // The field id is taken as its path; a null id would go into the HashSet as a null
            // entry.
            paths.add(element.getId());
            return null;
        }
    }
}
