/*
 * Shows live charging figures for range, cost, power and energy plus a start-time line inside a
 * panel that is revealed while charging and hidden when charging stops. Callers must set the
 * presenter and bind the details view before loadDetails, which hands the presenter's item details
 * to the four item views and starts monitoring with this view as the EvRealTimeViewNotifier.
 * Through that interface, showChargingStatus refreshes the items, writes the start time and
 * reveals the panel, while onStopped stops monitoring and hides it. Taps on the start/stop button
 * are forwarded to the start/stop notifier.
 */
package com.ixtatia.mbevcorekit.realtimemonitoring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.EvRealTimeStartStopNotifier;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.EvRealTimeViewNotifier;
import com.ixtatia.mbevcorekit.realtimemonitoring.presenter.EvRealTimeMonitoringPresenter;
import com.ixtatia.mbevcorekit.realtimemonitoring.util.RealTimeMonitoring;
import com.ixtatia.mbevcorekit.util.DateUtil;
import com.ixtatia.mbevcorekit.util.EvLifeCycleNotifier;
import com.ixtatia.mbevcorekit.util.EvLifeCycleNotifierContainer;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.ixtatia.mbevcorekit.util.ValidatorUtil;
import com.ixtatia.mbevcorekit.view.EvCoreChargingStationDetailsView;
import com.ixtatia.mbevcorekit.view.OscarButton;
import com.ixtatia.mbevcorekit.view.OscarTextView;

/**
 * Charging state The type Ev real time monitoring view.
 */
public class EvRealTimeMonitoringView extends LinearLayout implements View.OnClickListener, EvRealTimeViewNotifier, EvLifeCycleNotifier {
    /**
     * The four item views come from the inflated layout and get their details from the presenter
     * in loadDetails.
     */
    private RealTimeMonitoringItemView rangeItem;
    private RealTimeMonitoringItemView costItem;
    private RealTimeMonitoringItemView powerItem;
    private RealTimeMonitoringItemView energyItem;
    private OscarTextView chargingTimeValue;
    private EvRealTimeStartStopNotifier startStopNotifier;
    /**
     * Stays null until setRealTimeMonitoringPresenter is called; loadDetails and onStopped do
     * nothing while it is null.
     */
    private EvRealTimeMonitoringPresenter presenter;
    /**
     * The container comes from this view's own layout, but the divider is looked up in the bound
     * details view, so both are non-null only after bindDetailsView.
     */
    private View monitoringContainer;
    private View divider;
    /**
     * Set only by bindDetailsView; showChargingStatus and onStopped call requestLayout on it
     * without a null check, so it must be bound first.
     */
    private EvCoreChargingStationDetailsView detailsView;

    /**
     * Instantiates a new Ev real time monitoring view.
     *
     * @param context the context
     */
    public EvRealTimeMonitoringView(Context context) {
        super(context);
        // Each constructor inflates the layout and wires the button through initViews.
        initViews();
    }

    /**
     * Instantiates a new Ev real time monitoring view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public EvRealTimeMonitoringView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Instantiates a new Ev real time monitoring view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public EvRealTimeMonitoringView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Reads the start time of the first active session and shows it as a range ending now, e.g. a
     * formatted "14:05" becomes "14:05 - " followed by the localized Now text. An invalid status
     * or an empty formatted time leaves the label's previous text in place.
     */
    private void showStartTime(ChargingStatus chargingStatus) {
        if (ValidatorUtil.isInvalid(chargingStatus)) {
            return;
        }
        String startTime = chargingStatus.getActiveSession().get(0).getStartTime();
        startTime = DateUtil.formatTime(startTime);
        if (StringsUtil.isEmpty(startTime)) {
            return;
        }
        startTime = startTime + " - " + getResources().getString(R.string.Ev_Emsp_Real_Time_Monitoring_Now);
        chargingTimeValue.setText(startTime);
    }

    private void initViews() {
        ViewGroup view = (ViewGroup) LinearLayout.inflate(getContext(), R.layout.ev_real_time_monitoring_view, this);
        rangeItem = view.findViewById(R.id.real_time_item_range);
        costItem = view.findViewById(R.id.real_time_item_cost);
        powerItem = view.findViewById(R.id.real_time_item_power);
        energyItem = view.findViewById(R.id.real_time_item_energy);
        chargingTimeValue = view.findViewById(R.id.charging_time_value);
        monitoringContainer = view.findViewById(R.id.real_time_monitoring_container);

        OscarButton startStop = view.findViewById(R.id.real_time_btn_start_stop);
        startStop.setOnClickListener(this);
        // Registers this view with the shared life cycle container, first removing any earlier
        // registration of the same view.
        EvLifeCycleNotifierContainer.getInstance().unregister(this);
        EvLifeCycleNotifierContainer.getInstance().register(this);
    }

    /**
     * Each item is null-checked because findViewById returns null when the layout lacks that id.
     */
    private void refreshItems() {
        if (null != rangeItem) {
            rangeItem.refresh();
        }
        if (null != costItem) {
            costItem.refresh();
        }
        if (null != powerItem) {
            powerItem.refresh();
        }
        if (null != energyItem) {
            energyItem.refresh();
        }
    }

    @Override
    public void onReset() {
        // Empty block
    }


    /**
     * Sets panel visibility. Must only be called after binding detailsView
     *
     * @param visibility the visibility
     */
    public void setPanelVisibility(int visibility) {
        // Before bindDetailsView the divider is null, so the call is ignored and the panel keeps
        // its current visibility.
        if (monitoringContainer == null || divider == null) {
            return;
        }
        monitoringContainer.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    /**
     * Bind real time monitoring view to detailsView
     *
     * @param detailsView EvCoreChargingStationDetailsView
     */
    public void bindDetailsView(View detailsView) {
        // A null view is ignored. The divider is assigned before the cast, so a view that is not
        // an EvCoreChargingStationDetailsView still sets the divider and then throws
        // ClassCastException.
        if (detailsView == null) {
            return;
        }
        divider = detailsView.findViewById(R.id.real_time_monitor_divider);
        this.detailsView = (EvCoreChargingStationDetailsView) detailsView;
    }

    @Override
    public void showChargingStatus(ChargingStatus chargingStatus) {
        // Items are refreshed and the start time written before the panel is shown; the details
        // view is then asked to lay out again so it measures with the panel visible.
        refreshItems();
        showStartTime(chargingStatus);
        setPanelVisibility(VISIBLE);
        detailsView.requestLayout();
    }

    @Override
    public void onStopped() {
        if (presenter == null) {
            return;
        }
        presenter.stopMonitoring();
        // Visibility is checked before hiding, so the details view is asked to relayout only when
        // the panel was actually showing.
        if (isPanelVisible()) {
            detailsView.requestLayout();
        }
        setPanelVisibility(GONE);
    }

    @Override
    public void onCharging() {
        // Empty block
    }

    @Override
    public void onIdle() {
        // Empty block
    }

    /**
     * Returns false when the container is missing or is INVISIBLE or GONE.
     */
    public boolean isPanelVisible() {
        return monitoringContainer != null && monitoringContainer.getVisibility() == VISIBLE;
    }

    /**
     * Load real time monitoring view details. This requires detailsView is bound and ready.
     */
    public void loadDetails() {
        // Details are assigned before refreshItems so the first refresh has data, and monitoring
        // starts last. Unlike refreshItems, the item fields are used here without null checks.
        if (presenter == null) {
            return;
        }

        rangeItem.setRealTimeMonitoringDetail(presenter.getItemDetail(RealTimeMonitoring.RANGE));
        costItem.setRealTimeMonitoringDetail(presenter.getItemDetail(RealTimeMonitoring.COST));
        powerItem.setRealTimeMonitoringDetail(presenter.getItemDetail(RealTimeMonitoring.POWER));
        energyItem.setRealTimeMonitoringDetail(presenter.getItemDetail(RealTimeMonitoring.ENERGY));
        refreshItems();
        presenter.startMonitoring(this);
    }


    @Override
    public void onClick(View view) {
        // Only the start/stop button has this listener; the tap does nothing until a start/stop
        // notifier is set.
        if (R.id.real_time_btn_start_stop == view.getId() && null != startStopNotifier) {
            startStopNotifier.onChargeRequested();
        }
    }

    @Override
    public void onDestroy() {
        // Empty block
    }

    /**
     * Sets real time monitoring presenter.
     *
     * @param presenter the presenter
     */
    public void setRealTimeMonitoringPresenter(EvRealTimeMonitoringPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets real time start stop listener.
     *
     * @param startStopListener the start stop listener
     */
    public void setRealTimeStartStopNotifier(EvRealTimeStartStopNotifier startStopListener) {
        this.startStopNotifier = startStopListener;
    }


}
