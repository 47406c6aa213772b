/*
 * Binds LegalActivity's view fields with ButterKnife. bind creates an InnerUnbinder, whose
 * constructor looks up each view by resource ID in the source and assigns it to the matching
 * package-visible field on the activity. It also attaches debounced click listeners that forward
 * back and share clicks to the activity. unbind undoes all of this and may run only once per
 * binding; a second call throws.
 */
package com.ixtatia.mm.android.legal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class LegalActivity$$ViewBinder<T extends LegalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder already holds live bindings, so the caller must keep it in order to
    // clear them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views, so that unbind can detach the listeners it
   * attached.
   */
  protected static class InnerUnbinder<T extends LegalActivity> implements Unbinder {
    protected T target;

    private View backButtonView;
    private View shareButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the ID is absent from the layout or has another type;
      // the quoted description names the field in that error.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.legal_toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.appSupportLink = finder.findRequiredViewAsType(source, R.id.app_support_link, "field 'appSupportLink'", TextView.class);
      target.appDescriptionLink = finder.findRequiredViewAsType(source, R.id.app_description_link, "field 'appDescriptionLink'", TextView.class);
      target.dataProtectionLink = finder.findRequiredViewAsType(source, R.id.legal_dp_link, "field 'dataProtectionLink'", TextView.class);
      target.termsOfUseLink = finder.findRequiredViewAsType(source, R.id.terms_of_use_link, "field 'termsOfUseLink'", TextView.class);
      target.freeAndOpenSourceLink = finder.findRequiredViewAsType(source, R.id.free_and_open_source_link, "field 'freeAndOpenSourceLink'", TextView.class);
      target.thirdPartyContentLink = finder.findRequiredViewAsType(source, R.id.third_party_content_link, "field 'thirdPartyContentLink'", TextView.class);
      target.legalNoticesLink = finder.findRequiredViewAsType(source, R.id.legal_notices_link, "field 'legalNoticesLink'", TextView.class);
      target.legalWebView = finder.findRequiredViewAsType(source, R.id.legal_webView, "field 'legalWebView'", WebView.class);
      target.configurableLoggingTextView = finder.findRequiredViewAsType(source, R.id.app_logging_configuration, "field 'configurableLoggingTextView'", TextView.class);
      target.configurableWebviewTextView = finder.findRequiredViewAsType(source, R.id.app_webview_link, "field 'configurableWebviewTextView'", TextView.class);
      View view;
      // The back button is both a field and a click target. It is looked up once as a plain View,
      // cast for the field, and the same instance is kept for removing the listener later.
      view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClick'");
      target.backButton = (ImageView) finder.castView(view, R.id.back_button, "field 'backButton'");
      backButtonView = view;
      // ButterKnife's debouncing listener ignores clicks that follow too soon after an accepted
      // one, so a quick double tap triggers the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBackButtonClick(clickedView);
        }
      });
      // The share button has no field on the activity; it is bound only for its click method.
      view = finder.findRequiredView(source, R.id.toolbar_share, "method 'shareButtonClicked'");
      shareButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.shareButtonClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binding that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.toolbarTitle = null;
      target.appSupportLink = null;
      target.appDescriptionLink = null;
      target.dataProtectionLink = null;
      target.termsOfUseLink = null;
      target.freeAndOpenSourceLink = null;
      target.thirdPartyContentLink = null;
      target.legalNoticesLink = null;
      target.legalWebView = null;
      target.configurableLoggingTextView = null;
      target.configurableWebviewTextView = null;
      target.backButton = null;

      // The anonymous listeners capture the activity, so they are removed so the views no longer
      // hold a reference to it.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      shareButtonView.setOnClickListener(null);
      shareButtonView = null;

      // Clearing the target is what makes a repeated unbind throw.
      this.target = null;
    }
  }
}
