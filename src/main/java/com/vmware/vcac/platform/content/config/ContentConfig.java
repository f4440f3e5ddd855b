package com.vmware.vcac.platform.content.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration for Content.
 */
@Configuration
@ComponentScan(basePackages = {
        "com.vmware.vcac.platform.content.forms.provider",
        "com.vmware.vcac.platform.content.data.provider"})
public class ContentConfig {
}
