/*
 * Runs the splash sequence and tells its listener when it is done. onCreate injects mainHandler,
 * onCreateView binds imageView, curtain and loadSpinner, and onActivityCreated starts the chain.
 * The curtain fades to transparent over the platform short animation time. After that same delay,
 * the frame animation plays on imageView with a callback that schedules the spinner and calls
 * onSplashFinished. Exceptions while starting the fade or inside that callback still lead to
 * onSplashFinished.
 */
package com.ixtatia.mm.android.onboarding.appstart.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.FrameAnimationDrawable;
import com.ixtatia.mm.android.view.LoadingSpinner;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashFragment extends Fragment{
    /**
     * These are package-private so the generated SplashFragment$$ViewBinder can assign and clear
     * them directly.
     */
    ImageView imageView;
    View curtain;
    LoadingSpinner loadSpinner;
    private ISplashScreenListener listener;
    /**
     * SplashFragment_MembersInjector fills this during onCreate. If it is null, showSpinnerDelayed
     * shows the spinner at once.
     */
    @Inject
    protected Handler mainHandler;

    public interface ISplashScreenListener {
        void onSplashFinished();
    }

    private void showLoadSpinner() {
        // The spinner is started before it becomes visible, so it is already animating when it
        // appears.
        loadSpinner.startSpinning();
        loadSpinner.setVisibility(View.VISIBLE);
    }

    private void fadeOutCurtain() {
        // config_shortAnimTime is a platform integer resource in milliseconds, and it sets both
        // the fade length and the delay before the frame animation.
        int shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        curtain.animate()
                .alpha(0f)
                .setDuration(shortAnimationDuration);

        // This is passed to animateAsset as its callback. If scheduling the spinner throws, the
        // catch still reports the splash as finished.
        Runnable showSpinnerRunnable = () -> {
            try {
                showSpinnerDelayed();
                listener.onSplashFinished();
            } catch (Exception e) {
                listener.onSplashFinished();
            }
        };
        // new Handler() uses the looper of the calling thread, which is the one running
        // onActivityCreated. Waiting shortAnimationDuration lets the curtain fade end before the
        // frame animation starts.
        new Handler().postDelayed(() ->
                FrameAnimationDrawable.animateAsset(imageView, showSpinnerRunnable),
                shortAnimationDuration);
    }

    private void showSpinnerDelayed() {
        // With no injected handler, the spinner is shown without the one-second delay.
        if (mainHandler == null) {
            showLoadSpinner();
            return;
        }

        //Schedule showing the loading indicator after 1 second.
        mainHandler.postDelayed(() -> SplashFragment.this.showLoadSpinner(),
                TimeUnit.SECONDS.toMillis(1));
    }

    private void startSplashAnimation() {
        // If starting the fade or posting the delayed step throws, the splash ends at once instead
        // of leaving the listener waiting.
        try {
            fadeOutCurtain();
        } catch (Exception e) {
            listener.onSplashFinished();
        }
    }

    public static SplashFragment newInstance(ISplashScreenListener listener) {
        // The listener lives only in this field, so splash instances must come from this factory.
        SplashFragment splashFragment = new SplashFragment();
        splashFragment.listener = listener;
        return splashFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.splash, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation starts here, after onCreateView has bound the views it uses.
        startSplashAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OscarApplication.getInstance()
                .getAppComponent()
                .inject(this);

    }
}
