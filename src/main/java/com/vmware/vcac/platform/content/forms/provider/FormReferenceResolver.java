/*
 * Turns a form reference into a forms provider. A null reference yields EmptyFormProvider.
 * Otherwise, after its arguments are checked, a visitor picks the provider by reference kind.
 * External references become REST-backed providers from the factory. Static forms keep their
 * layout, while extension forms get a generated one-page layout holding a single full-width
 * extension. For these two kinds, the data fetcher supplies values for the layout and the result
 * is a StaticFormsProvider.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.endpoints.EndpointResolver;
import com.vmware.vcac.platform.content.forms.ExtensionForm;
import com.vmware.vcac.platform.content.forms.ExternalFormReference;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.FormReference;
import com.vmware.vcac.platform.content.forms.FormReferenceVisitor;
import com.vmware.vcac.platform.content.forms.StaticForm;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.layout.LayoutCell;
import com.vmware.vcac.platform.content.layout.builder.LayoutBuilder;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormReferenceResolver {
    private static final Logger logger = LoggerFactory.getLogger(FormReferenceResolver.class);

    @Autowired
    private ExternalFormsProviderFactory externalFormsProviderFactory;

    public FormsProvider resolve(FormReference ref, Object instanceId, Map<String, ?> context, EndpointResolver endpointResolver, FormDataFetcher dataFetcher) {
        // The null check comes before the assertions, so a missing reference needs no endpoint
        // resolver, fetcher or instance id.
        if (ref == null) {
            logger.debug("No form defined");
            return EmptyFormProvider.INSTANCE;
        } else {
            logger.debug("Form defined {}", ref);
        }
        Assert.notNull(endpointResolver, "Endpoint resolver was null");
        Assert.notNull(dataFetcher, "Data fetcher was null");
        Assert.notNull(instanceId, "Instance id was null");
        logger.debug("Instance id {}", instanceId);

        return ref.accept(new ReferenceVisitor(endpointResolver, dataFetcher, instanceId, context));
    }

    /**
     * Overload with a null context, which then reaches the factory or the data fetcher as null.
     */
    public FormsProvider resolve(FormReference ref, Object instanceId, EndpointResolver endpointResolver, FormDataFetcher dataFetcher) {
        return resolve(ref, instanceId, null, endpointResolver, dataFetcher);
    }

    /**
     * An inner class, so it can reach the injected factory. Each resolve builds its own visitor
     * holding that call's arguments.
     */
    private class ReferenceVisitor implements FormReferenceVisitor<FormsProvider> {

        private EndpointResolver endpointResolver;
        private FormDataFetcher dataFetcher;
        private Object instanceId;
        private Map<String, ?> context;

        public ReferenceVisitor(EndpointResolver endpointResolver, FormDataFetcher dataFetcher, Object instanceId, Map<String, ?> context) {
            this.endpointResolver = endpointResolver;
            this.dataFetcher = dataFetcher;
            this.instanceId = instanceId;
            this.context = context;
        }

        @Override
        public FormsProvider visited(ExternalFormReference externalFormRef) {

            Assert.notNull(externalFormRef, "Form reference was null");

            String formId = externalFormRef.getFormId();

            // The endpoint resolver is consulted only for external references, and the data
            // fetcher is not used on this path.
            return externalFormsProviderFactory.create(endpointResolver.getEndpoint(), formId, instanceId, context);
        }

        @Override
        public FormsProvider visited(StaticForm staticForm) {
            Layout layout = staticForm.getLayout();

            return createProvider(layout);
        }

        @Override
        public FormsProvider visited(ExtensionForm extensionForm) {
            // Opens page, grid, row and one extension cell spanning the full width. The four
            // done() calls climb back from extension, row, grid and page before build().
            Layout layout = new LayoutBuilder() //
                    .addPage() //
                    .addGrid() //
                    .addRow() //
                    .addExtension() //
                    .withExtensionId(extensionForm.getExtensionId()) //
                    .withExtensionPointId(extensionForm.getExtensionPointId()) //
                    .withSpan(LayoutCell.SIZE_FILL) //
                    .done() //
                    .done() //
                    .done() //
                    .done() //
                    .build();

            return createProvider(layout);
        }

        protected FormsProvider createProvider(Layout layout) {
            // Values are fetched for the final layout, so the fetcher sees exactly the fields it
            // is filling.
            Map<String, Literal> data = dataFetcher.getFormData(layout, context);

            return new StaticFormsProvider(new Form(layout, data));
        }
    }

}
