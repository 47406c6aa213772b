/*
 * Binds LegalLeafActivity's toolbar, title and web view fields with ButterKnife. The constructor
 * assigns those three fields and attaches debounced listeners that forward back and share clicks
 * to the activity. unbind nulls the fields, detaches both listeners and may run only once per
 * binding.
 */
package com.ixtatia.mm.android.legal;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class LegalLeafActivity$$ViewBinder<T extends LegalLeafActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LegalLeafActivity> implements Unbinder {
    protected T target;

    private View backButtonView;
    private View shareButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with the quoted description if the layout lacks the ID or has
      // another type there.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.legal_toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.body, "field 'webView'", WebView.class);
      View view;
      // Unlike on the overview screen, the back button is not stored in a field here; only its
      // click is bound.
      view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
      backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBackButtonClick(clickedView);
        }
      });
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
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.toolbarTitle = null;
      target.webView = null;

      // Removing the listeners drops their captured reference to the activity.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      shareButtonView.setOnClickListener(null);
      shareButtonView = null;

      // Clearing the target is what makes the next unbind call fail.
      this.target = null;
    }
  }
}
