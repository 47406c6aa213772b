/*
 * Connects a ProductionTrackerItemViewHolder to its layout views through ButterKnife. bind looks
 * up each view by id and writes it into the holder's package-private fields. It also attaches a
 * debounced click handler to the status icon container that forwards clicks to the holder's
 * onClick. unbind reverses both steps and may be called only once.
 */
package com.ixtatia.mm.android.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ProductionTrackerItemViewHolder$$ViewBinder<T extends ProductionTrackerItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder has already done every lookup and attached the listener in its
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProductionTrackerItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener even after the target's own field has been
     * cleared.
     */
    private View statusIconContainerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with an exception naming the quoted field if the id is missing or
      // the view has the wrong type.
      target.topLabel = finder.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
      target.statusNumber = finder.findRequiredViewAsType(source, R.id.status_number, "field 'statusNumber'", TextView.class);
      target.statusImage = finder.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
      target.dashImage = finder.findRequiredViewAsType(source, R.id.dash_image, "field 'dashImage'", ImageView.class);
      // The chained assignment stores the same view both on the target and locally, for listener
      // removal later.
      statusIconContainerView = target.statusIconContainer = finder.findRequiredView(source, R.id.status_icon_container, "field 'statusIconContainer' and method 'onClick'");
      // ButterKnife's debouncing listener drops a click that arrives while another click is still
      // being dispatched.
      statusIconContainerView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.statusContainer = finder.findRequiredView(source, R.id.status_container, "field 'statusContainer'");
      target.dashContainer = finder.findRequiredView(source, R.id.dash_container, "field 'dashContainer'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topLabel = null;
      target.statusNumber = null;
      target.statusImage = null;
      target.dashImage = null;
      target.statusIconContainer = null;
      target.statusContainer = null;
      target.dashContainer = null;

      // Detaching the anonymous listener drops its reference to the holder.
      statusIconContainerView.setOnClickListener(null);
      statusIconContainerView = null;

      this.target = null;
    }
  }
}
