/*
 * Settings screen fragment: it receives its services through injection, binds its views, and wires
 * click actions for the security code, clearing all data and logging out. Every onResume shows a
 * loading dialog and subscribes to the first composite event. When that event arrives, the switch
 * listeners are created and stored in listenerMap, and the car section is built: inline switches
 * for exactly one vehicle, or a tappable row per vehicle when there are more. The three device
 * switches are then set without firing those listeners, and the dialog is dismissed. onPause ends
 * that subscription and closes the dialog, so it relies on the matching onResume having run.
 */
package com.ixtatia.mm.android.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.LoadingDialogFragment;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.data.mbe.json.UserSettings;
import com.ixtatia.mm.android.event.CompositeEvent;
import com.ixtatia.mm.android.location.CommuteAlertsActivity;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.model.VehicleSettings;
import com.ixtatia.mm.android.observables.InProgressCounter;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.onboarding.FeatureNotEnabledDialog;
import com.ixtatia.mm.android.onboarding.SplashActivity;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Subscribe;
import com.ixtatia.mm.android.vha.EnterPinActivity;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SettingsFragment extends BaseOscarFragment {

  /**
   * Filled by the app component in injectDependencies.
   */
  @Inject CompositeDataStore compositeDataStore;
  @Inject LocalSettingsRepository settingsRepository;
  @Inject PinRepository pinRepository;
  @Inject NetworkFailureToastHandler networkFailureToastHandler;
  @Inject LoginManager loginManager;
  @Inject OmnitureAnalytics analytics;
  @Inject ImageService imageService;
  @Inject OkHttpClient okHttpClient;
  @Inject AppPreferences appPreferences;
  @Inject PushRegistration pushRegistration;
  @Inject WebkitCookieManagerAdapter webkitCookieManagerAdapter;
  @Inject InProgressCounter inProgressCounter;

  /**
   * Set by ButterKnife.bind in onCreateView; each must exist in settings_fragment except the
   * nullable push-notification container.
   */
  @BindView(R.id.build_date_sha) TextView buildInfo;
  @BindView(R.id.set_security_code) TextView setSecurityCode;
  @BindView(R.id.clear_data) TextView clearDataHistory;
  @BindView(R.id.logout) TextView logout;
  @BindView(R.id.access_current_location_switch) SwitchCompat accessCurrentLocationSwitch;
  @BindView(R.id.data_collection_switch) SwitchCompat dataCollectionSwitch;
  @BindView(R.id.push_notification_switch) SwitchCompat newsPushNotificationSwitch;
  @BindView(R.id.settings_header_car) TextView carSettingsHeader;
  @BindView(R.id.device_settings_header) TextView deviceSettingsHeader;
  @BindView(R.id.settings_car_list) LinearLayout carListLayout;
  @BindView(R.id.single_car_settings) View singleCarSettings;
  @BindView(R.id.vehicle_unlocked_notification_switch) SwitchCompat vehicleUnlockedSwitch;
  @BindView(R.id.last_mile_notification_switch) SwitchCompat lastMileSwitch;
  @BindView(R.id.commute_alerts_container) View commuteAlertContainer;
  @Nullable @BindView(R.id.push_notification_switch_container) View pushNotificationSwitchContainer;

  /**
   * Maps each device switch to the listener its setup method made. setCheckedWithoutBroadcast
   * reattaches from here, so a switch with no entry is left with no listener. The two single-car
   * switches are not stored here; Render manages them.
   */
  private final Map<SwitchCompat, CompoundButton.OnCheckedChangeListener> listenerMap =
      new HashMap<>();
  /**
   * Kept from onCreateView so inflateNewView can build car rows later.
   */
  private LayoutInflater inflater;
  /**
   * Assigned on each onResume and unsubscribed on onPause.
   */
  private Subscription subscription;
  /**
   * A new dialog is made on every resume, and that same instance is dismissed on success or on
   * pause.
   */
  private LoadingDialogFragment loadingDialogFragment;

  @Override protected void injectDependencies() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.inflater = inflater;
    final View view = inflater.inflate(R.layout.settings_fragment, container, false);
    // Fills the @BindView fields from the new view; onViewCreated and onResume rely on them being
    // set.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setBuildInfo();

    setSecurityCode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Opens the PIN screen in change mode when a PIN already exists, otherwise in set mode.
        EnterPinActivity.start(getActivity(), pinRepository.hasPin() ? EnterPinActivity.EntryType.CHANGE : EnterPinActivity.EntryType.SET, false);
      }
    });

    clearDataHistory.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Only the positive button starts the deletion; the dialog has no negative button, so
        // closing it any other way does nothing.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.Settings_ClearDataHistory)
            .setMessage(R.string.Settings_ClearDataHistoryMessage)
            .setPositiveButton(R.string.Settings_ClearDataHistoryConfirm_Android,
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    performDeleteMe();
                  }
                })
            .show();
      }
    });

    logout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        loginManager.logout();
      }
    });
  }

  /**
   * Asks the data store to delete the user's data. On success, local preferences and login data
   * are cleared before the activity check, so they are wiped even if the fragment has been
   * detached, and then the splash screen is launched with the back stack collapsed. On failure, a
   * retry dialog is shown whose button calls this method again and starts a fresh request.
   */
  public void performDeleteMe() {
    Subscribe.to(compositeDataStore.deleteMe(), new Action1<Void>() {
      @Override public void call(Void result) {
        appPreferences.removeAll();
        loginManager.clearLoginData();

        // The result may arrive after the fragment has left its activity; without an activity
        // there is nothing to launch or show.
        if (getActivity() == null) {
          return;
        }
        SplashActivity.launchAndCollapseBackstack(getActivity());
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        if (getActivity() == null) {
          return;
        }
        ClearDataFailedDialog dialog = new ClearDataFailedDialog(getActivity());
        dialog.setRetryListener(new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            performDeleteMe();
          }
        });
        dialog.show();
      }
    });
  }

  /**
   * Unsubscribing keeps a late result from touching views or the dialog after the screen is
   * paused.
   */
  @Override public void onPause() {
    subscription.unsubscribe();
    loadingDialogFragment.dismiss();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshed on every resume, so the label follows a PIN created or changed in the PIN screen
    // opened above.
    setSecurityCode.setText(
        pinRepository.hasPin() ? R.string.Settings_ChangeSecurityCode : R.string.Settings_CreateSecurityCode);

    loadingDialogFragment = new LoadingDialogFragment();
    loadingDialogFragment.show(getActivity().getSupportFragmentManager(),
        LoadingDialogFragment.class.getSimpleName());

    subscription =
        Subscribe.to(compositeDataStore.legacyRequestCompositeEvent().first(), new Action1<CompositeEvent>() {
          @Override public void call(final CompositeEvent compositeEvent) {

            // The click handler keeps the captured event, so its check uses the vehicles as they
            // were when this resume's data arrived.
            commuteAlertContainer.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {
                // The flag ends true if any vehicle is live-traffic signed. For vehicles [false,
                // true, false] it becomes true at the second vehicle and stays true, because only
                // true is ever assigned; with no vehicles it stays false.
                boolean isRadiusFeatureEnabled = false;
                for (CompositeVehicle vehicle : compositeEvent.compositeUser().getVehicles()) {
                  if (vehicle.isLiveTrafficSigned()) {
                    isRadiusFeatureEnabled = vehicle.isLiveTrafficSigned();
                  }
                }
                if (isRadiusFeatureEnabled) {
                  CommuteAlertsActivity.start(getActivity());
                } else {
                  // Otherwise a dialog reports that the feature is not enabled, using the selected
                  // vehicle's VIN.
                  FeatureNotEnabledDialog dialog =
                      new FeatureNotEnabledDialog(getActivity(), compositeEvent.getSelectedVehicle().getVin());
                  dialog.show();
                }
              }
            });

            // The listeners must be in listenerMap before the calls below, since
            // setCheckedWithoutBroadcast reattaches whatever the map holds.
            setupAccessCurrentLocationHandler();
            setupDataCollectionHandler();
            setupNewsPushNotificationHandler();
            setupCarSettings(compositeEvent);

            // Location access comes from the local repository, while the other two switches come
            // from the user settings carried in the event.
            setCheckedWithoutBroadcast(accessCurrentLocationSwitch,
                settingsRepository.accessCurrentLocation());
            UserSettings userSettings = compositeEvent.compositeUser().getUserSettings();
            setCheckedWithoutBroadcast(dataCollectionSwitch,
                userSettings.trackAppUsage());
            setCheckedWithoutBroadcast(newsPushNotificationSwitch, userSettings.notifyOnNewsfeed());

            loadingDialogFragment.dismiss();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // On failure the screen is left for the drawer activity with a new view model.
            DrawerActivity.start(getActivity(), new DrawerViewModel());
          }
        });
  }

  /**
   * Shows one of two car sections based on vehicle count. With 1 vehicle the inline switches
   * appear and Render sets them; with 3 vehicles the list appears holding 3 rows and 2 dividers;
   * with 0 vehicles both sections are hidden and nothing is added.
   */
  private void setupCarSettings(CompositeEvent compositeEvent) {

    int numCars = compositeEvent.compositeUser().getVehicles().size();
    carListLayout.setVisibility(numCars>1?View.VISIBLE:View.GONE);
    singleCarSettings.setVisibility(numCars==1?View.VISIBLE:View.GONE);

    // Cleared first because this runs on every resume; without it, rows would pile up.
    carListLayout.removeAllViews();

    int loopCounter = 1;
    if(numCars==1) {
      new Render().call(compositeEvent);
    } else {

      for (CompositeVehicle vehicle : compositeEvent.compositeUser().getVehicles()) {

          carListLayout.addView(inflateNewView(vehicle));

          // loopCounter starts at 1, so a divider follows every row but the last: with 3 vehicles,
          // dividers follow rows 1 and 2 only.
          if (loopCounter < compositeEvent.compositeUser().getVehicles().size()) {
            ImageView divider = new ImageView(getContext());
            divider.setImageDrawable(getResources().getDrawable(R.drawable.divider_horizontal_light));
            carListLayout.addView(divider);
          }

          loopCounter++;
      }
    }

  }

  private View inflateNewView(CompositeVehicle vehicle) {

    // Inflated against carListLayout for its layout parameters but not attached; setupCarSettings
    // adds it.
    View view = inflater.inflate(R.layout.settings_car_item, carListLayout, false);

    imageService.setVehicleImageWithCircularTransformation(vehicle.getPicture(),
        (ImageView) view.findViewById(R.id.vehicle_list_item_image));
    ((TextView)view.findViewById(R.id.vehicle_list_item_license)).setText(vehicle.getLicense());
    ((TextView)view.findViewById(R.id.vehicle_list_item_title)).setText(vehicle.getVehicleTitle());
    // The VIN is stored in the tag and read back on click, so the listener does not hold the
    // vehicle object.
    view.setTag(vehicle.getVin());
    view.setClickable(true);
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        CarSettingsActivity.start(getActivity(), (String)view.getTag());
      }
    });

    return view;
  }


  @Override protected int getDefaultTitleResId() {
    return R.string.Settings_Title;
  }

  /**
   * Fixed screen name returned for analytics.
   */
  @NonNull public String getAnalyticsName() {
    return "Settings";
  }

  private void setBuildInfo() {
    // The label text is set and then hidden at once, so it never shows on screen.
    buildInfo.setText("Version: 2.2.1, f5dbba2-dirty");
    buildInfo.setVisibility(View.GONE);
  }

  private void setupAccessCurrentLocationHandler() {
    CompoundButton.OnCheckedChangeListener accessCurrentLocationListener =
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Turning location access off needs confirmation, while turning it on is stored
            // immediately.
            if (!isChecked) {
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
              builder.setTitle(AppResources.getString(R.string.Settings_RestrictCurrentLocation_Android));
              builder.setMessage(AppResources.getString(R.string.Settings_RestrictCurrentLocationBody_Android));
              builder.setNegativeButton(AppResources.getString(R.string.Generic_CancelButton_Android),
                  new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                      // Both the cancel button and any other cancellation put the switch back to
                      // on without firing this listener again, since nothing was stored.
                      setCheckedWithoutBroadcast(accessCurrentLocationSwitch, true);
                    }
                  });
              builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                  setCheckedWithoutBroadcast(accessCurrentLocationSwitch, true);
                }
              });
              builder.setPositiveButton(
                  AppResources.getString(R.string.Settings_RestrictCurrentLocationConfirmOff_Android),
                  new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                      // Only the confirm button stores false; until it is pressed, the switch
                      // shows off but the repository still holds on.
                      settingsRepository.setAccessCurrentLocation(false);
                    }
                  });
              AlertDialog dialog = builder.create();
              dialog.show();
            } else {
              settingsRepository.setAccessCurrentLocation(true);
            }
          }
        };
    listenerMap.put(accessCurrentLocationSwitch, accessCurrentLocationListener);
  }

  private void setupDataCollectionHandler() {
    CompoundButton.OnCheckedChangeListener dataCollectionListener =
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Each toggle updates both the stored tracking preference and the analytics opt-in
            // with the same value.
            compositeDataStore.updateTrackAppUsage(isChecked);
            analytics.setOptIn(isChecked);
          }
        };
    listenerMap.put(dataCollectionSwitch, dataCollectionListener);
  }

  private void setupNewsPushNotificationHandler() {
    CompoundButton.OnCheckedChangeListener newsPushNotificationHandler =
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The update's observable is handed to pushRegistration rather than subscribed here.
            Observable<CompositeEvent> compositeEvent = compositeDataStore.updateNotifyOnNewsfeed(isChecked);
            pushRegistration.updateNewsfeedSubscription(compositeEvent);
          }
        };
    listenerMap.put(newsPushNotificationSwitch, newsPushNotificationHandler);
  }

  /**
   * Setting the state with the listener detached means that a change made by the code, not the
   * user, sends no update and shows no location dialog.
   */
  private void setCheckedWithoutBroadcast(CompoundButton compoundButton, boolean checked) {
    compoundButton.setOnCheckedChangeListener(null);
    compoundButton.setChecked(checked);
    compoundButton.setOnCheckedChangeListener(listenerMap.get(compoundButton));
  }

  /**
   * Sets the single-car switches from the selected vehicle's settings and installs one shared
   * listener on both. While inProgressCounter reports an update in flight it does nothing, so
   * switches the user just toggled are not reset from older data. A toggle sends the current
   * states of both switches as one VehicleSettings update. Success re-renders from the returned
   * event; failure re-renders from the event captured here and shows the network toast.
   */
  private class Render implements Action1<CompositeEvent> {
    @Override public void call(final CompositeEvent event) {
      if (inProgressCounter.isInProgress()) {
        return;
      }
      final CompositeVehicle vehicle = event.getSelectedVehicle();

      final Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          new Render().call(event);
          networkFailureToastHandler.call(throwable);
        }
      };

      CompoundButton.OnCheckedChangeListener checkedChangeListener =
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both values are read at toggle time, so changing one switch also resends the
                // other switch's current state.
                final VehicleSettings updatedSettings = VehicleSettings.create(
                    vehicleUnlockedSwitch.isChecked(),
                    lastMileSwitch.isChecked());

                Observable<CompositeEvent> observable =
                    compositeDataStore.updateVehicleSettings(vehicle.getVin(), updatedSettings);

                inProgressCounter.trackObservable(observable,
                    new Render(),
                    errorHandler);
            }
          };

      // The listener is removed before setChecked, so applying the stored value does not send an
      // update back to the data store.
      lastMileSwitch.setOnCheckedChangeListener(null);
      lastMileSwitch.setChecked(vehicle.settings().lastMileNavigation());
      lastMileSwitch.setOnCheckedChangeListener(checkedChangeListener);

      vehicleUnlockedSwitch.setOnCheckedChangeListener(null);
      vehicleUnlockedSwitch.setChecked(vehicle.settings().notifyOnUnlocked());
      vehicleUnlockedSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }
  }

  /**
   * List adapter over the vehicles of one composite event, building rows from the same
   * settings_car_item layout and fields as inflateNewView.
   */
  private static class CarListAdapter extends BaseAdapter {
    private final ImageService imageService;
    private final LayoutInflater layoutInflater;
    private final CompositeEvent compositeEvent;

    public CarListAdapter(ImageService imageService, LayoutInflater layoutInflater, CompositeEvent compositeEvent) {
      this.imageService = imageService;
      this.layoutInflater = layoutInflater;
      this.compositeEvent = compositeEvent;
    }

    @Override public boolean hasStableIds() {
      return true;
    }

    @Override public int getCount() {
      return compositeEvent.compositeUser().getVehicles().size();
    }

    @Override public CompositeVehicle getItem(int position) {

      return compositeEvent.compositeUser().getVehicles().get(position);
    }

    @Override public long getItemId(int position) {
      // Ids are derived from the VIN's hash, so the same vehicle keeps its id across data changes,
      // which is what hasStableIds promises.
      return getItem(position).getVin().hashCode();
    }

    @Override public View getView(int position, View view, ViewGroup parent) {

      // A recycled row is reused as is, and only its contents are replaced.
      if (view == null) {
        view = layoutInflater.inflate(R.layout.settings_car_item, parent, false);
      }

      CompositeVehicle vehicle = getItem(position);

      imageService.setVehicleImageWithCircularTransformation(vehicle.getPicture(),
          (ImageView) view.findViewById(R.id.vehicle_list_item_image));
      ((TextView)view.findViewById(R.id.vehicle_list_item_license)).setText(vehicle.getLicense());
      ((TextView)view.findViewById(R.id.vehicle_list_item_title)).setText(vehicle.getVehicleTitle());

      return view;
    }
  }
}
