/*
 * Holds an extension id and optional parameter mappings, bound to XML directly through the fields.
 * The one-argument constructor leaves the mappings null, and neither constructor checks the id.
 */
package com.vmware.vcac.platform.content.forms;

import com.vmware.vcac.platform.content.params.ParameterMappingCollection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "extensionRendererContext")
@XmlAccessorType(XmlAccessType.FIELD)
public class ExtensionRendererContext {

	@XmlAttribute(required = true)
	protected String extensionId;
	
	@XmlElement(required = false)
	protected ParameterMappingCollection parameterMappings;
	
	/**
	 * Leaves both fields null until they are filled in some other way, such as by XML binding.
	 */
	protected ExtensionRendererContext() {
		
	}
	
	public ExtensionRendererContext(String extensionId) {
		this(extensionId, null);
	}

	public ExtensionRendererContext(String extensionId, ParameterMappingCollection parameterMappings) {
		this.extensionId = extensionId;
		this.parameterMappings = parameterMappings;
	}
	
	public String getExtensionId() {
		return this.extensionId;
	}
	
	public ParameterMappingCollection getParameterMappings() {
		return this.parameterMappings;
	}
	
}
