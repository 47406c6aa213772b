/*
 * Shows the selected vehicle's state as a pull-to-refresh list. When a user arrives,
 * loadVehicleStatus fetches that vehicle's feature status and configuration by VIN.
 * StatusListBuilder turns the pair into StatusItems, and StatusAdapter draws each item through a
 * StatusViewHolder. onResume starts a user subscription and a VHA-event subscription, and onPause
 * clears them, so both live only while the screen is resumed. A VHA event also reloads the status
 * and is forwarded to the host activity. DividerDecoration paints a line under each visible row.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.Tracker;
import com.ixtatia.mm.android.configuration.ConfigurationRepository;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.dashboard.BaseDashboardFragment;
import com.ixtatia.mm.android.dashboard.BaseStatusAdapter;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.util.ErrorHandler;
import com.ixtatia.mm.android.util.StringUtils;
import com.ixtatia.mm.android.util.ViewAnimator;
import com.ixtatia.mm.android.util.navigation.NavigationCallbacks;
import com.ixtatia.mm.android.features.FeatureRepository;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.status.service.StatusService;
import com.ixtatia.mm.android.status.statusitems.PlaceholderStatusItem;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.status.statusitems.StatusItemStyle;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.user.UserManager;
import com.ixtatia.mm.android.view.RippleUtils;
import com.ixtatia.mm.android.vha.events.VhaEvent;
import com.ixtatia.mm.android.vha.data.VhaRepository;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment which shows a list representation of a car's state.
 */
public class StatusListFragment extends BaseDashboardFragment {
    /**
     * These fields are filled by the application component in injectDependencies and are null
     * before that call.
     */
    @Inject ErrorHandler errorHandler;
    /**
     * This holds the UserManager, which supplies the getUser, loadSelectedUser and observeUser
     * streams used below.
     */
    @Inject UserManager userRepository;
    @Inject Tracker tracker;
    @Inject ViewAnimator animator;
    @Inject StatusService statusService;
    @Inject ConfigurationRepository configurationRepository;
    @Inject FeatureRepository featureRepository;
    @Inject StatusListBuilder statusListBuilder;
    @Inject VhaRepository vhaRepository;

    /**
     * StatusListFragment$$ViewBinder assigns these during ButterKnife.bind in onCreateView, so
     * they cannot be private and are null until then.
     */
    @BindView(R.id.status_list_view) RecyclerView statusListView;
    @BindView(R.id.pull_to_refresh_container) SwipeRefreshLayout pullToRefreshContainer;

    /**
     * Created for each new view in onCreateView and refilled by applyVehicleStatus.
     */
    private StatusAdapter adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        timingEventName = "Time spent on statusList screen";
        View layout = inflater.inflate(R.layout.status_list_fragment, container, false);

        // Binding must come before the adapter and the refresh listener are set, because
        // statusListView and pullToRefreshContainer are null until this call.
        ButterKnife.bind(this, layout);

        adapter = new StatusAdapter(getActivity());
        statusListView.setAdapter(adapter);
        statusListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds a divider under each row, drawn with the given drawable at its intrinsic height.
        statusListView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.divider_superapp_gray));

        // A pull gesture asks the user manager to reload the selected user. The spinner it shows
        // is turned off only by onUserLoaded or onUserError.
        pullToRefreshContainer.setOnRefreshListener(this::subscribeToSelectedUser);

        // Draws the list once from the current user right after creation, without waiting for
        // onResume's subscriptions. first() ends the stream after one user.
        userRepository.getUser()
                      .first()
                      .subscribe(this::onUserUpdated,
                                 errorHandler);
        return layout;
    }

    /**
     * The emitted user is ignored here. first() stops after one emission, errors go to
     * errorHandler, and the subscription is tracked so onPause cancels a pending reload.
     */
    void subscribeToSelectedUser() {
        addSubscription(userRepository.loadSelectedUser()
                         .first() // we only want the first item
                         .subscribe(user -> { },
                                    errorHandler));
    }

    /**
     * Handles the one-off user read from onCreateView. Unlike onUserLoaded, it leaves the refresh
     * spinner alone.
     */
    void onUserUpdated(CompositeUser compositeUser) {
        loadVehicleStatus(compositeUser);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set only when the host is a DrawerActivity.
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity)getActivity()).setToolbarTitle(getResources().getString(R.string.VehicleStatus_Title));
        }
        // The spinner stays visible until observeUser delivers a user or an error; both callbacks
        // turn it off.
        pullToRefreshContainer.setRefreshing(true);
        // These subscriptions are recreated on every resume because onPause clears them all.
        subscribeToUser();
        subscribeToVha();
        tracker.trackScreenStart("StatusListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every subscription registered through addSubscription: the user stream, the VHA
        // stream and any pending pull-to-refresh load.
        clearSubscriptions();
        tracker.trackScreenEnd();
    }

    @Override protected void injectDependencies() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    private void subscribeToUser() {
        // Every user emitted rebuilds the list. observeOn keeps the view and adapter calls on the
        // main thread.
        addSubscription(userRepository.observeUser()
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(this::onUserLoaded,
                                    this::onUserError));
    }

    void onUserLoaded(CompositeUser user) {
        pullToRefreshContainer.setRefreshing(false);
        loadVehicleStatus(user);
    }

    void onUserError(Throwable throwable) {
        pullToRefreshContainer.setRefreshing(false);
        errorHandler.handleError(throwable);
    }

    private void subscribeToVha() {
        // A failure in the VHA stream is only logged, so the screen keeps working without these
        // events.
        addSubscription(vhaRepository.observeVhaEvents()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onVhaEvent, throwable -> Logger.error(throwable)));
    }

    /**
     * Reloads the status for the current user and then passes the event payload to the host
     * activity. The host must implement NavigationCallbacks, or the cast throws
     * ClassCastException.
     */
    void onVhaEvent(VhaEvent event) {
        userRepository.getUser().first().observeOn(AndroidSchedulers.mainThread()).first()
                .subscribe(this::loadVehicleStatus, throwable -> Logger.error(throwable.toString()));
        ((NavigationCallbacks) getActivity()).handleVhaPayload(event.getPayload());
    }

    /**
     * zip waits for one value from each source and pairs them as (FeatureStatus, Configuration),
     * and first() keeps only that first pair. The sources are subscribed on the io scheduler and
     * results arrive on the main thread, so applyVehicleStatus can touch the adapter. If either
     * source errors, or completes before the first pair, first() produces an error that is only
     * logged. The list then keeps its previous items.
     */
    private void loadVehicleStatus(final CompositeUser compositeUser) {
        Observable.zip(featureRepository.getFeatureStatus(compositeUser.getSelectedVehicle().getVin()),
                       configurationRepository.getConfiguration(compositeUser.getSelectedVehicle().getVin()),
                       Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .first()
                .subscribe(statusConfigPair -> applyVehicleStatus(compositeUser, statusConfigPair),
                           throwable -> Logger.error("Error fetching FeatureStatus/Configuration", throwable));
    }

    /**
     * The builder keeps its result internally, so build must run before getStatusItems reads it.
     * Both calls run on the main thread from loadVehicleStatus.
     */
    void applyVehicleStatus(CompositeUser compositeUser,
                            Pair<FeatureStatus, Configuration> statusConfigPair) {
        statusListBuilder.build(compositeUser.getSelectedVehicle(),
                             statusConfigPair.first,
                             statusConfigPair.second);
        adapter.setItems(statusListBuilder.getStatusItems());
    }

    /**
     * This name is reported for the screen and differs from the "StatusListFragment" key passed to
     * the tracker.
     */
    @NonNull @Override public String getScreenName() {
        return "Status List";
    }

    /**
     * Holds one row's views and redraws them from a StatusItem each time the row is bound. Holders
     * are reused, so bindStatusItem resets text, colours, alpha, indicator visibility, ripple and
     * the click listener on every branch. This keeps state from the previous item out of the new
     * one.
     */
    static class StatusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header) TextView header;
        @BindView(R.id.subHeader) TextView subHeader;
        @BindView(R.id.status_image) ImageView image;
        @BindView(R.id.status_list_item) LinearLayout statusListItem;
        @BindView(R.id.status_list_item_ripple_layer) LinearLayout statusListItemRippleLayer;
        @BindView(R.id.decoration_icon) ImageView decorationIcon;
        @BindView(R.id.status_in_process) View statusInProcess;
        @BindView(R.id.status_in_process_clickable) View statusInProcessClickable;

        private final ViewAnimator animator;

        public StatusViewHolder(View itemView, ViewAnimator animator) {
            super(itemView);
            this.animator = animator;
            ButterKnife.bind(this, itemView);
        }

        public void bindStatusItem(StatusItem item, Activity activity) {
            final StatusItemStyle style = item.getStyle();

            header.setText(item.getTitle());
            header.setTextColor(style.getHeaderColor());
            // A disabled item overrides the normal header colour just set.
            if (!item.isEnabled()) {
                header.setTextColor(style.getDisabledHeaderColor());
            }

            final int drawableResId;
            // The icon depends on the state. SET uses the set icon, IN_PROCESS and
            // IN_PROCESS_ENABLING use the in-process icon, IN_PROCESS_DISABLING uses the disabling
            // icon, and any other state uses the default icon.
            switch (item.getState()) {
                case SET:
                    drawableResId = item.getSetIconRes();
                    break;
                case IN_PROCESS:
                case IN_PROCESS_ENABLING:
                    drawableResId = item.getInProcessIconRes();
                    break;
                case IN_PROCESS_DISABLING:
                    drawableResId = item.getDisablingIconRes();
                    break;
                default:
                    drawableResId = item.getDefaultIconRes();
            }

            Drawable statusImage = DrawableUtils.getDrawable(activity, drawableResId);

            // placeholder items without a value are drawn semi-transparent
            if (item instanceof PlaceholderStatusItem && item.getValue() == null) {
                // An alpha of 150 out of 255 is about 59% opacity.
                statusImage.setAlpha(150);
            } else {
                statusImage.setAlpha(style.getIconAlpha());
            }

            image.setImageDrawable(statusImage);
            // A disabled row dims the whole image with the style's disabled alpha. An enabled row
            // resets the image to fully opaque, undoing any dimming left from the row's previous
            // item.
            if (!item.isEnabled()) {
                image.setAlpha(style.getDisabledAlpha());
            } else {
                image.setImageAlpha(255);
            }

            subHeader.setTextColor(style.getSubHeaderColor());
            subHeader.setText(item.getSubtitle());
            // An empty subtitle takes the line out of the layout (GONE) instead of leaving a blank
            // gap.
            subHeader.setVisibility(StringUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
            if (!item.isEnabled()) {
                // The style's alpha uses a 0–255 scale while View alpha uses 0–1. For example, 128
                // becomes 128/255, about 0.50.
                subHeader.setAlpha(style.getDisabledAlpha()/255.0f);
            } else {
                subHeader.setAlpha(1f);
            }

            // An in-process state takes precedence over details, and details over an external
            // link. In-process rows get no ripple either way.
            if (item.getState().isInProcess()) {
                // A clickable in-process row swaps to the clickable indicator and shows the
                // decoration icon. A non-clickable one shows the plain indicator and hides the
                // icon.
                if (item.isInProcessClickable()) {
                    fadeOut(statusInProcess);
                    statusInProcess.setVisibility(View.GONE);
                    fadeIn(statusInProcessClickable);
                    statusInProcessClickable.setVisibility(View.VISIBLE);
                    decorationIcon.setVisibility(View.VISIBLE);
                } else {
                    fadeOut(statusInProcessClickable);
                    statusInProcessClickable.setVisibility(View.GONE);
                    fadeIn(statusInProcess);
                    statusInProcess.setVisibility(View.VISIBLE);
                    decorationIcon.setVisibility(View.GONE);
                }
                RippleUtils.disableRipple(statusListItemRippleLayer);
            } else if (item.hasDetails()) {
                showChevronIcon(activity);
            } else if (item.hasExternalLink()) {
                showExternalLinkIcon(activity);
            } else {
                showDefaultState();
            }

            decorationIcon.setImageAlpha(style.getIconAlpha());
            if (!item.isEnabled()) {
                decorationIcon.setImageAlpha(style.getDisabledAlpha());
            } else {
                decorationIcon.setImageAlpha(255);
            }

            // The listener is replaced on every bind, so a recycled row never fires the previous
            // item's action.
            itemView.setOnClickListener(item.getClickListener(activity));
        }

        /**
         * For rows with nothing to open: hides both in-process indicators and the decoration icon,
         * and turns off the ripple.
         */
        private void showDefaultState() {
            fadeOut(statusInProcess);
            fadeOut(statusInProcessClickable);
            statusInProcess.setVisibility(View.GONE);
            statusInProcessClickable.setVisibility(View.GONE);
            decorationIcon.setVisibility(View.GONE);
            RippleUtils.disableRipple(statusListItemRippleLayer);
        }

        /**
         * A row with details shows a chevron and gets ripple feedback on touch.
         */
        private void showChevronIcon(Activity activity) {
            fadeOut(statusInProcess);
            fadeOut(statusInProcessClickable);
            statusInProcess.setVisibility(View.GONE);
            statusInProcessClickable.setVisibility(View.GONE);
            decorationIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_list_chevron));
            decorationIcon.setVisibility(View.VISIBLE);
            RippleUtils.enableRipple(statusListItemRippleLayer);
        }

        /**
         * Same as the chevron case, but with the external-link icon.
         */
        private void showExternalLinkIcon(Activity activity) {
            fadeOut(statusInProcess);
            fadeOut(statusInProcessClickable);
            statusInProcess.setVisibility(View.GONE);
            statusInProcessClickable.setVisibility(View.GONE);
            decorationIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_external_link));
            decorationIcon.setVisibility(View.VISIBLE);
            RippleUtils.enableRipple(statusListItemRippleLayer);
        }

        private void fadeOut(View view) {
            animator.fadeOut(view);
        }

        private void fadeIn(View view) {
            // The fade-in passes 1200 as the duration to the shared ViewAnimator; fade-outs use
            // the animator's own default.
            animator.fadeIn(1200, view);
        }
    }

    /**
     * This class is inner (not static), so every holder it creates gets the fragment's injected
     * animator. The Activity is kept for the drawables and click listeners resolved in
     * bindStatusItem.
     */
    class StatusAdapter extends BaseStatusAdapter<StatusViewHolder, StatusItem> {
        private final Activity activity;

        public StatusAdapter(Activity activity) {
            this.activity = activity;
            // Stable ids let RecyclerView match rows by getItemId across setItems calls instead of
            // by position.
            setHasStableIds(true);
        }

        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View subItemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.status_list_item, parent, false);

            return new StatusViewHolder(subItemView, animator);
        }

        @Override
        protected void bindStatusViewHolder(StatusViewHolder holder, StatusItem statusItem) {
            holder.bindStatusItem(statusItem, activity);
        }
    }

    /**
     * Draws a horizontal divider just below each visible child, across the list's width inside its
     * left and right padding.
     */
    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        public DividerDecoration(Context context, int id) {
            divider = ContextCompat.getDrawable(context, id);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

                // For example, a row with bottom 200, bottom margin 8 and a 2 px divider gets a
                // divider from y 208 to 210. The last visible row gets one as well.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
