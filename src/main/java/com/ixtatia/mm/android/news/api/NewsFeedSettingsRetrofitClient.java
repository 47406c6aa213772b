package com.ixtatia.mm.android.news.api;

import com.ixtatia.mm.android.news.model.NewsTopic;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit interface of the user's news filter (urls.newsFilterUrl): the topics with the user's
 * choice, read and written as a whole.
 */
public interface NewsFeedSettingsRetrofitClient {

    @GET("/topics")
    Observable<List<NewsTopic>> getTopics(@Query("language") String language);

    @PUT("/topics")
    Observable<Void> updateTopics(@Body List<NewsTopic> topics);
}
