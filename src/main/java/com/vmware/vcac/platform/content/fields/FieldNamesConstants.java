package com.vmware.vcac.platform.content.fields;

/**
 * Constants for the names of context fields such as the tenant id and the requested-for user id.
 */
public interface FieldNamesConstants {

  /**
   * Field name used to reference the tenant id as a context field.
   */
  public static final String TENANT_ID = "__tenantId";

  /**
   * Field name used to reference the requested-for user id as a context field.
   */
  public static final String REQUESTED_FOR_USER_ID = "__requestedForUserId";

}
