package com.vmware.vcac.platform.content.layout;

/**
 * These options represent supported editing options / functionality in the layout broker. This is not a
 * hierarchy. A particular consumer may need or opt for only certain options. For example, a
 * form designer may request only LAYOUT_EDIT, PAGE_EDIT and FIELD_EDITOR, whereas a properties management
 * tab may request only FIELD_EDITOR, FIELD_EDITOR_VIEW_DETAILS, FIELD_EDITOR_VIEW_CONSTRAINTS and
 * FIELD_EDITOR_VIEW_VALUES.
 */
public enum LayoutEditOption {
    /**
     * General option representing UI might allow adding / removing / rearranging
     * pages, sections, rows, cells, flows and conditional views.
     */
    LAYOUT_EDIT,
    /**
     * UI might allow editing page name/id/description --- not editing sections
     */
    PAGE_EDIT,
    /**
     * Whether section-level or property-level conditional values are supported
     */
    CONDITIONAL_VALUES,
    /**
     * Whether sections can have nested field tree editable property sets as their
     * content in the palette UI
     */
    NESTED_FIELD_VALUES_IN_PALETTE,
    /**
     * Whether to include calculated fields in palette
     */
    CALCULATED_FIELDS,
    /**
     * Whether layout can be rebuilt
     */
    LAYOUT_REBUILD,
    /**
     * Whether List and Dynamic Lookup fields are supported as lists
     */
    EXTERNAL_VALUES,
    /**
     * Whether free-text input field values (Constants) are supported
     */
    STRING_EXPRESSION,
    /**
     * General palette UI might be shown
     */
    PALETTE,
    /**
     * Palette fields can be added to layout and removed
     */
    PALETTE_FIELDS,
    /**
     * Field's constraints should appear as a list instead of the full facet definition ({@link Constraint}) editor
     */
    SIMPLE_CONSTRAINTS_VIEW,
    /**
     * General {@link LayoutField} UI allows editing details, constraints and values
     */
    FIELD_EDITOR,
    /**
     * Field basic metadata editor UI might be shown
     */
    FIELD_EDITOR_VIEW_DETAILS,
    /**
     * Field constraints editor UI might be shown
     */
    FIELD_EDITOR_VIEW_CONSTRAINTS,
    /**
     * Field values editor UI might be shown
     */
    FIELD_EDITOR_VIEW_VALUES,
    /**
     * Specifies that the supported constraints are limited by the one of the enabled options
     */
    FIELD_EDITOR_CONSTRAINTS_SUPPORT_FIXED_VALUE

}
