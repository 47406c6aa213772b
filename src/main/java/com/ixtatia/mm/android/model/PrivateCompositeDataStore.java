/*
 * Builds CompositeEvents that join the signed-in user, the app configuration and per-vehicle door,
 * aux-heat, context and converant data into one snapshot for the currently selected VIN.
 * requestCompositeEvent fetches the user, starts the per-vehicle fetches, and writes every result
 * into the shared CompositeDataCache as it arrives. It then rebuilds an event from that cache each
 * time the selected VIN changes. Each update and delete method first sends its change to the user
 * repository, patches the cached user to match, and emits one fresh event from the cache. clear()
 * cancels the pending composite request and swaps in an empty cache.
 */
package com.ixtatia.mm.android.model;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.data.context.VehicleContextRepository;
import com.ixtatia.mm.android.data.context.json.VehicleContext;
import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.data.mbe.MeResponse;
import com.ixtatia.mm.android.data.mbe.UserRepository;
import com.ixtatia.mm.android.data.mbe.json.App;
import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.data.mbe.json.Settings;
import com.ixtatia.mm.android.data.mbe.json.User;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.data.mbe.json.VehicleConverant;
import com.ixtatia.mm.android.event.CompositeEvent;
import com.ixtatia.mm.android.event.NoVehiclesException;
import com.ixtatia.mm.android.observables.EagerCache;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BooleanFunction;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.Function;
import com.ixtatia.mm.android.util.Iterables;
import com.ixtatia.mm.android.util.Options;
import com.ixtatia.mm.android.vha.data.VhaCommandExecutor;
import com.ixtatia.mm.android.vha.data.VhaCommandRepository;
import com.ixtatia.mm.android.vha.data.VhaFeature;
import com.ixtatia.mm.android.vha.data.VhaFeatureState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.functions.FuncN;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class PrivateCompositeDataStore implements CompositeDataSource {
    private final CurrentTimeProvider currentTimeProvider;
    private final AppPreferences appPreferences;
    private final MBERetrofitClient mbeRetrofitClient;
    private final UserRepository userRepository;
    private final VhaCommandExecutor vhaCommandExecutor;
    private final VhaCommandRepository vhaCommandRepository;
    private final VehicleContextRepository vehicleContextRepository;
    private final CompositeUserMapper compositeUserMapper;
    private final Scheduler mainThreadScheduler;
    /**
     * Replaced as a whole by clear(). Callbacks read this field each time they run, so a response
     * that arrives after clear() writes into the new cache.
     */
    private CompositeDataCache cache;
    /**
     * Set by EagerlyCacheAndAllowCancelling for the most recent requestCompositeEvent call only.
     * It is null when nothing is pending or after the runnable has run.
     */
    private Runnable clearPendingCalls;

    public PrivateCompositeDataStore(CurrentTimeProvider currentTimeProvider,
                                     AppPreferences appPreferences,
                                     MBERetrofitClient mbeRetrofitClient,
                                     UserRepository userRepository,
                                     VhaCommandExecutor vhaCommandExecutor,
                                     VhaCommandRepository vhaCommandRepository,
                                     CompositeUserMapper compositeUserMapper,
                                     VehicleContextRepository vehicleContextRepository,
                                     Scheduler mainThreadScheduler) {
        this.currentTimeProvider = currentTimeProvider;
        this.appPreferences = appPreferences;
        this.mbeRetrofitClient = mbeRetrofitClient;
        this.userRepository = userRepository;
        this.vhaCommandExecutor = vhaCommandExecutor;
        this.vhaCommandRepository = vhaCommandRepository;
        this.vehicleContextRepository = vehicleContextRepository;
        this.compositeUserMapper = compositeUserMapper;
        this.mainThreadScheduler = mainThreadScheduler;
        this.cache = new CompositeDataCache();
    }

    @Override
    public Observable<CompositeEvent> requestCompositeEvent() {
        return userRepository
                .fetchMe()
                .flatMap(new Func1<MeResponse, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(MeResponse meResponse) {
                        User user = meResponse.getUser();
                        App app = meResponse.getApp();
                        cache.user = user;
                        cache.app = app;
                        // The root URL is stored and the executor updated before any vehicle fetch
                        // below. This makes the VHA calls in this pass use the URL from this
                        // response.
                        appPreferences.setVhaRootUrl(app.appRemoteConfiguration().vhaRootUrl());
                        vhaCommandExecutor.updateVhaRetrofitClient();

                        List<Vehicle> vehicles = user.vehicles();
                        // This error is returned straight from flatMap, outside the onErrorReturn
                        // below. It therefore reaches the caller as an error rather than being
                        // swallowed.
                        if (vehicles.isEmpty()) {
                            return Observable.error(new NoVehiclesException());
                        }

                        Iterable<Observable<Void>> vehicleSignals = Iterables.map(vehicles, new Function<Observable<Void>, Vehicle>() {
                            @Override @Nullable
                            public Observable<Void> call(@Nullable final Vehicle vehicle) {
                                final String vin = vehicle.getVin();

                                // combineLatest waits until all four sources have emitted once.
                                // The combined values are discarded because the doOnNext handlers
                                // have already stored them in the cache. toSingle makes the
                                // context and converant sources fail unless they emit exactly one
                                // item.
                                return Observable.combineLatest(getDoorStatus(vin), getAuxHeatStatus(vin), getVehicleContext(vin).toSingle().toObservable(), getVehicleConverant(vin).toSingle().toObservable(), new Func4<VhaFeatureState, VhaFeatureState, VehicleContext, VehicleConverant, Void>() {
                                    @Override
                                    public Void call(VhaFeatureState doorState, VhaFeatureState auxHeatState, VehicleContext vehicleContext, VehicleConverant converant) {
                                        return null;
                                    }
                                });
                            }
                        });
                        // Joins all vehicles into one signal. onErrorReturn turns any failure into
                        // a single null item and then ends the stream, so the switchMap still
                        // builds an event from whatever reached the cache.
                        return Observable
                                .combineLatest(Iterables.asList(vehicleSignals), new FuncN<Void>() {
                                    @Override
                                    public Void call(Object... args) {
                                        return null;
                                    }
                                }).onErrorReturn(new NullFunc<Void>()).observeOn(mainThreadScheduler);
                    }
                })
                .switchMap(new Func1<Void, Observable<CompositeEvent>>() {
                    @Override
                    public Observable<CompositeEvent> call(Void aVoid) {
                        return getCompositeEvent();
                    }
                })
                .compose(new EagerlyCacheAndAllowCancelling());
    }

    /**
     * A cached VIN yields a null item, because only the arrival matters and the value is read from
     * vehicleModels later. Otherwise the converant is fetched and stored. Errors are logged and
     * still propagate.
     */
    private Observable<VehicleConverant> getVehicleConverant(final String vin) {
        return cache.vehicleModels.containsKey(vin) ? Observable.<VehicleConverant>just(null) : vhaCommandExecutor.getConverant(vin)
                .doOnNext(new Action1<VehicleConverant>() {
                    @Override
                    public void call(VehicleConverant coverant) {
                        cache.vehicleModels.put(vin, coverant);
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e("VehicleConverant error", throwable);
                    }
                });


    }

    private Observable<VehicleContext> getVehicleContext(final String vin) {
        // Starts a detached fetch only when the VIN has no cached context. A failed fetch leaves
        // the key absent, so the next request tries again.
        if (!cache.vehicleContexts.containsKey(vin)) {
            //Just load once and then get from cache
            vehicleContextRepository.get(vin).subscribe(new Action1<VehicleContext>() {
                @Override
                public void call(VehicleContext vehicleContext) {
                    cache.vehicleContexts.put(vin, vehicleContext);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    //Ignore error and serve data from cache
                    Timber.e("Could not fetch vehicleContext", throwable);
                }
            });
        }
        // Emits whatever the cache holds at this moment. If the repository answers asynchronously,
        // the first call emits null and the fetched context only shows up in later events.
        return Observable.just(cache.vehicleContexts.get(vin));
    }

    /**
     * Maps every emission of the current VIN to a new event built from the cache. The event is
     * stamped with the time of that mapping, not the time of the fetch.
     */
    private Observable<CompositeEvent> getCompositeEvent() {
        return appPreferences.getCurrentVinObservable()
                .map(new Func1<String, CompositeEvent>() {
                    @Override
                    public CompositeEvent call(String selectedVehicleVin) {
                        // The user is null before the first fetchMe or after clear(). In that case
                        // a null event is emitted instead of merging.
                        if (cache.user == null) {
                            return null;
                        }
                        CompositeUser compositeUser = compositeUserMapper.merge(cache.user, cache.vhaDoorStates, cache.vhaAuxHeatStates, cache.vehicleContexts, cache.vehicleModels, selectedVehicleVin);
                        DateTime timestamp = currentTimeProvider.getDateTime();
                        return CompositeEvent.create(timestamp, compositeUser, cache.app);
                    }
                });
    }


    /**
     * Needs cache.user to be set, because findVehicle reads it. Each request refetches the state;
     * no cached value is checked first.
     */
    private Observable<VhaFeatureState> getDoorStatus(final String vin) {
        Vehicle vehicle = findVehicle(vin);

        // When the vehicle cannot report lock state, a null item still lets combineLatest proceed.
        // The door map then keeps no entry for this VIN.
        if (!vehicle.doorLockStateCanBeKnown()) {
            return Observable.just(null);
        }

        return vhaCommandRepository.get(vin, VhaFeature.DOORS).doOnNext(new Action1<VhaFeatureState>() {
            @Override
            public void call(VhaFeatureState vhaFeatureState) {
                cache.vhaDoorStates.put(vin, vhaFeatureState);
            }
        });
    }

    /**
     * Same pattern as getDoorStatus, but for the aux-heat feature and map.
     */
    private Observable<VhaFeatureState> getAuxHeatStatus(final String vin) {
        Vehicle vehicle = findVehicle(vin);

        if (!vehicle.auxHeatStateCanBeKnown()) {
            return Observable.just(null);
        }

        return vhaCommandRepository.get(vin, VhaFeature.AUX_HEAT).doOnNext(new Action1<VhaFeatureState>() {
            @Override
            public void call(VhaFeatureState vhaFeatureState) {
                cache.vhaAuxHeatStates.put(vin, vhaFeatureState);
            }
        });
    }

    @Override
    public synchronized void clearPendingCalls() {
        if (clearPendingCalls != null) {
            clearPendingCalls.run();
        }
    }

    @Override
    public synchronized void clear() {
        clearPendingCalls();
        cache = new CompositeDataCache();
    }

    @Override
    public Observable<Void> deleteMe() {
        final ReplaySubject<Void> replaySubject = ReplaySubject.create();

        userRepository
                .deleteMe()
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        clear();
                        return null;
                    }
                })
                .subscribe(replaySubject);

        return replaySubject;
    }

    @Override
    public Observable<CompositeEvent> updateWork(final FavoriteLocation work) {
        return userRepository.updateWork(work)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user != null) {
                            cache.user = User.create(
                                    cache.user.ciam(),
                                    cache.user.settings(),
                                    cache.user.favorites(),
                                    cache.user.vehicles(),
                                    cache.user.home(),
                                    work
                            );
                        }

                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> updateHome(final FavoriteLocation home) {
        return userRepository.updateHome(home)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user != null) {
                            cache.user = User.create(
                                    cache.user.ciam(),
                                    cache.user.settings(),
                                    cache.user.favorites(),
                                    cache.user.vehicles(),
                                    home,
                                    cache.user.work()
                            );
                        }

                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> updateNotifyOnTraffic(final boolean isChecked) {
        if (isChecked) {
            appPreferences.setPushNotificationsEnabled(true);
        }

        Map<String, Boolean> update = new HashMap<>();
        update.put("notifyOnTraffic", isChecked);
        return userRepository.updateSettings(update)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user != null) {
                            // Settings are changed in place on the cached user rather than through
                            // a rebuilt User.
                            cache.user.settings().notifyOnTraffic = isChecked;
                        }
                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> updateTrackAppUsage(final boolean isChecked) {
        Map<String, Boolean> update = new HashMap<>();
        update.put("trackAppUsage", isChecked);
        return userRepository.updateSettings(update)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user != null) {
                            cache.user.settings().trackAppUsage = isChecked;
                        }
                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> updateNotifyOnNewsfeed(final boolean isChecked) {
        // The local preference is written before the server call. It stays changed even if the
        // request fails.
        appPreferences.setPushHotnewsEnabled(isChecked);

        Map<String, Boolean> update = new HashMap<>();
        update.put("notifyOnNewsfeed", isChecked);
        return userRepository.updateSettings(update)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cacheIsHot()) {
                            cache.user.settings().notifyOnNewsfeed = isChecked;
                        }
                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> updateFavorite(final FavoriteLocation favoriteLocation) {
        return userRepository.updateFavorite(favoriteLocation)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user == null) {
                            return null;
                        }

                        // Falls back to a new empty list when the user has no favorites.
                        List<FavoriteLocation> favoriteLocations = Options.orSome(cache.user.favorites(), new ArrayList<FavoriteLocation>());
                        // Only the first entry with a matching frontendId is replaced.
                        // Objects.equals also lets a null id match an entry whose id is null.
                        for (int i = 0; i < favoriteLocations.size(); i++) {
                            if (Objects.equals(favoriteLocations.get(i).frontendId(), favoriteLocation.frontendId())) {
                                favoriteLocations.set(i, favoriteLocation);
                                break;
                            }
                        }


                        // Example: with [A(id1), B(id2)], updating A'(id1) replaces index 0, and
                        // contains then finds it, so nothing is added. A new C(id3) matches
                        // nothing and is appended to give [A, B, C].
                        if (!favoriteLocations.contains(favoriteLocation)) {
                            favoriteLocations.add(favoriteLocation);
                        }


                        cache.user = User.create(cache.user.ciam(), cache.user.settings(), favoriteLocations, cache.user.vehicles(),
                                cache.user.home(), cache.user.work());

                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> deleteFavorite(final String frontendId) {
        return userRepository.deleteFavorite(frontendId)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user == null || cache.user.favorites() == null) {
                            return null;
                        }

                        Iterable<FavoriteLocation> toDelete = Iterables.filter(cache.user.favorites(), new BooleanFunction<FavoriteLocation>() {
                            @Override
                            public Boolean call(FavoriteLocation favoriteLocation) {
                                return frontendId.equals(favoriteLocation.frontendId());
                            }
                        });

                        // The matches are collected into a list first, then removed from the
                        // cached favorites list in place.
                        cache.user.favorites().removeAll(Iterables.asList(toDelete));
                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> deleteHome() {
        return userRepository.deleteHome()
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        if (cache.user != null) {
                            cache.user = User.create(
                                    cache.user.ciam(),
                                    cache.user.settings(),
                                    cache.user.favorites(),
                                    cache.user.vehicles(),
                                    null,
                                    cache.user.work()
                            );
                        }

                        return null;
                    }
                })
                .flatMap(new CompositeEventGenerator())
                .compose(new EagerCache());
    }

    @Override
    public Observable<CompositeEvent> updateVehicleSettings(final String vin, final VehicleSettings vehicleSettings) {
        Settings.VehicleSettings newSettings = new Settings.VehicleSettings(vin);
        newSettings.notifyOnUnlocked = vehicleSettings.notifyOnUnlocked();
        newSettings.lastMileNavigation = vehicleSettings.lastMileNavigation();

        final ReplaySubject<Void> settingsUpdateSubject = ReplaySubject.create();
        mbeRetrofitClient.updateVehicleSettings(vin, newSettings, new ResponseCallback() {
            @Override
            public void success(Response response) {
                if (cacheIsHot()) {
                    // Only an existing settings entry for this VIN is patched. If none is found,
                    // the cache is left unchanged but success is still emitted.
                    Settings.VehicleSettings settings = Settings.VehicleSettings.findSettingsForVin(vin, cache.user.settings().vehicleSettings);
                    if (settings != null) {
                        settings.notifyOnUnlocked = vehicleSettings.notifyOnUnlocked();
                        settings.lastMileNavigation = vehicleSettings.lastMileNavigation();
                    }
                }

                settingsUpdateSubject.onNext(null);
                settingsUpdateSubject.onCompleted();
            }

            @Override
            public void failure(RetrofitError error) {
                settingsUpdateSubject.onError(error);
            }
        });

        // Unlike the other updates, this does not check cacheIsHot. getCompositeEvent itself emits
        // a null event while no user is cached.
        return settingsUpdateSubject.flatMap(new Func1<Void, Observable<CompositeEvent>>() {
            @Override
            public Observable<CompositeEvent> call(Void aVoid) {
                return getCompositeEvent().first();
            }
        });
    }

    /**
     * The cache counts as loaded once fetchMe has stored a user. The maps may still be empty at
     * that point.
     */
    private boolean cacheIsHot() {
        return cache.user != null;
    }

    /**
     * Precondition: cache.user is non-null. The VIN is compared with equals on each vehicle's own
     * VIN.
     */
    private Vehicle findVehicle(final String vin) {
        return Iterables.findFirst(cache.user.vehicles(), new Function<Boolean, Vehicle>() {
            @Override
            public Boolean call(Vehicle vehicle) {
                return vehicle.getVin().equals(vin);
            }
        });
    }

    /**
     * Subscribes to the upstream at compose time and replays every event to later subscribers. It
     * exposes the subscription through clearPendingCalls so clear() can cancel it.
     */
    private class EagerlyCacheAndAllowCancelling implements Observable.Transformer<CompositeEvent, CompositeEvent> {
        @Override
        public Observable<CompositeEvent> call(Observable<CompositeEvent> compositeEventObservable) {
            final ReplaySubject<CompositeEvent> replaySubject = ReplaySubject.create();
            final Subscription subscription = compositeEventObservable.subscribe(replaySubject);

            // Overwrites any earlier hook, so only the latest composite request can be cancelled
            // this way.
            clearPendingCalls = new Runnable() {
                @Override
                public void run() {
                    // Cancelling unsubscribes the upstream and fails the subject, so current and
                    // future subscribers receive this exception. The hook then removes itself.
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                        replaySubject.onError(new Exception("Request was cancelled with PrivateCompositeDataStore#clearPendingCalls"));
                    }

                    clearPendingCalls = null;
                }
            };

            return replaySubject;
        }
    }

    /**
     * Used with onErrorReturn. Any error becomes a single null item, after which the stream
     * completes.
     */
    private static class NullFunc<T> implements Func1<Throwable, T> {
        @Override
        public T call(Throwable throwable) {
            return null;
        }
    }

    /**
     * Takes only the first event, so each update's Observable emits once. It emits null when no
     * user is cached.
     */
    private class CompositeEventGenerator implements Func1<Void, Observable<CompositeEvent>> {
        @Override
        public Observable<CompositeEvent> call(Void aVoid) {
            return cacheIsHot() ? getCompositeEvent().first() : Observable.<CompositeEvent>just(null);
        }
    }

    /**
     * All maps are keyed by VIN. user and app come from the latest fetchMe.
     */
    private static class CompositeDataCache {
        User user;
        App app;
        final Map<String, VhaFeatureState> vhaDoorStates = new HashMap<>();
        final Map<String, VhaFeatureState> vhaAuxHeatStates = new HashMap<>();
        final Map<String, VehicleContext> vehicleContexts = new HashMap<>();
        /**
         * Holds converants. Having a key here stops getVehicleConverant from fetching again for
         * that VIN.
         */
        final Map<String, VehicleConverant> vehicleModels = new HashMap<>();
    }
}
