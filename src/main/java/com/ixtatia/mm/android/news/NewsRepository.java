/*
 * Fetches the news feed over HTTP, parses the JSON into NewsArticle values and caches the outcome
 * in a ReplaySubject. getFeed takes the first URL from the URL source, enqueues an OkHttp call and
 * pushes one NewsFeed or an error into the subject, which later callers reuse while the cache
 * stays valid. getArticle forces a new fetch and then searches that feed by id. Cache fields and
 * subject emissions are touched only while holding the instance lock.
 */
package com.ixtatia.mm.android.news;

import com.ixtatia.mm.android.util.Function;
import com.ixtatia.mm.android.util.Iterables;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class NewsRepository {
    private final OkHttpClient okHttpClient;
    private final Observable<String> newsFeedUrlSource;
    /**
     * Subject of the most recent fetch; it replays its feed or error to every subscriber,
     * including late ones.
     */
    private ReplaySubject<NewsFeed> cachedNewsFeed;
    /**
     * Default locale when the cached fetch started; checkReadNewsFeedFromCache compares it by
     * reference.
     */
    private Locale lastKnownDefaultLocale;
    private ObjectMapper objectMapper;
    /**
     * Set by getArticle so that the next getFeed skips the cache; cleared when a new fetch starts.
     */
    private boolean needsCacheRefresh;

    public NewsRepository(OkHttpClient okHttpClient, Observable<String> newsFeedUrlSource, ObjectMapper objectMapper) {
        this.okHttpClient = okHttpClient;
        this.newsFeedUrlSource = newsFeedUrlSource;
        this.objectMapper = objectMapper;
        lastKnownDefaultLocale = Locale.getDefault();
    }

    public Observable<NewsFeed> getFeed() {
        // The cache check and the creation of a new subject happen under the lock,
        // so callers that find a valid cache share the same subject.
        final ReplaySubject<NewsFeed> newsFeed;
        synchronized (NewsRepository.this) {
            // A subject that is still waiting for its response also counts as valid, so concurrent
            // callers share one request.
            if(checkReadNewsFeedFromCache()) {
                return cachedNewsFeed;
            }
            lastKnownDefaultLocale = Locale.getDefault();
            cachedNewsFeed = ReplaySubject.create();
            newsFeed = cachedNewsFeed;
            needsCacheRefresh = false;
        }

        // The first URL emitted by the source starts a network request into this call's subject.
        newsFeedUrlSource.take(1).subscribe(new Action1<String>() {
            @Override
            public void call(String newsFeedUrl) {
                final Request request = new Request.Builder().url(newsFeedUrl).build();
                final Call networkCall = okHttpClient.newCall(request);
                // enqueue is asynchronous, so getFeed returns the subject before any result
                // arrives.
                networkCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Once the subject holds an error, hasThrowable makes the next getFeed
                        // start a new fetch.
                        synchronized (NewsRepository.this) {
                            newsFeed.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        try {
                            // id, title, shortdesc and images are required for each article. A
                            // missing one throws, and the catch below turns that into an error on
                            // the subject.
                            JsonNode results = objectMapper.readTree(response.body().byteStream()).get("results");
                            Iterable<NewsArticle> items = Iterables.map(results, new Function<NewsArticle, JsonNode>() {
                                @Override
                                public NewsArticle call(JsonNode jsonNode) {
                                    String id = jsonNode.get("id").asText();
                                    String title = jsonNode.get("title").asText();
                                    String shortdesc = jsonNode.get("shortdesc").asText();
                                    JsonNode images = jsonNode.get("images");
                                    String imageUrl = getImageUrlOfBestMatchingPicture(images);
                                    JsonNode details = jsonNode.get("details");
                                    // details and its shortdesc_html are optional. Without them
                                    // the value stays an empty string, and a missing media array
                                    // gives an empty list.
                                    String shortdesc_html = "";
                                    if (details != null) {
                                        if (details.get("shortdesc_html") != null) {
                                            shortdesc_html = details.get("shortdesc_html").asText();
                                        }
                                    }
                                    NewsArticle article;
                                    if (details != null) {
                                        if (details.get("media") != null) {
                                            JsonNode medias = details.get("media");
                                            // The plain shortdesc becomes the article's content,
                                            // and shortdesc_html becomes its shortDescHtml.
                                            article = NewsArticle.create(id, title, imageUrl, shortdesc, shortdesc_html, getMedias(medias));

                                        } else {
                                            article = NewsArticle.create(id, title, imageUrl, shortdesc, shortdesc_html, new ArrayList<NewsArticleMedia>());
                                        }
                                    } else {
                                        article = NewsArticle.create(id, title, imageUrl, shortdesc, shortdesc_html, new ArrayList<NewsArticleMedia>());
                                    }
                                    return article;
                                }
                            });

                            synchronized (NewsRepository.this) {
                                // Later subscribers get both the feed and the completion replayed.
                                newsFeed.onNext(NewsFeed.create(Iterables.asList(items)));
                                newsFeed.onCompleted();
                            }
                        } catch (IOException | RuntimeException e) {
                            synchronized (NewsRepository.this) {
                                newsFeed.onError(e);
                            }
                        }
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error from the URL source fails this fetch the same way.
                synchronized (NewsRepository.this) {
                    newsFeed.onError(throwable);
                }
            }
        });

        return newsFeed;
    }

    /**
     * Each media element needs title, type and link; a missing one makes get return null and
     * asText throw, failing the whole feed. create takes its arguments in the order title, link,
     * type.
     */
    private List<NewsArticleMedia> getMedias(JsonNode medias){

        List<NewsArticleMedia> mediasArray = new ArrayList<>();

        for (int i = 0; i < medias.size(); i++){
            String title = medias.get(i).get("title").asText();
            String type = medias.get(i).get("type").asText();
            String link = medias.get(i).get("link").asText();

            mediasArray.add(NewsArticleMedia.create( title, link ,type ));

        }

        return mediasArray;
    }

    /**
     * The cache is reused only when a subject exists, it has no error, the default Locale is the
     * same instance it was created under, and no refresh is pending.
     */
    private boolean checkReadNewsFeedFromCache() {
        return cachedNewsFeed != null &&
                !cachedNewsFeed.hasThrowable() &&
                Locale.getDefault() == lastKnownDefaultLocale &&
                !needsCacheRefresh;
    }

    /**
     * Setting the flag before getFeed makes that call fetch again. An unknown id ends in an error
     * rather than an empty stream.
     */
    public Observable<NewsArticle> getArticle(final String id) {
            synchronized (NewsRepository.this) {
                needsCacheRefresh = true;
            }
            return getFeed().flatMap(new Func1<NewsFeed, Observable<? extends NewsArticle>>() {
                @Override
                public Observable<? extends NewsArticle> call(NewsFeed newsFeed) {
                    final NewsArticle newsArticle = findFirstArticleWithId(newsFeed, id);
                    return newsArticle != null ? Observable.just(newsArticle) : Observable.<NewsArticle>error(new Exception(String.format("article (id = %s)not found", id)));
                }
            });
    }

    /**
     * The caller treats a null result as "not found".
     */
    private NewsArticle findFirstArticleWithId(NewsFeed newsFeed, final String id) {
      return Iterables.findFirst(newsFeed.articles(), new Function<Boolean, NewsArticle>() {
        @Override
        public Boolean call(NewsArticle newsArticle) {
          return id.equals(newsArticle.id());
        }
      });
    }

    /**
     * Picks the picture whose width is closest to 1000. While the current best is wider than 1000,
     * any narrower picture replaces it; otherwise only a picture of width at most 1000 that is
     * closer to 1000 does. For widths 1200, 800, 950: 800 replaces 1200, then 950 replaces 800
     * (distance 50 < 200), giving 950. An empty array gives a null image URL.
     */
    private String getImageUrlOfBestMatchingPicture(JsonNode images) {
        if (images.size() < 1) {
            return null;
        }
        JsonNode bestMatchingPicture = images.get(0);
        for (int i = 1; i < images.size(); i++) {
            int currentWidth = images.get(i).get("width").asInt();
            int bestWidth = bestMatchingPicture.get("width").asInt();

            if (bestWidth > 1000 && currentWidth < bestWidth) {
                 bestMatchingPicture = images.get(i);
             }
             else if (currentWidth <= 1000 && Math.abs(bestWidth - 1000) > Math.abs(currentWidth - 1000)) {
                 bestMatchingPicture = images.get(i);
             }
        }
      return bestMatchingPicture.get("url").asText();
    }
}
