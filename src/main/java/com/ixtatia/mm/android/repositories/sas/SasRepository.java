/*
 * Caches vehicle image URLs keyed by FIN or VIN, filled asynchronously through SasRetrofitClient,
 * and clearCache empties the cache.
 */
package com.ixtatia.mm.android.repositories.sas;

import com.ixtatia.mm.android.RetrofitClientFactory;

import java.util.HashMap;

import org.pmw.tinylog.Logger;

public class SasRepository implements ISasRepository {

    private RetrofitClientFactory retrofitClientFactory;
    HashMap<String, String> imageUrls;

    public SasRepository(final RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
        imageUrls = new HashMap<>();
    }

    public void clearCache(){
        if (imageUrls != null) imageUrls.clear();
    }

    /**
     * Returns immediately. The URL lands in imageUrls when the call emits and replaces any earlier
     * entry for the same key, while failures are only logged.
     */
    public void loadVehicleImageUrl(String finOrVin) {
        retrofitClientFactory.getRetrofitClient(SasRetrofitClient.class)
                .flatMap(c -> c.getVehicleImageUrl(finOrVin))
                .subscribe(model -> {
                    String oldUrl = imageUrls.put(finOrVin, model.getUrl());
                }, e -> Logger.error(e));
    }
}
