/*
 * Connects the assistance fragment's fields to views in the inflated layout by resource id, and
 * routes taps on the warning-lamps and how-to rows to the fragment's click methods. bind() only
 * creates an InnerUnbinder, whose constructor does every lookup at once. unbind() later nulls the
 * same fields, detaches the two click listeners and then clears its target, so a second unbind()
 * throws.
 */
package com.ixtatia.mm.android.assist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

public class AssistanceFragment$$ViewBinder<T extends AssistanceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the two views that received click listeners, because unbind() must still
   * reach those views after the fragment's own fields have been nulled.
   */
  protected static class InnerUnbinder<T extends AssistanceFragment> implements Unbinder {
    protected T target;

    private View howToView;

    private View warningLampsView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails at bind time if the id is missing from the layout or the view is
      // of another type; the quoted text names the field in that error.
      target.linkoutServiceAppointment = finder.findRequiredViewAsType(source, R.id.fragment_assistance_service_appointment, "field 'linkoutServiceAppointment'", OscarTouchListItem.class);
      target.linkoutDealer = finder.findRequiredViewAsType(source, R.id.fragment_dealer, "field 'linkoutDealer'", OscarTouchListItem.class);
      target.linkoutAppSupport = finder.findRequiredViewAsType(source, R.id.fragment_app_support, "field 'linkoutAppSupport'", OscarTouchListItem.class);
      target.linkoutAssist = finder.findRequiredViewAsType(source, R.id.fragment_assistance_assist, "field 'linkoutAssist'", OscarTouchListItem.class);
      target.linkoutAccidentClaim = finder.findRequiredViewAsType(source, R.id.fragment_accident_claim, "field 'linkoutAccidentClaim'", OscarTouchListItem.class);
      target.linkoutAssistanceApp = finder.findRequiredViewAsType(source, R.id.fragment_assistance_app_family_linkout, "field 'linkoutAssistanceApp'", OscarTouchListItem.class);
      target.llAssistanceButtonWrapper = finder.findRequiredViewAsType(source, R.id.ll_assistance_button_wrapper, "field 'llAssistanceButtonWrapper'", LinearLayout.class);
      // The view is fetched once and then cast separately, because the same row serves both the
      // warningLampsButton field and the warningLampsClicked() handler; the uncast view is kept
      // for unbind().
      view = finder.findRequiredView(source, R.id.ll_warning_lamps, "field 'warningLampsButton' and method 'warningLampsClicked'");
      target.warningLampsButton = (RelativeLayout) finder.castView(view, R.id.ll_warning_lamps, "field 'warningLampsButton'");
      warningLampsView = view;
      // The debouncing listener drops rapid repeat taps, so one burst of taps calls
      // warningLampsClicked() once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.warningLampsClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_how_to, "field 'howToButton' and method 'howToVideosClicked'");
      target.howToButton = (RelativeLayout) finder.castView(view, R.id.ll_how_to, "field 'howToButton'");
      howToView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.howToVideosClicked();
        }
      });
      target.customerServiceButton = finder.findRequiredViewAsType(source, R.id.ll_customer_service, "field 'customerServiceButton'", RelativeLayout.class);
      target.tvButtonCustomerService = finder.findRequiredViewAsType(source, R.id.tv_btn_customer_service, "field 'tvButtonCustomerService'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind() has already run on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.linkoutServiceAppointment = null;
      target.linkoutDealer = null;
      target.linkoutAppSupport = null;
      target.linkoutAssist = null;
      target.linkoutAccidentClaim = null;
      target.linkoutAssistanceApp = null;
      target.llAssistanceButtonWrapper = null;
      target.warningLampsButton = null;
      target.howToButton = null;
      target.customerServiceButton = null;
      target.tvButtonCustomerService = null;

      // The stored views are used here because the matching fragment fields were nulled just
      // above; removing the listeners lets the views drop their reference to the target.
      warningLampsView.setOnClickListener(null);
      warningLampsView = null;
      howToView.setOnClickListener(null);
      howToView = null;

      this.target = null;
    }
  }
}
