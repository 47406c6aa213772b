package com.ixtatia.mbevcorekit.providerdetails;

import com.ixtatia.mbevcorekit.model.Contact;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.List;

/**
 * Shows the station operator and how to reach it: one line per phone number, e-mail address and
 * web site of the contacts, in that order.
 */
public class ProviderInfoPresenter {

    private final ProviderInfoView view;

    public ProviderInfoPresenter(ProviderInfoView view) {
        this.view = view;
    }

    /**
     * Hides the section when there is neither an operator name nor a contact line.
     */
    public void showProviderInfo(List<Contact> contacts, String operatorName) {
        if (view == null) {
            return;
        }
        StringBuilder contactText = new StringBuilder();
        if (contacts != null) {
            for (Contact contact : contacts) {
                if (contact == null) {
                    continue;
                }
                appendLine(contactText, contact.getPhone());
                appendLine(contactText, contact.getEmail());
                appendLine(contactText, contact.getWebsite());
            }
        }
        if (StringsUtil.isEmpty(operatorName) && contactText.length() == 0) {
            view.hide();
            return;
        }
        view.showProviderInfo(StringsUtil.isEmpty(operatorName) ? "" : operatorName, contactText.toString());
    }

    private void appendLine(StringBuilder builder, String line) {
        if (StringsUtil.isEmpty(line)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append("\n");
        }
        builder.append(line.trim());
    }
}
