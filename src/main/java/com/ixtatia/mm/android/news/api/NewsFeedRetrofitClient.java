package com.ixtatia.mm.android.news.api;

import com.ixtatia.mm.android.news.model.NewsFeed;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit interface of the news feed service. Its base is the configured newsfeed URL with the
 * last path segment trimmed (RetrofitClientFactory), which the path below puts back.
 */
public interface NewsFeedRetrofitClient {

    /**
     * topics is the comma separated list of the user's selected topic ids; null sends no filter.
     */
    @GET("/newsfeed")
    Observable<NewsFeed> getNewsFeed(@Query("language") String language,
                                     @Query("country") String country,
                                     @Query("topics") String topics);
}
