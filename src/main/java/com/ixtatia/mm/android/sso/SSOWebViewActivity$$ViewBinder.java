/*
 * Connects an SSOWebViewActivity to its layout by filling its toolbar, title text and WebView
 * fields and wiring the reload and cancel toolbar buttons to the activity's reloadButtonClicked
 * and cancelButtonClicked. bind does all lookups at once through an InnerUnbinder, which keeps the
 * two button views so that unbind can later detach their listeners and release the activity.
 */
package com.ixtatia.mm.android.sso;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class SSOWebViewActivity$$ViewBinder<T extends SSOWebViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SSOWebViewActivity> implements Unbinder {
    protected T target;

    private View reloadView;

    private View cancelView;

    /**
     * Each required lookup demands that the id exists in the source view hierarchy; the quoted
     * text names the field or method it was meant for when reporting a missing view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.ssowebview_toolbar, "field 'toolbar'", Toolbar.class);
      target.urlTextView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'urlTextView'", TextView.class);
      target.ssoWebView = finder.findRequiredViewAsType(source, R.id.ssowebview, "field 'ssoWebView'", WebView.class);
      view = finder.findRequiredView(source, R.id.toolbar_reload, "method 'reloadButtonClicked'");
      reloadView = view;
      // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not reload or
      // cancel twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reloadButtonClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.toolbar_cancel, "method 'cancelButtonClicked'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.cancelButtonClicked();
        }
      });
    }

    /**
     * Clearing both listeners removes the anonymous classes that capture target, so the button
     * views stop pointing at the activity after unbinding.
     */
    @Override
    public void unbind() {
      reloadView.setOnClickListener(null);
      reloadView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      target = null;
    }
  }
}
