package com.ixtatia.mm.android.guidevideos;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;

import rx.Observable;

/**
 * loadVideos sets vin before asking for the cached observable, because createObservable reads
 * the field rather than taking it as an argument.
 */
public class GuideVideoRepository extends CacheableObservableRepository<GuideVideoResponse> {

  private RetrofitClientFactory retrofitClientFactory;
  private String vin;

  public GuideVideoRepository(RetrofitClientFactory retrofitClientFactory) {
    this.retrofitClientFactory = retrofitClientFactory;
  }

  public Observable<GuideVideoResponse> loadVideos(String vin) {
    this.vin = vin;
    return getCachedObservable();
  }

  @Override
  protected Observable<GuideVideoResponse> createObservable() {
    return retrofitClientFactory
        .getRetrofitClient(GuideVideosRetrofitClient.class)
        .flatMap(client -> client.getVideos(vin));
  }
}
