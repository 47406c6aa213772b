/*
 * Connects the views of the ordered-vehicle form layout to fields of AddOrderedVehicleActivity and
 * routes their events to its handler methods, following Butter Knife's ViewBinder contract. bind
 * creates an InnerUnbinder whose constructor looks up every view in source, stores it on the
 * target and attaches listeners. unbind later reverses all of that, and it can run only once. The
 * unbinder keeps its own references to the five views that carry listeners, because the close
 * button has no field on the activity and each listener must be removed from the same view it was
 * set on.
 */
package com.ixtatia.mm.android.productiontracker;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class AddOrderedVehicleActivity$$ViewBinder<T extends AddOrderedVehicleActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, so the returned unbinder is the only handle for
    // releasing the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddOrderedVehicleActivity> implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already released.
     */
    protected T target;

    /**
     * These five View fields hold exactly the views that received listeners, kept so unbind can
     * detach them.
     */
    private View orderNameView;

    private View orderNumberView;

    private View closeButtonView;

    private View confirmButtonView;

    private View orderDateView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view has another type, and the
      // quoted description is used only in that error message. The numeric ids here and below are
      // raw resource ids.
      target.toolbarTitle = finder.findRequiredViewAsType(source, 2131232100, "field 'toolbarTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.add_ordered_vehicle_ordernumber, "field 'editTextOrderNumber' and method 'onOrderNumberEditTextClick'");
      target.editTextOrderNumber = (EditText) finder.castView(view, R.id.add_ordered_vehicle_ordernumber, "field 'editTextOrderNumber'");
      orderNumberView = view;
      // The order number and name fields react to focus changes rather than clicks. They pass the
      // focus flag on, so the activity can act only when a field gains focus.
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          target.onOrderNumberEditTextClick(v, hasFocus);
        }
      });
      view = finder.findRequiredView(source, R.id.add_ordered_vehicle_ordername, "field 'editTextOrderName' and method 'onOrderNameEditTextClick'");
      target.editTextOrderName = (EditText) finder.castView(view, R.id.add_ordered_vehicle_ordername, "field 'editTextOrderName'");
      orderNameView = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          target.onOrderNameEditTextClick(v, hasFocus);
        }
      });
      view = finder.findRequiredView(source, R.id.add_ordered_vehicle_orderdate, "field 'editTextOrderDate' and method 'onOrderDateEditTextClick'");
      target.editTextOrderDate = (EditText) finder.castView(view, R.id.add_ordered_vehicle_orderdate, "field 'editTextOrderDate'");
      orderDateView = view;
      // The order date field uses Butter Knife's debouncing click listener, which drops a click
      // that arrives while a previous one is still being handled, so a quick double tap opens the
      // picker once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onOrderDateEditTextClick(v);
        }
      });
      view = finder.findRequiredView(source, 2131232098, "field 'confirmButton' and method 'onConfirmButtonClick'");
      target.confirmButton = (ImageView) finder.castView(view, 2131232098, "field 'confirmButton'");
      confirmButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfirmButtonClick(v);
        }
      });
      target.addOrderedVehicleDescription = finder.findRequiredViewAsType(source, R.id.add_ordered_vehicle_description, "field 'addOrderedVehicleDescription'", TextView.class);
      target.formWarningContainer = finder.findRequiredViewAsType(source, R.id.add_ordered_vehicle_form_warning, "field 'formWarningContainer'", LinearLayout.class);
      target.formWarningText = finder.findRequiredViewAsType(source, R.id.add_ordered_vehicle_warning, "field 'formWarningText'", TextView.class);
      target.datePicker = finder.findRequiredViewAsType(source, R.id.add_ordered_vehicle_datePicker, "field 'datePicker'", DatePicker.class);
      target.contentFrame = finder.findRequiredViewAsType(source, R.id.add_ordered_vehicle_content_frame, "field 'contentFrame'", LinearLayout.class);
      // Only the handler is bound for the close button. The view is kept solely in closeButtonView
      // so its listener can be removed later.
      view = finder.findRequiredView(source, 2131232097, "method 'onCloseButtonClick'");
      closeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCloseButtonClick(v);
        }
      });
    }
  

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of running, because the view references below would already
      // be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbarTitle = null;
      target.editTextOrderNumber = null;
      target.editTextOrderName = null;
      target.editTextOrderDate = null;
      target.confirmButton = null;
      target.addOrderedVehicleDescription = null;
      target.formWarningContainer = null;
      target.formWarningText = null;
      target.datePicker = null;
      target.contentFrame = null;

      // Each listener is removed before its view reference is dropped, so the views stop holding
      // the activity through the anonymous listener classes.
      orderNumberView.setOnFocusChangeListener(null);
      orderNumberView = null;
      orderNameView.setOnFocusChangeListener(null);
      orderNameView = null;
      orderDateView.setOnClickListener(null);
      orderDateView = null;
      confirmButtonView.setOnClickListener(null);
      confirmButtonView = null;
      closeButtonView.setOnClickListener(null);
      closeButtonView = null;

      this.target = null;
    }
}
}
