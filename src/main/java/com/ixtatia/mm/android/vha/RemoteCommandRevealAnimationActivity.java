package com.ixtatia.mm.android.vha;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.controller.IRemoteCommandContract;
import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;
import com.ixtatia.mm.android.view.buttons.MmCommandExecutionButton;

import javax.inject.Inject;

/**
 * Base of the remote command screens that page through their information (layout
 * remote_command_activity_vclass): each page comes from {@link #createView(ViewGroup, int)}, and
 * its execution button has to be held until a circular reveal covers the screen; then
 * {@link #onReveal(View)} runs the command. The presenter reports view models through
 * {@link #onViewModelUpdated(RemoteCommandViewModel)}.
 */
public abstract class RemoteCommandRevealAnimationActivity extends BaseAuthenticatedActivity
        implements RevealListener, IRemoteCommandContract.IRemoteCommandListener {

    @Inject
    CircularRevealAnimator circularRevealAnimator;
    @Inject
    CircularRevealAnimator circularRevealAnimatorAlt;
    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;
    @Inject
    OscarToast oscarToast;
    @Inject
    RotateAnimationProvider rotateAnimation;

    protected IRemoteCommandContract.IRemoteCommandPresenter presenter;

    /** The last view model the presenter reported, null before the first one. */
    protected RemoteCommandViewModel commandViewModel;

    private boolean revealing;

    @Override
    protected void setupLayout() {
        inject();
    }

    /** Injects this screen's fields; runs before the screen is built. */
    protected void inject() {
    }

    /** The screen's presenter; subclasses build it lazily. */
    protected IRemoteCommandContract.IRemoteCommandPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().resume();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewModelUpdated(RemoteCommandViewModel viewModel) {
        commandViewModel = viewModel;
        onDataUpdated();
        if (viewModel != null && viewModel.getFailureReason() != null) {
            onCommandFinished();
        }
    }

    @Override
    public void onError(Throwable error) {
        networkFailureToastHandler.call(error);
        onCommandFailed();
    }

    /** A new view model arrived; checks it and refreshes the pages. */
    public void onDataUpdated() {
        validateData();
    }

    /** Checks the new view model; by default only refreshes the pages. */
    void validateData() {
        refreshViews();
    }

    void refreshViews() {
        updateViews();
    }

    /** Runs before the pages are built again. */
    void onPrepare() {
    }

    /** Builds the pages again from the current view model. */
    void updateViews() {
        onPrepare();
        ViewPager pager = (ViewPager) findViewById(R.id.command_pager);
        if (pager == null) {
            return;
        }
        int current = pager.getCurrentItem();
        pager.setAdapter(new CommandPagerAdapter());
        ViewPagerIndicator indicator = (ViewPagerIndicator) findViewById(R.id.view_pager_indicator);
        if (indicator != null) {
            indicator.setViewPager(pager);
        }
        pager.setCurrentItem(Math.min(current, getPageCount() - 1));
    }

    /** The number of pages; the last one holds the execution button. */
    int getPageCount() {
        return 1;
    }

    /** The display mode the pages are built for; 1 shows a single page without indicator. */
    int getDisplayMode() {
        return getPageCount();
    }

    /** Pages before the command page that the tutorial sequence shows. */
    int getLayoutOffset() {
        return getPageCount() - 1;
    }

    /** Builds the page at the position; null leaves the page empty. */
    View createView(ViewGroup parent, int position) {
        return null;
    }

    /** True while a sent command is still being tracked. */
    boolean isPolling() {
        return false;
    }

    /** True while the command's state changes, so a new command is not allowed yet. */
    protected boolean isPreconditionActive() {
        return isPolling();
    }

    /** True while the command can't be sent: the button then only shows progress. */
    protected boolean isCommandAllowed() {
        return isPreconditionActive();
    }

    /** A command was sent after the PIN was entered. */
    void onCommandSent() {
    }

    /** The presenter reported an error. */
    void onCommandFailed() {
    }

    /** The vehicle reported why the last command failed. */
    void onCommandFinished() {
    }

    public void setupCloseButton(View closeButton) {
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> finish());
        }
    }

    /** Lets the button of a page run the command once held until the reveal is complete. */
    @SuppressLint("ClickableViewAccessibility")
    void updateExecutionButton(View view, MmCommandExecutionButton button) {
        if (button == null) {
            return;
        }
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isCommandAllowed()) {
                        return false;
                    }
                    startReveal(v);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (revealing) {
                        revealing = false;
                        circularRevealAnimator.collapse();
                        onRevealStopped();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    private void startReveal(View button) {
        CircularRevealLayout revealLayout = (CircularRevealLayout) findViewById(R.id.circular_reveal_layout);
        TextView message = (TextView) findViewById(R.id.reveal_text_message);
        if (revealLayout == null || message == null) {
            onReveal(button);
            return;
        }
        revealing = true;
        onRevealStarted();
        circularRevealAnimator.reveal(this, this, revealLayout, button, message);
        circularRevealAnimator.toggle();
    }

    /** A held button's reveal started. */
    void onRevealStarted() {
    }

    /** The button was let go: the reveal shrinks back unless it was complete. */
    void onRevealStopped() {
    }

    void showCommandError() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ConnectionError_RequestFailed)
                .setMessage(R.string.Notification_FailureCommand)
                .setPositiveButton(R.string.Okay, (dialog, which) -> dialog.dismiss())
                .show();
    }

    void showMessage(boolean isSuccess, int resourceId) {
        oscarToast.showToastWithFlag(getString(resourceId), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("EXECUTION_TYPE")) {
            onCommandSent();
        }
    }

    private class CommandPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Math.max(getPageCount(), 1);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createView(container, position);
            if (page == null) {
                page = new View(container.getContext());
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
