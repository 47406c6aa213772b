/*
 * Dashboard fragment that shows the production state of the ordered vehicle: its name, exterior
 * image, planned delivery, teaser, and a horizontal row of status items. On each resume it builds
 * a new presenter, attaches itself and asks for data using the VIN from app preferences. The
 * presenter answers through onProductionDataLoaded or onError, and onPause detaches it.
 * handleStatus reloads the data for a given code through the current presenter.
 */
package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.adapter.ProductionTrackerStatusScrollerAdapter;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentProductionPresenter;
import com.ixtatia.mm.android.dashboard.presenter.IDashboardProductionTrackerContract;
import com.ixtatia.mm.android.productiontracker.model.OrderContent;
import com.ixtatia.mm.android.productiontracker.model.OrderedVehiclePage;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.statusitems.ProductionTrackerItem;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class DashboardFragmentProductionTracker extends BaseOscarFragment
                                               implements IDashboardProductionTrackerContract.IDashboardProductionTrackerListener {
  RecyclerView statusScroller;
  ImageView carImageView;
  TextView vehicleName;
  TextView deliveryDate;
  TextView deliveryDateTitle;
  TextView teaserText;
  TextView teaserTitle;

  @Inject ImageService imageService;
  @Inject AppPreferences appPreferences;
  @Inject OscarToast toast;

  /**
   * Eight status keys in a fixed order, from welcome to takeOverDate.
   */
  public static final String[] STATUS_KEYS = {
      "welcome",
      "orderFreezeDate",
      "productionStartDate",
      "paintingStartDate",
      "interiorStartDate",
      "finalAcceptanceDate",
      "finalDispatchDate",
      "takeOverDate"
  };
  private ProductionTrackerStatusScrollerAdapter statusAdapter;
  /**
   * Replaced with a new instance on every resume and detached again in onPause.
   */
  private DashboardFragmentProductionPresenter presenter;

  // Side padding derived from the screen width left over beside three status items
  private void configureStatusScrollerPadding() {
    double itemsWidth = (int) getResources().getDimension(R.dimen.dashboard_status_item_width) * 3.0;
    int itemPaddingTopPaddingBottom = statusScroller.getPaddingBottom();
    // Example: a 100 px item width on a 1080 px wide screen gives itemsWidth 300.0; (1080 − 300) /
    // 3 is 260 after the int cast, which is halved to 130 px on each side, while the bottom
    // padding is kept and the top becomes 0.
    int itemPaddingStartPaddingEnd = (int) ((getResources().getDisplayMetrics().widthPixels - itemsWidth) / 3.0) / 2;
    statusScroller.setPaddingRelative(itemPaddingStartPaddingEnd,
                                      0,
                                      itemPaddingStartPaddingEnd,
                                      itemPaddingTopPaddingBottom);
  }

  @Override
  protected void injectDependencies() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dashboard_fragment_production_tracker, container, false);

    // The bind has to come before the scroller setup below, since statusScroller is only assigned
    // by it.
    ButterKnife.bind(this, view);

    OscarApplication.getInstance().getAppComponent().inject(this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {

      @Override
      public boolean supportsPredictiveItemAnimations() {
        return true;
      }

    };

    statusAdapter = new ProductionTrackerStatusScrollerAdapter(getActivity());
    statusScroller.setAdapter(statusAdapter);
    statusScroller.setScrollbarFadingEnabled(false);
    statusScroller.setLayoutManager(linearLayoutManager);

    // Runs after the adapter and layout manager are set, and keeps the bottom padding the scroller
    // already has from the inflated layout.
    configureStatusScrollerPadding();

    return view;
  }

  @Override
  public void onProductionDataLoaded(OrderContent orderContent, List<ProductionTrackerItem> statusItems) {
    bindVehiclePage(orderContent.getOrderedVehiclePage());
    showStatusItems(statusItems);
    statusAdapter.setOrderContent(orderContent);
  }

  public void bindVehiclePage(OrderedVehiclePage vp) {
    vehicleName.setText(vp.getVehicleName());

    // The same exterior image also goes into the activity's selected_vehicle view, but only while
    // the fragment has an activity.
    imageService.loadImage(vp.getExteriorImageUrl(), carImageView);
    if (getActivity() != null) {
      ImageView parentImageView = (ImageView) getActivity().findViewById(R.id.selected_vehicle);
      imageService.loadImage(vp.getExteriorImageUrl(), parentImageView);
    }

    String plannedDelivery = vp.getPlannedDelivery();
    // An empty planned delivery hides only the label; deliveryDate keeps whatever text it had
    // before.
    if (Strings.isEmpty(plannedDelivery)) {
      deliveryDateTitle.setVisibility(View.GONE);
    } else {
      deliveryDate.setText(plannedDelivery);
      deliveryDateTitle.setVisibility(View.VISIBLE);
    }

    String teaserTitle = vp.getTeaserTitle();
    if (Strings.isBlank(teaserTitle)) {
      this.teaserTitle.setVisibility(View.GONE);
    } else {
      this.teaserTitle.setText(teaserTitle);
      this.teaserTitle.setVisibility(View.VISIBLE);
    }

    teaserText.setText(vp.getTeaserText());
  }

  @Override
  public void onError(Throwable e) {
    Logger.error("Production and Order state could not be fetched", e);
    // Views are touched only while the fragment is added, since the error may arrive after it has
    // left its activity.
    if (isAdded()) {
      imageService.clear(carImageView);
      deliveryDate.setText(R.string.Global_NoData);
      dismissLoadingDialog();

      toast.showToastMessage(getString(R.string.ProductionTracker_ErrorToastMessage));
    }
  }

  public void showStatusItems(List<ProductionTrackerItem> list) {
    statusAdapter.setItems(list);
    // A shown list ends the loading state, so the loading dialog is dismissed here as well as on
    // error.
    dismissLoadingDialog();
  }

  @Override
  public void handleStatus(String code) {
    presenter.loadProductionData(code);
  }

  @Override
  public void onPause() {
    // Detaches the presenter that onResume attached; the next resume creates a new one to replace
    // it.
    presenter.detachView();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter = new DashboardFragmentProductionPresenter();
    presenter.attachView(this);
    presenter.loadProductionData(appPreferences.getVin());
    updateTitle();
  }
}
