/*
 * Loads order data for an ordered vehicle and turns its production stages into a row of tracker
 * items for the dashboard view. loadProductionData fetches all orders with the stored user id and
 * access token and picks the order whose number appears in the VIN. It builds the items on the
 * computation scheduler, then on the main thread stores the vehicle name and hands order and items
 * to the view. The injected fields are filled through the application component in
 * injectDependencies and must be set before loading.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.dashboard.DashboardFragmentProductionTracker;
import com.ixtatia.mm.android.dashboard.model.OrderContentProductionTrackerItemsPair;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.productiontracker.model.ComsResponse;
import com.ixtatia.mm.android.productiontracker.model.OrderContent;
import com.ixtatia.mm.android.productiontracker.model.ProductionStagePage;
import com.ixtatia.mm.android.productiontracker.model.ProductionState;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.statusitems.ProductionTrackerItem;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.GarageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.exceptions.Exceptions;

public class DashboardFragmentProductionPresenter
  extends BasePresenter<IDashboardProductionTrackerContract.IDashboardProductionTrackerListener>
  implements IDashboardProductionTrackerContract.IDashboardProductionTrackerPresenter {

  @Override
  protected void injectDependencies() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @Inject
  OrderManagementRepository orderManagementRepository;

  @Inject
  AppPreferences appPreferences;

  @Inject
  GarageManager garageManager;

  public void loadProductionData(String vin) {
    // The fetch runs on the IO scheduler and parsing on the computation scheduler. The second
    // observeOn moves storeVehicleInfo, the view callback and doOnError onto mainScheduler. An
    // error both calls view.onError and is logged by the subscriber.
    addSubscription(
        orderManagementRepository.fetchOrders(appPreferences.getUserId(), appPreferences.getAccessToken())
          .subscribeOn(ioScheduler)
          .observeOn(rx.schedulers.Schedulers.computation())
          .map(comsResponse -> findOrderContent(comsResponse, vin))
          .map(this::buildItemsPair)
          .observeOn(mainScheduler)
          .doOnNext(this::storeVehicleInfo)
          .doOnNext(orderContentProductionTrackerItemsPair -> view.onProductionDataLoaded(
              orderContentProductionTrackerItemsPair.getOrderContent(),
              orderContentProductionTrackerItemsPair.getTrackerItems()))
          .doOnError(view::onError)
          .subscribe(itemsPair -> {
                       Logger.debug("Successfully loaded and processed COMS response");
                     }, e -> {
                       Logger.error(e);
                     })
    );
    // Runs right after subscribing, so the VIN is selected before the asynchronous fetch delivers
    // anything, and even if it later fails.
    garageManager.selectVin(vin);
  }

  private OrderContentProductionTrackerItemsPair buildItemsPair(OrderContent orderContent) {
    List<ProductionTrackerItem> trackerItems = buildTrackerItems(orderContent
    .getProductionStagePages());
    return new OrderContentProductionTrackerItemsPair(orderContent, trackerItems);
  }

  /**
   * Precondition: the VIN must contain the literal ORDEREDVEHICLE, and the result is the first
   * order whose order number is a substring of the VIN. Either failure throws a RuntimeException
   * wrapping a Throwable through Exceptions.propagate, and the enclosing map turns that into
   * onError.
   */
  private OrderContent findOrderContent(ComsResponse comsResponse, String vin) {
    if (!vin.contains("ORDEREDVEHICLE")) {
      throw Exceptions.propagate(new Throwable("Current VIN is not an Order-Number!"));
    }

    Optional<OrderContent> orderContent = Stream
        .of(comsResponse.getOrderContent())
        .filter(order -> vin.contains(order.getOrderedVehiclePage().getOrderNumber())).findFirst();

    if (!orderContent.isPresent()) {
      throw Exceptions.propagate(new Throwable("Can't find an order in COMS-response for the given VIN!"));
    }

    return orderContent.get();
  }

  /**
   * Builds one item per STATUS_KEYS entry, in key order, with a connector between neighbours. For
   * three keys with pages A, B and C the result is A("1"), connector(B's status), B("2"),
   * connector(C's status), C("3"), so n keys give 2n - 1 items.
   */
  private List<ProductionTrackerItem> buildTrackerItems(List<ProductionStagePage> productionStagePages) {
    List<ProductionTrackerItem> result = new ArrayList<>();

    List<ProductionStagePage> usedProductionStagePages = new ArrayList<>();
    for (String key : DashboardFragmentProductionTracker.STATUS_KEYS) {
      usedProductionStagePages.add(findProductionStagePage(productionStagePages, key));
    }

    for (int i = 0; i < usedProductionStagePages.size(); i++) {
      ProductionStagePage currentProductionStagePage;
      ProductionStagePage nextProductionStagePage;
      int index;
      boolean showConnector;
      // For the last page the next page is set to itself only to fill the parameter; showConnector
      // is false, so it is never read.
      if (i == usedProductionStagePages.size() - 1) {
        // Last item (no more items to add after)
        currentProductionStagePage = usedProductionStagePages.get(i);
        nextProductionStagePage = usedProductionStagePages.get(i);
        index = i + 1;
        showConnector = false;
      } else {
        currentProductionStagePage = usedProductionStagePages.get(i);
        index = i + 1;
        nextProductionStagePage = usedProductionStagePages.get(index);
        showConnector = true;
      }
      addTrackerItems(currentProductionStagePage,
                      nextProductionStagePage,
                      result,
                      index,
                      showConnector);
    }
    return result;
  }

  /**
   * Matches the page whose production state name equals stageId, ignoring case. findFirst().get()
   * throws when nothing matches, so every status key must have a page in the order.
   */
  private ProductionStagePage findProductionStagePage(List<ProductionStagePage> productionStagePages,
                                                      String stageId) {
    return Stream.of(productionStagePages)
        .filter(productionStagePage -> productionStagePage.getProductionState().getName().equalsIgnoreCase(stageId))
        .findFirst().get();
  }

  private void addTrackerItems(ProductionStagePage productionStagePage,
                               ProductionStagePage nextProductionStagePage,
                               List<ProductionTrackerItem> list,
                               int index,
                               boolean shouldAddConnector) {
    // A stage with a null status is shown as OPEN; the index is its 1-based position as text.
    list.add((productionStagePage.getProductionState().getStatus() == null) ?
             new ProductionTrackerItem(productionStagePage.getProductionState().getLabel(),
                                       Integer.toString(index),
                                       ProductionState.Status.OPEN) :
             new ProductionTrackerItem(productionStagePage.getProductionState().getLabel(),
                                                  Integer.toString(index),
                                                  productionStagePage.getProductionState()
                                                      .getStatus()));

    // The connector has an empty label, "-" as index and the next stage's status as is, without
    // the OPEN fallback used for stage items.
    if (shouldAddConnector) {
      list.add(new ProductionTrackerItem("",
                                         "-",
                                         nextProductionStagePage.getProductionState()
                                             .getStatus()));
    }
  }

  /**
   * Overwrites the stored vehicle model with the ordered vehicle's name and sets model year and
   * baumuster to empty strings. A null pair leaves the preferences untouched.
   */
  private void storeVehicleInfo(OrderContentProductionTrackerItemsPair orderContentTrackerItemsPair) {
    if (null == orderContentTrackerItemsPair) {
      return;
    }

    appPreferences.setVehicleModel(orderContentTrackerItemsPair.getOrderContent().getOrderedVehiclePage()
                                       .getVehicleName());
    appPreferences.setModelYear("");
    appPreferences.setBaumuster("");
  }
}
