/*
 * Builds and holds one session's graph of data objects: the repositories, a composite data store
 * and a monitor that watches vehicle command statuses. The constructor only stores the long-lived
 * clients and helpers. createNewSession wires them into new instances around a single
 * VhaCommandExecutor that all the others share. The accessors hand out whatever the last
 * createNewSession call produced.
 */
package com.ixtatia.mm.android.data;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.context.VehicleContextRepository;
import com.ixtatia.mm.android.data.context.VehicleContextRetrofitClient;
import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.data.mbe.UserRepository;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.CompositeUserMapper;
import com.ixtatia.mm.android.model.PrivateCompositeDataStore;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.ixtatia.mm.android.vha.data.VhaCommandExecutor;
import com.ixtatia.mm.android.vha.data.VhaCommandRepository;
import com.ixtatia.mm.android.vha.data.VhaCommandStateRepository;
import com.ixtatia.mm.android.vha.data.VhaRetrofitClient;

import rx.Scheduler;

public class DataAccessSessionProvider {
    private final AppPreferences appPreferences;
    private final MBERetrofitClient mbeRetrofitClient;
    private final CurrentTimeProvider currentTimeProvider;
    private final VehicleContextRetrofitClient vehicleContextRetrofitClient;
    private final CompositeUserMapper compositeUserMapper;
    private final VhaCommandResultCheckingAlarmReceiver.Controller vhaCommandCheckingController;
    private final OmnitureAnalytics omnitureAnalytics;
    private final Scheduler mainThreadScheduler;
    private VhaRetrofitClient vhaRetrofitClient;

    /**
     * Session-scoped objects. Each is null until createNewSession first runs, and each is replaced
     * on every later call, so callers should fetch them again after a new session starts.
     */
    private CompositeDataStore compositeDataStore;
    private UserRepository userRepository;
    private VhaCommandStateRepository vhaCommandStateRepository;
    private VhaCommandRepository vhaCommandRepository;
    private VehicleContextRepository vehicleContextRepository;

    public DataAccessSessionProvider(
            AppPreferences appPreferences,
            MBERetrofitClient mbeRetrofitClient,
            CurrentTimeProvider currentTimeProvider,
            VehicleContextRetrofitClient vehicleContextRetrofitClient,
            CompositeUserMapper compositeUserMapper,
            VhaCommandResultCheckingAlarmReceiver.Controller vhaCommandCheckingController,
            OmnitureAnalytics omnitureAnalytics,
            Scheduler mainThreadScheduler,
            VhaRetrofitClient vhaRetrofitClient) {

        this.appPreferences = appPreferences;
        this.mbeRetrofitClient = mbeRetrofitClient;
        this.currentTimeProvider = currentTimeProvider;
        this.vehicleContextRetrofitClient = vehicleContextRetrofitClient;
        this.compositeUserMapper = compositeUserMapper;
        this.vhaCommandCheckingController = vhaCommandCheckingController;
        this.omnitureAnalytics = omnitureAnalytics;
        this.mainThreadScheduler = mainThreadScheduler;
        this.vhaRetrofitClient = vhaRetrofitClient;
    }

    /**
     * Builds a whole new graph before touching any field, so the accessors keep returning the
     * previous session's objects until the assignments at the end of this method.
     */
    public void createNewSession() {
        ForceMbeAdminSyncMonitor forceMbeAdminSyncMonitor = new ForceMbeAdminSyncMonitor();

        // This one executor instance goes to the command repository, the private store, the sync
        // monitor and the state repository, so all of them work against the same command executor.
        VhaCommandExecutor vhaCommandExecutor = new VhaCommandExecutor(appPreferences, vhaRetrofitClient);
        VhaCommandRepository vhaCommandRepository = new VhaCommandRepository(vhaCommandExecutor, vhaCommandCheckingController);
        UserRepository userRepository = new UserRepository(mbeRetrofitClient);
        VehicleContextRepository vehicleContextRepository = new VehicleContextRepository(vehicleContextRetrofitClient);

        PrivateCompositeDataStore privateCompositeDataStore = new PrivateCompositeDataStore(
                currentTimeProvider,
                appPreferences,
                mbeRetrofitClient,
                userRepository,
                vhaCommandExecutor,
                vhaCommandRepository,
                compositeUserMapper,
                vehicleContextRepository,
                mainThreadScheduler);

        CompositeDataStore compositeDataStore = new CompositeDataStore(
                privateCompositeDataStore, omnitureAnalytics);

        // The monitor starts only after compositeDataStore exists, because its status callback
        // clears the store's pending calls and requests a composite event.
        forceMbeAdminSyncMonitor.start(vhaCommandExecutor, userRepository, compositeDataStore);

        this.compositeDataStore = compositeDataStore;
        this.userRepository = userRepository;
        // The state repository is created only here and is not passed into the private store,
        // unlike the other repositories.
        this.vhaCommandStateRepository = new VhaCommandStateRepository(vhaCommandExecutor);
        this.vhaCommandRepository = vhaCommandRepository;
        this.vehicleContextRepository = vehicleContextRepository;
    }

    public CompositeDataStore compositeDataStore() {
        return compositeDataStore;
    }

    public UserRepository userRepository() {
        return userRepository;
    }

    public VhaCommandStateRepository vhaCommandStateRepository() {
        return vhaCommandStateRepository;
    }

    public VhaCommandRepository vhaCommandRepository() {
        return vhaCommandRepository;
    }

    public VehicleContextRepository vehicleContextRepository() {
        return vehicleContextRepository;
    }
}
