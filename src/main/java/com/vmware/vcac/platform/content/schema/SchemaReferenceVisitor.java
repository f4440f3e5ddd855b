package com.vmware.vcac.platform.content.schema;

/**
 * Visitor interface for handling SchemaReferences. The recommended use is:
 * 
 * <code>
 * schemaReference.accept(visitor);
 * </code>
 * 
 * @param <T> the result type of a visit
 */
public interface SchemaReferenceVisitor<T> {

	/**
	 * Handle the ExternalSchemaReference case.
	 */
	public T visit(ExternalSchemaReference reference);
	
	/**
	 * Handle the StaticSchema case.
	 */
	public T visit(StaticSchema reference);

}
