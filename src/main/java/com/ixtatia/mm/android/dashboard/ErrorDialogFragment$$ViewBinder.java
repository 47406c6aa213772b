/*
 * Binds the views of an ErrorDialogFragment layout to the fragment's fields and wires the back
 * button's click to backButtonClicked. ButterKnife.bind(this, view) in the fragment fills these
 * fields. The returned Unbinder can later clear them exactly once.
 */
package com.ixtatia.mm.android.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinner;
import com.ixtatia.mm.android.view.buttons.OscarButton;

public class ErrorDialogFragment$$ViewBinder<T extends ErrorDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the target and the back button view so that unbind can null the fields and detach the
   * listener.
   */
  protected static class InnerUnbinder<T extends ErrorDialogFragment> implements Unbinder {
    protected T target;

    private View backButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with the quoted field description if the id is missing from the
      // layout or the view has the wrong type.
      target.retryButton = finder.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", OscarButton.class);
      target.retryMessage = finder.findRequiredViewAsType(source, R.id.retry_message, "field 'retryMessage'", TextView.class);
      target.loadSpinner = finder.findRequiredViewAsType(source, R.id.load_spinner, "field 'loadSpinner'", LoadingSpinner.class);
      // The back button view is fetched once and used for both the field and the click handler.
      View view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backButtonClicked'");
      target.backButton = (OscarButton) finder.castView(view, R.id.back_button, "field 'backButton'");
      backButtonView = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap
      // dismisses only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.backButtonClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.retryButton = null;
      target.retryMessage = null;
      target.loadSpinner = null;
      target.backButton = null;

      // The listener is removed because its closure still refers to the fragment.
      backButtonView.setOnClickListener(null);
      backButtonView = null;

      this.target = null;
    }
}
}
