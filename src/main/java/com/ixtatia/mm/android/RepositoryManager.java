/*
 * Holds three lists of cacheable repositories and refreshes them on request: observable
 * repositories first, then single ones, then per-VIN ones. The lists are kept as given and are
 * only read by refresh.
 */
package com.ixtatia.mm.android;

import com.annimon.stream.Stream;
import com.ixtatia.mm.android.features.FeatureStatusRepository;

import java.util.List;

public class RepositoryManager {

    private List<? extends CacheableSingleRepository> singleRepositories;
    private List<? extends CacheableObservableRepository> observableRepositories;
    private List<? extends CacheablePerVinRepository> perVinRepositories;

    public RepositoryManager(List<? extends CacheableObservableRepository> observableRepositories,
                             List<? extends CacheableSingleRepository> singleRepositories,
                             List<? extends CacheablePerVinRepository> perVinRepositories) {
        this.singleRepositories = singleRepositories;
        this.observableRepositories = observableRepositories;
        this.perVinRepositories = perVinRepositories;
    }

    /**
     * Force refresh of all the repositories managed by this manager.
     */
    public void refresh() {
        Stream.of(observableRepositories).forEach(r -> r.refresh());
        Stream.of(singleRepositories).forEach(r -> r.refresh());
        Stream.of(perVinRepositories).forEach(r -> {
            // A FeatureStatusRepository in the per-VIN list gets refreshAll in place of refresh;
            // every other per-VIN repository gets its plain refresh.
            if (r instanceof FeatureStatusRepository) { 
              ((FeatureStatusRepository)r).refreshAll();
            } else {
                r.refresh();
            }
        });
    }
}
