/*
 * Builds one form out of several providers, each registered under a prefix. getForm asks every
 * prefixed provider for its form and skips null results. It rewrites each form's field paths with
 * that provider's prefix, then concatenates pages, values and field prefixes into a new layout and
 * form. The inner forms are not merged structurally beyond this concatenation.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.provider.CompositeElementMetadataProvider;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.PrefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.layout.LayoutPage;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompositeFormsProvider extends CompositeElementMetadataProvider<FormsProvider> implements FormsProvider {

    public CompositeFormsProvider() {
        super();
    }

    public CompositeFormsProvider(FormsProvider defaultProvider) {
        super(defaultProvider);
    }
    @Override
    public Form getForm() {
        Layout mergedLayout = new Layout();

        List<String> mergedPrefixes = new ArrayList<>();

        List<LayoutPage> mergedPages = new ArrayList<>();
        // The list is attached before the loop fills it, so pages added below end up in
        // mergedLayout.
        mergedLayout.setPages(mergedPages);

        // A HashMap with putAll means a key produced by two providers keeps the value from the
        // later provider in iteration order.
        Map<String, Literal> mergedValues  = new HashMap<>();

        for (Map.Entry<String, FormsProvider> entry : getPrefixedProviders()) {
            String prefix = entry.getKey();
            FormsProvider provider = entry.getValue();

            Form form = provider.getForm();
            if (form == null) {
                continue;
            }

            // A new transformer per provider, so each form's fields carry only its own prefix.
            FieldPathTransformer transformer = new PrefixingFieldPathTransformer(prefix);
            Form newForm = form.transform(transformer);

            mergedPages.addAll(newForm.getLayout().getPages());
            mergedValues.putAll(newForm.getValues().asMap());
            mergedPrefixes.addAll(newForm.getFieldPrefixes());
            // The transformed form's prefixes come first, then the provider's own, e.g. prefixes
            // [a] under prefix p contribute [a, p].
            mergedPrefixes.add(prefix);
        }

        return new Form(mergedLayout, mergedValues, mergedPrefixes);
    }
}
