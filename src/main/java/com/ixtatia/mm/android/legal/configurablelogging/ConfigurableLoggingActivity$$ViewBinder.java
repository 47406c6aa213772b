/*
 * Connects the logging screen's layout to its activity. The binder finds the switch and two
 * buttons in the source and stores the switch in the target's loggingSwitch field. Check changes
 * on the switch go to switchLogClicked, and taps go to sendLogClicked and clearLogClicked. The
 * returned unbinder keeps all three views so unbind can detach each listener and clear the field;
 * a second unbind throws.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ConfigurableLoggingActivity$$ViewBinder<T extends ConfigurableLoggingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the bound views from bind until unbind; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends ConfigurableLoggingActivity> implements Unbinder {
    protected T target;

    private View switchView;

    private View sendView;

    private View clearView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from the source, and the message names the
      // field and method that needed it.
      view = finder.findRequiredView(source, R.id.logging_switch, "field 'loggingSwitch' and method 'switchLogClicked'");
      target.loggingSwitch = finder.castView(view, R.id.logging_switch, "field 'loggingSwitch'");
      switchView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.switchLogClicked(isChecked);
        }
      });
      view = finder.findRequiredView(source, R.id.logging_send, "method 'sendLogClicked'");
      sendView = view;
      // The debouncing listener collapses rapid repeat taps into one call, so one quick double tap
      // does not zip and share twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.sendLogClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.logging_clear, "method 'clearLogClicked'");
      clearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.clearLogClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of dereferencing views that were already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.loggingSwitch = null;

      ((CompoundButton) switchView).setOnCheckedChangeListener(null);
      switchView = null;
      sendView.setOnClickListener(null);
      sendView = null;
      clearView.setOnClickListener(null);
      clearView = null;

      // Clearing the target last is what makes the check above reject any later unbind.
      this.target = null;
    }
  }
}
