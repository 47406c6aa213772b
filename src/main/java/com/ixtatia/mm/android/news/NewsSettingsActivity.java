/*
 * setupLayout injects the fields and wires the back button; each onResume loads the topics and
 * builds one check box per topic. Toggling a box updates that topic object and sends the whole
 * list. On success the news feed cache is cleared; on failure a toast is shown and the topics are
 * loaded afresh. All requests run on the io scheduler, answer on the main thread and are
 * registered through addSubscription.
 */
package com.ixtatia.mm.android.news;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.news.model.NewsTopic;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The news topics of the user's news filter, one check box each. A change is sent at once; the
 * news feed is then loaded again with the new choice.
 */
public class NewsSettingsActivity extends BaseAuthenticatedActivity {

    @Inject
    NewsFeedRepository newsFeedRepository;

    @Inject
    NewsFeedSettingsRepository newsFeedSettingsRepository;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    private LinearLayout topicContainer;

    public static Intent createIntent(Context context) {
        return new Intent(context, NewsSettingsActivity.class);
    }

    @Override
    protected void setupLayout() {
        // Injection runs first because onResume reads the injected repositories.
        OscarApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.news_settings_activity);
        topicContainer = findViewById(R.id.news_settings_topics);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // first() takes one list and completes, so a later emission does not rebuild the boxes.
        addSubscription(newsFeedSettingsRepository.loadTopics()
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTopics, networkFailureToastHandler));
    }

    private void showTopics(List<NewsTopic> topics) {
        topicContainer.removeAllViews();
        for (NewsTopic topic : topics) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(topic.getTitle());
            // The state is set before the listener is attached, so filling in the boxes sends
            // nothing.
            checkBox.setChecked(topic.getSelected());
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                // The listener changes the shared topic object, so the list sent next holds every
                // box's current state.
                topic.setSelected(checked);
                saveTopics(topics);
            });
            topicContainer.addView(checkBox);
        }
    }

    /**
     * On failure the topics are shown again as the service holds them.
     */
    private void saveTopics(List<NewsTopic> topics) {
        addSubscription(newsFeedSettingsRepository.updateTopics(topics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> newsFeedRepository.clearCache(), throwable -> {
                    networkFailureToastHandler.call(throwable);
                    // The settings cache is cleared before onResume so that the reload asks the
                    // service.
                    newsFeedSettingsRepository.clearCache();
                    onResume();
                }));
    }
}
