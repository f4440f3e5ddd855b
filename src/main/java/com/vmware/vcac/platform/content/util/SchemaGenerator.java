/*
 * Builds a Schema from a SchemaDocument, which can first be parsed from a JSON file or stream by a
 * shared Jackson mapper that accepts comments. constructSchema walks the document's field map, and
 * for each entry it derives a DataType from the field's type id and type details, gathers its
 * facets and dependencies into an ElementState, and adds a field to a SchemaBuilder; the schema is
 * built once at the end. A complex type with an inline schema document goes back through
 * constructSchema, so nested documents become nested schemas. Unknown facet names and unrecognized
 * primitive types fail with an IllegalArgumentException that names the field.
 */
package com.vmware.vcac.platform.content.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.FacetTypeRegistry;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.fields.PermissibleValueList;
import com.vmware.vcac.platform.content.schema.ComplexDataType;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.content.schema.EntityReferenceDataType;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.builder.FieldBuilder;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simplified way of creating {@link Schema}'s out from JSON files, or POJOs.
 * 
 * <PRE>
 * Schema schema = SchemaGenerator.constructSchemaFromJsonFile(schemaDocumentJsonFile);
 * </PRE>
 */

public class SchemaGenerator {

	/**
	 * Shared by both parse methods and configured once in the static block, so every read accepts
	 * comments in the JSON.
	 */
	private final static ObjectMapper MAPPER = new ObjectMapper();

	private static final Logger logger = LoggerFactory
			.getLogger(SchemaGenerator.class);

	static {
		// Lets schema JSON carry C and C++ style comments, which a default mapper rejects as a
		// parse error.
		MAPPER.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
	}

	public static Schema constructSchema(SchemaDocument schemaDocument) {
		SchemaBuilder schemaBuilder = new SchemaBuilder();
		for (Map.Entry<String, FieldSpec> fieldEntry : schemaDocument.getFields()
				.entrySet()) {
			logger.debug("Processing field id {}", fieldEntry.getKey());
			// Derived before the builder chain because the same DataType is passed both to
			// withDataType and to getPermissibleValueList.
			DataType dataType = getDataType(fieldEntry.getValue());
			schemaBuilder
					.addField()
					.withId(fieldEntry.getKey())
					.withDataType(dataType)
					.withDisplayAdvice(
							fieldEntry.getValue().getDisplayAdvice())
					.withDescription(fieldEntry.getValue().getDescription())
					.withLabel(fieldEntry.getValue().getLabel())
					.whereMultiValued(fieldEntry.getValue().isMultiValued())
					.withPermissibleValues(
							getPermissibleValueList(fieldEntry.getValue(),
									dataType))
					.withState(getElementState(fieldEntry.getValue())).done();
		}
		// Built only after the loop has added one field per entry of the document's field map.
		return schemaBuilder.build();
	}

	public static Schema constructSchemaFromJsonFile(File schemaDocumentJsonFile)
			throws JsonProcessingException, IOException {
		// Parsing and building are separate steps: Jackson parse errors come from the first, and
		// IllegalArgumentException for bad facets or types from the second.
		return constructSchema(parseSchemaDocumentFromJsonFile(schemaDocumentJsonFile));
	}

	public static Schema constructSchemaFromInputStream(
			InputStream stream) throws JsonProcessingException,
			IOException {
		return constructSchema(parseSchemaDocumentFromInputStream(stream));
	}

	public static SchemaDocument parseSchemaDocumentFromJsonFile(
			File schemaDocumentJsonFile) throws JsonProcessingException,
			IOException {
		return MAPPER.readValue(schemaDocumentJsonFile, SchemaDocument.class);
	}

	public static SchemaDocument parseSchemaDocumentFromInputStream(
			InputStream stream) throws JsonProcessingException, IOException {
		return MAPPER.readValue(stream, SchemaDocument.class);
	}

	/**
	 * Turns the field's facet map into facets keyed by facet name, then appends every listed
	 * dependency, and builds the result into the field's state.
	 */
	private static ElementState getElementState(FieldSpec fieldSpec) {
		ElementStateBuilder<Object> elementStateBuilder = new ElementStateBuilder<Object>();

		for (Map.Entry<String, EvaluatorProxy> facetEntry : fieldSpec.getFacets()
				.entrySet()) {
			try {
				// Used only as a name check and its result is discarded; the registry throws
				// IllegalArgumentException for a name it does not know.
				FacetTypeRegistry.getClass(facetEntry.getKey());
			} catch (IllegalArgumentException iae) {
				// Rethrown with the offending facet, the field and the comma-joined list of
				// registered facet names, so a typo in the JSON can be found.
				throw new IllegalArgumentException(String.format(
						"Facet %s for field %s is invalid. "
								+ "Valid facets are %s", facetEntry.getKey(),
						fieldSpec, StringUtils.join(FacetTypeRegistry
								.getValidFacetNames(), ',')));
			}
			// The facet is created from its registered name and the raw value held by the proxy.
			elementStateBuilder.withFacet(FacetTypeRegistry.newWithValue(
					facetEntry.getKey(), facetEntry.getValue().getValue()));

		}
		// Dependencies are added after all facets, in the order the field spec returns them.
		for (String dep : fieldSpec.getDependencies()) {
			elementStateBuilder.withDependency(dep);
		}
		return elementStateBuilder.build();
	}

	private static PermissibleValueList getPermissibleValueList(
			FieldSpec fieldSpec, DataType dataType) {
		return fieldSpec.getPermittedValues();
	}

	/**
	 * Picks the DataType by the field's type id: entity reference and complex types are built from
	 * typeDetails, which must then be present, and every other id must map to a primitive type.
	 */
	private static DataType getDataType(FieldSpec fieldSpec) {
		DataTypeId dataTypeId = DataTypeId.fromId(fieldSpec.getType());
		TypeDetails typeDetails = fieldSpec.getTypeDetails();
		switch (dataTypeId) {
		case ENTITY_REFERENCE:
			// The second constructor argument is passed as null in both the entity-reference and
			// complex cases.
			return new EntityReferenceDataType(
					typeDetails.getComponentTypeId(), null,
					typeDetails.getClassId(), typeDetails.getTypeFilter(),
					typeDetails.getLabel());

		case COMPLEX:
			Schema complexTypeInlineSchema = null;
			// The inline schema is optional; without it the complex type is created with a null
			// schema.
			if (typeDetails.getSchema() != null) {
				complexTypeInlineSchema = constructSchema(typeDetails
						.getSchema());
			}
			return new ComplexDataType(typeDetails.getComponentTypeId(), null,
					typeDetails.getClassId(), typeDetails.getTypeFilter(),
					typeDetails.getLabel(), complexTypeInlineSchema);

		default:
			try {
				// Any id other than the two handled above must resolve to a primitive; a failure
				// is rethrown with the type and the field spec in the message.
				return PrimitiveDataType
						.fromTypeId(dataTypeId);
			} catch (IllegalArgumentException iae) {
				throw new IllegalArgumentException(String.format(
						"Unrecgonized type %s for field %s", dataTypeId,
						fieldSpec));
			}

		}
	}
}
