/*
 * Connects a ChargingTransactionActivity to the views of its layout and later undoes the
 * connection. bind returns an InnerUnbinder whose constructor looks up each view by resource id
 * through the Finder, stores it in the matching field of the target, and attaches debounced click
 * listeners that call the activity's invoice, back and info handlers. The three clickable views
 * are also kept on the unbinder, so unbind can detach their listeners after it nulls the
 * activity's fields; unbind works once, and a second call throws.
 */
package com.ixtatia.mm.android.profile.chargingtransaction;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.buttons.OscarButton;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class ChargingTransactionActivity$$ViewBinder<T extends ChargingTransactionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps the returned Unbinder, and the activity's fields stay set until its unbind
    // is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChargingTransactionActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the invoice view apart from target.invoiceButton so unbind can still reach it to
     * remove the listener after the activity field has been cleared.
     */
    private View invoiceButtonView;

    private View backButtonView;

    private View infoButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: if the id is not found in source, the Finder throws and the
      // quoted description names the missing field in the message. A layout lacking any of these
      // ids therefore fails here instead of leaving a null field.
      target.spinnerContainer = finder.findRequiredViewAsType(source, R.id.ev_core_spinner_container, "field 'spinnerContainer'", LoadingSpinnerView.class);
      target.failedMessage = finder.findRequiredViewAsType(source, R.id.ev_core_transaction_history_failed_message, "field 'failedMessage'", OscarTextView.class);
      target.cdrTopDivider = finder.findRequiredView(source, R.id.ev_core_cdr_view_divider_top, "field 'cdrTopDivider'");
      target.timeTv = finder.findRequiredViewAsType(source, R.id.total_time_value_tv, "field 'timeTv'", OscarTextView.class);
      target.totalPriceTv = finder.findRequiredViewAsType(source, R.id.total_month_value_tv, "field 'totalPriceTv'", OscarTextView.class);
      target.totalEnergyTv = finder.findRequiredViewAsType(source, R.id.total_energy_value_tv, "field 'totalEnergyTv'", OscarTextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.my_transaction_toolbar, "field 'toolbar'", Toolbar.class);
      target.transactionRecyclerView = finder.findRequiredViewAsType(source, R.id.transaction_list_recyclerView, "field 'transactionRecyclerView'", RecyclerView.class);
      target.availableMothsRecyclerView = finder.findRequiredViewAsType(source, R.id.months_item_list, "field 'availableMothsRecyclerView'", RecyclerView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.ev_charging_transaction_details_scroller, "field 'scrollView'", NestedScrollView.class);
      target.errorLayout = finder.findRequiredViewAsType(source, R.id.server_error_layout, "field 'errorLayout'", RelativeLayout.class);
      target.errorLayoutMessage = finder.findRequiredViewAsType(source, R.id.server_error_msg, "field 'errorLayoutMessage'", OscarTextView.class);
      // One lookup serves both the field and the click method, which is why its description names
      // both; castView then converts the view to OscarButton.
      view = finder.findRequiredView(source, R.id.invoice_button, "field 'invoiceButton' and method 'onInvoiceButtonClicked'");
      target.invoiceButton = (OscarButton) finder.castView(view, R.id.invoice_button, "field 'invoiceButton'");
      invoiceButtonView = view;
      // The debouncing listener drops a click that arrives before the previous one has been
      // handled, so a double tap calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onInvoiceButtonClicked(clickedView);
        }
      });
      // The back and info views have no field in the activity; they are looked up only to attach a
      // listener and are kept here solely for unbind.
      view = finder.findRequiredView(source, R.id.ev_core_back_button, "method 'onBackButtonClick'");
      backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBackButtonClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.my_transaction_toolbar_info, "method 'onInfoButtonClick'");
      infoButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onInfoButtonClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so this guard rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.spinnerContainer = null;
      target.failedMessage = null;
      target.cdrTopDivider = null;
      target.timeTv = null;
      target.totalPriceTv = null;
      target.totalEnergyTv = null;
      target.toolbar = null;
      target.transactionRecyclerView = null;
      target.availableMothsRecyclerView = null;
      target.scrollView = null;
      target.errorLayout = null;
      target.errorLayoutMessage = null;
      target.invoiceButton = null;

      // Removing each listener before dropping the view keeps the view from holding a listener
      // that still refers to the activity.
      invoiceButtonView.setOnClickListener(null);
      invoiceButtonView = null;
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      infoButtonView.setOnClickListener(null);
      infoButtonView = null;

      this.target = null;
    }
  }
}
