package com.vmware.vcac.platform.content.data;

/**
 * Visitor interface for accessing {@link DataContext} implementations.
 * @param <T> The type of the return value.
 */
public interface DataContextVisitor<T> {
   /**
    * A new DataContext subtype needs its own overload here, implemented by every visitor.
    */
   T visited(ExternalDataContext external);
   T visited(EmbeddedDataContext embedded);
}
