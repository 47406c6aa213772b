/*
 * Shows charging history one month at a time: a horizontal strip of months, totals of energy, cost
 * and duration for the chosen month, and the list of that month's transactions. onCreate builds a
 * ChargingTransactionPresenter that receives the activity and starts loading; results come back
 * through the listener overrides, which hide the spinner and fill or clear the views. Month choice
 * is derived from scroll geometry: scrollOffset sums the strip's horizontal scroll, and itemWidth,
 * centerOffset and paddingItemWidth convert between pixels and positions. A selection is loaded by
 * a runnable posted 100 ms later, so rapid changes collapse into one request.
 */
package com.ixtatia.mm.android.profile.chargingtransaction;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mbevcorekit.emsp.network.model.requests.ChargingTransaction;
import com.ixtatia.mbevcorekit.mytransaction.adapter.AvailableMonthsAdapter;
import com.ixtatia.mbevcorekit.mytransaction.adapter.TransactionHistoryAdapter;
import com.ixtatia.mbevcorekit.mytransaction.controller.IEvCoreChargingTransactionListener;
import com.ixtatia.mbevcorekit.mytransaction.controller.IEvCoreItemClickListener;
import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsDetail;
import com.ixtatia.mbevcorekit.mytransaction.model.ChargingStatsticsDetailsItem;
import com.ixtatia.mbevcorekit.mytransaction.model.Data;
import com.ixtatia.mbevcorekit.mytransaction.model.DataItem;
import com.ixtatia.mbevcorekit.spa.presenter.EvCoreWebViewPresenter;
import com.ixtatia.mbevcorekit.spa.util.SpaRequestTypes;
import com.ixtatia.mbevcorekit.util.BuildUtils;
import com.ixtatia.mbevcorekit.util.DateUtil;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.view.SimpleDividerItemDecoration;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.profile.chargingtransaction.presenter.ChargingTransactionPresenter;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.buttons.OscarButton;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChargingTransactionActivity extends BaseOscarActivity implements IEvCoreChargingTransactionListener, IEvCoreItemClickListener{

    /**
     * Posts monthSelectRunnable; because callbacks are removed before each post, at most one load
     * is pending.
     */
    private final Handler handler = new Handler();
    /**
     * True from scheduling a month load until the runnable runs; onPause cancels the runnable but
     * keeps this flag, so onResume can post it again.
     */
    private boolean monthLoadPending;
    View cdrTopDivider;
    @Inject
    EvEmspChargingRepository chargingRepository;
    @Inject
    AppPreferences chargingPreferences;
    OscarButton invoiceButton;
    RecyclerView availableMothsRecyclerView;
    NestedScrollView scrollView;
    OscarTextView failedMessage;
    OscarTextView totalEnergyTv;
    OscarTextView totalPriceTv;
    OscarTextView timeTv;
    Toolbar toolbar;
    LoadingSpinnerView spinnerContainer;
    RecyclerView transactionRecyclerView;
    OscarTextView errorLayoutMessage;
    RelativeLayout errorLayout;
    /**
     * Copy of the months last shown, used to bound and look up positions in
     * loadTransactionsForMonth.
     */
    private List<AvailableMonthsDetail> monthsDetails = new ArrayList<>();
    private AvailableMonthsAdapter monthsAdapter;
    private ChargingTransactionPresenter presenter;
    private TransactionHistoryAdapter historyAdapter;
    /**
     * Backing list handed to the history adapter; showTransactions refills it in place.
     */
    private List<DataItem> dataItems = new ArrayList<>();
    private float itemWidth;
    private float centerOffset;
    /**
     * Horizontal pixels the month strip has scrolled since onCreate, summed in onScrolled; every
     * index calculation reads it.
     */
    private   int scrollOffset;
    private float paddingItemWidth;

    /**
     * Uses the charging duration only when the session duration is zero hours and zero minutes;
     * getDurationMinutes makes the same choice, so hours and minutes always come from the same
     * source.
     */
    private int getDurationHours(Data data) {
        return hasNoSessionDuration(data) ?
                data.getSumOfChargingDurationInHours() : data.getSumOfSessionDurationInHours();
    }

    @Override
    protected void setupLayout() {
        // Injection runs before binding, and ButterKnife.bind must precede setupRecyclerViews,
        // which touches the bound views.
        OscarApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.activity_ev_emsp_charging_transaction);
        ButterKnife.bind(this);
        EvEmspPreferences.getInstance(this).setKeyPrefix("prod_Ece_");
        setupRecyclerViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the activity, whose listener overrides below display what it
        // loads.
        presenter = new ChargingTransactionPresenter(this,chargingPreferences,chargingRepository);
        presenter.loadTransactionHistory();
        presenter.initOAuth(this);
        spinnerContainer.show();
        final Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        itemWidth = getResources().getDimension(R.dimen.item_width);
        // centerOffset is the left edge of an item centred on screen: on a 1080 px wide display
        // with a 200 px item it is (1080 − 200) / 2 = 440.
        centerOffset = (size.x - itemWidth)/ 2;
        paddingItemWidth =  getResources().getDimension(R.dimen.padding_item_width);
        // The strip starts at its left end, so the summed offset starts at zero.
        scrollOffset = 0;
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up navigation is off; the separate back button bound to onBackButtonClick handles
            // leaving the screen.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    // Snaps the month strip to the item nearest to the screen centre.
    private void snapToNearestMonth() {
        if (availableMothsRecyclerView.getAdapter() == null) {
            return;
        }

        int scrollPos = scrollOffset;
        // Inverts the layout position of an item: with scrollOffset 60, centerOffset 440, padding
        // 100 and itemWidth 200, (60 + 440 − 100) / 200 = 2, so month index 2 sits at the centre.
        float divider = (scrollPos + centerOffset - paddingItemWidth) / itemWidth;
        int nearestPos = Math.round((divider));
        // Index −1 means the strip rests left of the first month, so it snaps to the first; an
        // index at count − 2 or beyond is moved back one. With 7 adapter items the month indices
        // run 0 to 4, and a rounded 5 becomes 4.
        if (nearestPos == -1) {
            nearestPos = 0;
        } else if (nearestPos >= availableMothsRecyclerView.getAdapter().getItemCount() - 2) {
            nearestPos = nearestPos - 1;
        }
        scrollToMonthIndex(nearestPos);
    }

    private int getDurationMinutes(Data data) {
        return hasNoSessionDuration(data) ? data.getSumOfChargingDurationInMinutes() :
                data.getSumOfSessionDurationInMinutes();
    }

    private String buildDurationText(final ChargingStatsticsDetailsItem chargingStatsticsDetailsItem) {
        if (chargingStatsticsDetailsItem == null || chargingStatsticsDetailsItem.getData() == null) {
            // Missing data shows the no-data text with the minutes unit, matching timeTv in
            // showNoDataTotals.
            return getString(R.string.Global_NoData) + " " + getString(R.string.Units_Abbreviation_Minutes);
        }
        final int hours = getDurationHours(chargingStatsticsDetailsItem.getData());
        // Hours appear only when positive and carry a leading space: 2 hours and 15 minutes give "
        // 2" + hour unit + " 15" + minutes unit + " ", while 0 hours give just "15" + minutes unit
        // + " ".
        final StringBuilder durationBuilder = new StringBuilder(hours > 0
                ? " " + hours + getString(R.string.Ev_Emsp_Personal_Tariff_Units_Abbreviation_Hour) + " " : "");

        return durationBuilder.append(getDurationMinutes(chargingStatsticsDetailsItem.getData()) + getString(R.string.Units_Abbreviation_Minutes) + " ").toString();
    }

    private void clearTransactions() {
        // Showing the unavailable text also resets the list to wrap-content height before the rows
        // are cleared.
        showUnavailableMessage();
        dataItems.clear();
        if(historyAdapter != null) {
            historyAdapter.clear();
        }
    }

    private boolean hasNoSessionDuration(Data data) {
        return data.getSumOfSessionDurationInHours() == 0 && data.getSumOfSessionDurationInMinutes() == 0;
    }

    private void setupRecyclerViews() {
        // Returns the outer scroll view to the top when the screen is set up.
        scrollView.smoothScrollTo(0,0);
        transactionRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The list never scrolls by itself. showUnavailableMessage gives it wrap_content height so
        // every row is laid out.
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setupToolbar(toolbar);
        availableMothsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        availableMothsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag or fling settles, the strip is snapped so that an item is centred,
                // which also selects and loads that month.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapToNearestMonth();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Summing dx keeps scrollOffset in step with every scroll, including the
                // programmatic ones started by scrollToMonthIndex.
                scrollOffset += dx;
            }
        });

        // The invoice button is removed from the layout when BuildUtils reports invoices as
        // disabled.
        invoiceButton.setVisibility(BuildUtils.isInvoiceEnabled(this)?View.VISIBLE:View.GONE);
    }

    private void scheduleSelectedMonthUpdate() {
        if (monthsAdapter == null) {
            return;
        }
        // This is the same conversion as in snapToNearestMonth, plus one to turn the month index
        // into an adapter position: index 2 selects position 3.
        final float divider = (scrollOffset + centerOffset - paddingItemWidth) / itemWidth;
        int selectedMonthIndex = Math.round(divider) + 1;
        monthsAdapter.setSelectedPosition(selectedMonthIndex);
        // Cancelling the previous post means a burst of calls results in one load, 100 ms after
        // the last call.
        handler.removeCallbacks(monthSelectRunnable);
        monthLoadPending = true;
        handler.postDelayed(monthSelectRunnable, 100);
    }

    private void loadTransactionsForMonth(int selectedMonthsPosition) {
        // Positions 0 and size − 1 are never loaded, consistent with selectMonth accepting only 1
        // to count − 2.
        if (selectedMonthsPosition <= 0 || selectedMonthsPosition >= monthsDetails.size()-1) {
            return;
        }
        AvailableMonthsDetail availableMonthsDetail = monthsDetails.get(selectedMonthsPosition);
        // Entries without a month name send no request.
        if (availableMonthsDetail == null || Strings.isNullOrEmpty(availableMonthsDetail.getMonthName())) {
            return;
        }
        ChargingTransaction chargingTransaction = new ChargingTransaction();
        // The request covers the whole month, from its first to its last day, for the stored
        // getCiamId value and the provider id that showAvailableMonths set on the presenter.
        chargingTransaction.setEndDate(DateUtil.getMonthBoundaryDate(availableMonthsDetail.getMonthName(), "last_day_of_month"));
        chargingTransaction.setStartDate(DateUtil.getMonthBoundaryDate(availableMonthsDetail.getMonthName(), "first_day_of_month"));
        chargingTransaction.setCiamId(chargingPreferences.getCiamId());
        chargingTransaction.setProviderId(presenter.getCurrentId());
        presenter.requestTransaction(chargingTransaction);
    }

    // Loads the selected month once the month strip has settled.
    private final Runnable monthSelectRunnable = () -> {
        // Cleared first so that onResume does not post again once the load has started.
        monthLoadPending = false;
        if (monthsAdapter != null) {
            spinnerContainer.show();
            // Reads the selection at run time, so the last selection made within the delay wins.
            loadTransactionsForMonth(monthsAdapter.getSelectedPosition());
        }
    };

    private void scrollToMonthIndex(int index) {
        // smoothScrollBy takes (dx, dy), so this 0 is the vertical distance and the scroll stays
        // horizontal.
        final int SMOOTH_SCROLL_SPEED = 0;
        // Distance from the current position to where the index sits centred: with index 2,
        // padding 100, itemWidth 200, centerOffset 440 and scrollOffset 0 it is 100 + 400 − 440 −
        // 0 = 60 px.
        float currentOffset = paddingItemWidth + (index * itemWidth) - centerOffset - scrollOffset;
        // An aligned strip starts no scroll, so the idle callback that led here through
        // snapToNearestMonth does not fire again, and the snap ends.
        if (currentOffset != 0) {
            availableMothsRecyclerView.smoothScrollBy((int) currentOffset, SMOOTH_SCROLL_SPEED);
        }
        scheduleSelectedMonthUpdate();
        // scrollOffset only reaches the target as the scroll runs, so the target is selected here.
        if (monthsAdapter != null) {
            monthsAdapter.setSelectedPosition(index + 1);
        }
    }

    private void selectMonth(int selectedItemIndex) {
        if (monthsAdapter == null) {
            return;
        }

        // Takes an adapter position: the first and last positions and the one already selected are
        // ignored, and any other becomes a month index by subtracting one.
        if (selectedItemIndex > 0
                && selectedItemIndex <= monthsAdapter.getItemCount() - 2
                && monthsAdapter.getSelectedPosition() != selectedItemIndex) {
            scrollToMonthIndex(selectedItemIndex - 1);
        }
    }

    @Override
    public void onEmpty() {
        spinnerContainer.hide();
        // An empty result puts the totals and the list into the no-data state.
        showNoDataTotals();
        clearTransactions();
        showUnavailableMessage();
    }

    @VisibleForTesting
    protected void showNoDataTotals() {
        totalPriceTv.setText(getString(R.string.Global_NoData));
        totalEnergyTv.setText(getString(R.string.Global_NoData)
                                   + " "
                                   + getString(R.string.Ev_Emsp_Power_Unit_kWh));
        timeTv.setText(getString(R.string.Global_NoData) + " " + getString(R.string.Units_Abbreviation_Minutes));
    }

    @VisibleForTesting
    protected void showUnavailableMessage() {
        transactionRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        failedMessage.setText(R.string.Ev_Emsp_Charging_Transaction_Unavailable);
        failedMessage.setVisibility(View.VISIBLE);
        cdrTopDivider.setVisibility(View.VISIBLE);
    }

    @VisibleForTesting
    protected void showDisclaimerMessage() {
        // Replaces the unavailable text once transactions are shown, reusing the same message view
        // and divider.
        failedMessage.setText(R.string.Ev_Emsp_Charging_Transaction_Disclaimer);
        failedMessage.setVisibility(View.VISIBLE);
        cdrTopDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChargingDetails(ChargingStatsticsDetailsItem chargingStatsticsDetailsItem) {
        spinnerContainer.hide();
        // Clearing first removes the previous month's rows before the new totals appear.
        clearTransactions();
        if (chargingStatsticsDetailsItem == null || chargingStatsticsDetailsItem.getData() == null) {
            showNoDataTotals();
            showUnavailableMessage();
            return;
        }

        Data data = chargingStatsticsDetailsItem.getData();
        // Energy is rounded to a whole number: 12.6 becomes "13 " followed by the kWh unit.
        totalEnergyTv.setText((Strings.isNullOrEmpty(Double.toString(data.getTotalPower()))
                ? getString(R.string.Global_NoData)
                : Math.round(data.getTotalPower()) + " ")
                                      + getString(R.string.Ev_Emsp_Power_Unit_kWh));
        timeTv.setText(buildDurationText(chargingStatsticsDetailsItem));
        // Without a currency code the price shows the no-data text; otherwise LocaleUtils formats
        // the total cost in that currency.
        String priceText = Strings.isNullOrEmpty(chargingStatsticsDetailsItem.getData().getCurrency())
                ? getString(R.string.Global_NoData)
                : (!Strings.isNullOrEmpty(Double.toString(data.getTotalCost()))
                ? LocaleUtils.formatPrice(totalPriceTv.getContext(),
                data.getCurrency(),
                data.getTotalCost())
                : LocaleUtils.getEmptyPrice(totalPriceTv.getContext()));
        totalPriceTv.setText(priceText);
    }

    @Override
    public void showAvailableMonths(List<AvailableMonthsDetail> availableMonthsDetails, String providerId) {
        // Stored before the empty check, so later month requests carry this provider id.
        presenter.setCurrentId(providerId);
        spinnerContainer.hide();
        if (availableMonthsDetails == null || availableMonthsDetails.isEmpty()) {
            // An empty string matches no specific code, so showMessage shows the generic failure
            // text.
            showMessage("");
            return;
        }
        monthsDetails.clear();
        monthsDetails.addAll(availableMonthsDetails);
        // The adapter receives the caller's list, while monthsDetails keeps its own copy for
        // bounds checks.
        monthsAdapter = new AvailableMonthsAdapter(availableMonthsDetails, this);
        availableMothsRecyclerView.setAdapter(monthsAdapter);
        availableMothsRecyclerView.setVisibility(View.VISIBLE);
        // The delay lets the strip take the new items before it is scrolled.
        availableMothsRecyclerView.postDelayed(() -> {
            // With no positive current-month position the strip scrolls to its last item, and that
            // scroll ends in the idle snap, which selects and loads the nearest month; otherwise
            // the current month's position is selected directly.
            if (DateUtil.getCurrentMonthPosition(availableMonthsDetails) <= 0) {
                availableMothsRecyclerView.smoothScrollToPosition(availableMonthsDetails.size() - 1);
            } else {
                selectMonth(DateUtil.getCurrentMonthPosition(availableMonthsDetails));
            }
        }, 100);
    }

    @Override
    public void showTransactions(List<DataItem> dataItems) {
        spinnerContainer.hide();
        this.dataItems.clear();
        // The caller's list is copied into dataItems, so later additions or removals in it do not
        // reach the adapter.
        this.dataItems.addAll(dataItems);
        historyAdapter = new TransactionHistoryAdapter(this, this.dataItems);
        transactionRecyclerView.setAdapter(historyAdapter);
        // The outer NestedScrollView does the scrolling, so the list takes no part in nested
        // scrolling.
        ViewCompat.setNestedScrollingEnabled(transactionRecyclerView, false);
        showDisclaimerMessage();
    }

    @Override
    public void onItemClick(int position) {
        // Month items report adapter positions, which is what selectMonth expects.
        selectMonth(position);
    }

    @Override
    public void showMessage(String errorCode) {
        spinnerContainer.hide();
        errorLayout.setVisibility(View.VISIBLE);
        // A failure hides the content and the month strip and shows only the error layout.
        scrollView.setVisibility(View.GONE);
        availableMothsRecyclerView.setVisibility(View.GONE);
        errorLayoutMessage.setText(R.string.Ev_Emsp_Charging_Transaction_Failed);
        // A matching code swaps in a different message; the check ignores case, and a null code
        // keeps the generic text.
        if("316".equalsIgnoreCase(errorCode)){
           errorLayoutMessage.setText(R.string.Ev_Emsp_Error_Contract_Found_Message);
        }

    }

    public void onBackButtonClick(View view) {
        super.onBackPressed();
    }

    public void onInfoButtonClick(View view) {
        LegalActivity.start(this);
    }

    public void onInvoiceButtonClicked(View view) {
        EvCoreWebViewPresenter evCoreWebViewPresenter = new EvCoreWebViewPresenter(this);
        Bundle bundle = new Bundle();
        bundle.putString("web_view_url",
                         evCoreWebViewPresenter.getUrl(SpaRequestTypes.INVOICE));
        EvCoreWebViewPresenter.openWebView(this, bundle);
    }

    @Override
    public void onPause() {
        // Cancels a pending load while paused; monthLoadPending stays set so that onResume can
        // post it again.
        handler.removeCallbacks(monthSelectRunnable);
        clearSubscriptions();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting again after resume lets a selection made just before pausing still load.
        if (monthLoadPending) {
            handler.postDelayed(monthSelectRunnable, 100);
        }
    }

}
