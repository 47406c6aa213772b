/*
 * Binds the URL-entry screen. The binder stores the URL edit text in the target's field and routes
 * debounced clicks on the open button to openUrlClick along with the clicked view. Unbind clears
 * the field and the listener, and a second unbind throws.
 */
package com.ixtatia.mm.android.legal.configurablewebview;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ConfigurableWebviewActivity$$ViewBinder<T extends ConfigurableWebviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfigurableWebviewActivity> implements Unbinder {
    protected T target;

    private View openUrlButton;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws when the view is missing or is not an EditText.
      target.urlEditText = finder.findRequiredViewAsType(source, R.id.url_edittext, "field 'urlEditText'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.open_Url_button, "method 'openUrlClick'");
      openUrlButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.openUrlClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here because the target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.urlEditText = null;

      // Removing the listener drops the button's reference to the callback that calls the target.
      openUrlButton.setOnClickListener(null);
      openUrlButton = null;

      this.target = null;
    }
  }
}
