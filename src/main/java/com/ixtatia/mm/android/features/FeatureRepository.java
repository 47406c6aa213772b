package com.ixtatia.mm.android.features;

import com.ixtatia.mm.android.RetrofitClientFactory;

import javax.inject.Inject;

/** The feature statuses per vehicle, under the name the older screens use. */
public class FeatureRepository extends FeatureStatusRepository {

    @Inject
    public FeatureRepository(RetrofitClientFactory retrofitClientFactory) {
        super(retrofitClientFactory);
    }
}
