/*
 * Double-dispatch callback with one overload per form reference kind, returning T.
 */
package com.vmware.vcac.platform.content.forms;

public interface FormReferenceVisitor<T> {

	T visited(ExternalFormReference extRef);

	T visited(StaticForm ref);

	T visited(ExtensionForm ref);

}
