/*
 * Members-injection entry points for the map and location screens, views, presenters, renderers
 * and data providers: handing an instance to the matching inject overload fills its @Inject fields
 * from the component's bindings. Java picks the overload by the argument's compile-time type, and
 * Dagger fills only the fields declared in that type and its supertypes. So each concrete class
 * that declares its own @Inject fields needs its own overload here. Injection has to run before
 * the object reads any injected field, and an object's constructor cannot use them because the
 * instance must exist before it is passed in.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.AddressDisambiguationDialogFragment;
import com.ixtatia.mm.android.location.BaseSendToVehicleActivity;
import com.ixtatia.mm.android.location.CarLocationDetailsView;
import com.ixtatia.mm.android.location.CommuteAlertsActivity;
import com.ixtatia.mm.android.location.EditCustomFavoriteActivity;
import com.ixtatia.mm.android.location.EditFavoriteActivity;
import com.ixtatia.mm.android.location.EditHomeFavoriteActivity;
import com.ixtatia.mm.android.location.EditWorkFavoriteActivity;
import com.ixtatia.mm.android.location.OscarMapView;
import com.ixtatia.mm.android.location.SelectAddressActivity;
import com.ixtatia.mm.android.location.SendToVehicleActivity;
import com.ixtatia.mm.android.location.SendToVehicleDialog;
import com.ixtatia.mm.android.location.car2go.Car2goClusterRenderer;
import com.ixtatia.mm.android.location.evcharging.EVChargingClusterRenderer;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingClusterRenderer;
import com.ixtatia.mm.android.location.fragment.LocationFragment;
import com.ixtatia.mm.android.location.fragment.presenter.LocationFragmentPresenter;
import com.ixtatia.mm.android.location.locationmap.LocationMapSearchBox;
import com.ixtatia.mm.android.location.locationmap.LocationMapView;
import com.ixtatia.mm.android.location.locationmap.ToggleLayerLeft;
import com.ixtatia.mm.android.location.locationmap.ToggleLayerRight;
import com.ixtatia.mm.android.location.locationmap.presenter.LocationMapPresenter;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter;
import com.ixtatia.mm.android.location.moovel.CarContentView;
import com.ixtatia.mm.android.location.moovel.MoovelContentView;
import com.ixtatia.mm.android.location.moovel.MoovelDetailsView;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelContentPresenter;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelDetailsPresenter;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiClusterRenderer;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingClusterRenderer;
import com.ixtatia.mm.android.location.parking.ParkingDataProvider;
import com.ixtatia.mm.android.location.thirdparty.controller.evcharging.EVChargingDetailsV2Presenter;

/**
 * Injects the map and location screens with the bindings of LocationModule and
 * LocationRepositoryModule, which are scoped to one component instance.
 */
public interface LocationComponent {

    void inject(AddressDisambiguationDialogFragment fragment);

    /**
     * Fills only fields declared in BaseSendToVehicleActivity and its supertypes; a
     * SendToVehicleActivity passed through a base-type reference would keep geocoderService and
     * objectMapper null.
     */
    void inject(BaseSendToVehicleActivity activity);

    void inject(CarLocationDetailsView view);

    void inject(CommuteAlertsActivity activity);

    void inject(EditCustomFavoriteActivity activity);

    /**
     * The edit screens each have an overload; a home or work screen reaching this one through an
     * EditFavoriteActivity reference gets only the base class's fields.
     */
    void inject(EditFavoriteActivity activity);

    void inject(EditHomeFavoriteActivity activity);

    void inject(EditWorkFavoriteActivity activity);

    void inject(OscarMapView view);

    void inject(SelectAddressActivity activity);

    /**
     * Fills geocoderService and objectMapper besides the inherited fields, which is why this
     * overload exists next to the BaseSendToVehicleActivity one.
     */
    void inject(SendToVehicleActivity activity);

    void inject(SendToVehicleDialog dialog);

    /**
     * Cluster renderers are injected the same way as screens, so a renderer built in code stays
     * without its helpers until this call.
     */
    void inject(Car2goClusterRenderer renderer);

    void inject(EVChargingClusterRenderer renderer);

    void inject(EvCoreChargingClusterRenderer renderer);

    void inject(LocationFragment fragment);

    /**
     * Presenters are injected on their own, separate from the fragment or view that holds them;
     * each needs its own call.
     */
    void inject(LocationFragmentPresenter presenter);

    void inject(LocationMapSearchBox box);

    void inject(LocationMapView view);

    void inject(ToggleLayerLeft left);

    void inject(ToggleLayerRight right);

    void inject(LocationMapPresenter presenter);

    void inject(PoiPresenter presenter);

    void inject(CarContentView view);

    void inject(MoovelContentView view);

    void inject(MoovelDetailsView view);

    void inject(MoovelContentPresenter presenter);

    void inject(MoovelDetailsPresenter presenter);

    void inject(MyTaxiClusterRenderer renderer);

    void inject(MyTaxiDetailsView view);

    void inject(ParkingClusterRenderer renderer);

    /**
     * A data provider is injected like the views, so it must not read injected fields before this
     * call.
     */
    void inject(ParkingDataProvider provider);

    void inject(EVChargingDetailsV2Presenter presenter);
}
