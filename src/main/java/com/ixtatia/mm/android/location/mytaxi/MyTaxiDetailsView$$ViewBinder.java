/*
 * Uses ButterKnife to bind the message TextView and the action Button of a MyTaxiDetailsView by
 * resource id, and sets both fields back to null on unbind.
 */
package com.ixtatia.mm.android.location.mytaxi;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class MyTaxiDetailsView$$ViewBinder<T extends MyTaxiDetailsView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyTaxiDetailsView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from the source or the view has
      // another type. The quoted field name is used in that failure message.
      target.myTaxiDetailsMessage = finder.findRequiredViewAsType(source, R.id.mytaxi_details_message, "field 'myTaxiDetailsMessage'", TextView.class);
      target.myTaxiDetailsButton = finder.findRequiredViewAsType(source, R.id.mytaxi_details_button, "field 'myTaxiDetailsButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws IllegalStateException because the first unbind cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myTaxiDetailsMessage = null;
      target.myTaxiDetailsButton = null;

      // Clearing target releases the view and marks this unbinder as used.
      this.target = null;
    }
  }
}
