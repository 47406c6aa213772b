package com.ixtatia.mm.android.news.api;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.news.model.NewsTopic;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * The user's news filter: the topics, cached until they are changed or the repositories are
 * refreshed.
 */
public class NewsFeedSettingsRepository extends CacheableObservableRepository<List<NewsTopic>> {

    private final RetrofitClientFactory retrofitClientFactory;
    private final LanguageHelper languageHelper;

    public NewsFeedSettingsRepository(RetrofitClientFactory retrofitClientFactory, LanguageHelper languageHelper) {
        this.retrofitClientFactory = retrofitClientFactory;
        this.languageHelper = languageHelper;
    }

    public Observable<List<NewsTopic>> loadTopics() {
        return getCachedObservable();
    }

    /**
     * The ids of the selected topics, in the order the service sends them.
     */
    public Observable<List<String>> loadSelectedTopicIds() {
        return loadTopics().map(topics -> {
            List<String> ids = new ArrayList<>();
            for (NewsTopic topic : topics) {
                if (topic.getSelected()) {
                    ids.add(topic.getId());
                }
            }
            return ids;
        });
    }

    /**
     * Sends the whole filter; once the service accepts it the cache is dropped, so the next load
     * reads the new choice.
     */
    public Observable<List<NewsTopic>> updateTopics(List<NewsTopic> topics) {
        return retrofitClientFactory.getRetrofitClient(NewsFeedSettingsRetrofitClient.class)
                .flatMap(client -> client.updateTopics(topics))
                .map(v -> topics)
                .doOnNext(t -> clearCache());
    }

    @Override
    protected Observable<List<NewsTopic>> createObservable() {
        return retrofitClientFactory.getRetrofitClient(NewsFeedSettingsRetrofitClient.class)
                .flatMap(client -> client.getTopics(languageHelper.toAcceptLanguage(Locale.getDefault())))
                .doOnError(throwable -> clearCache());
    }
}
