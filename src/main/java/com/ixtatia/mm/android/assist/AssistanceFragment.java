/*
 * Renders the assistance screen from an AssistanceViewModel and turns taps into phone dialing,
 * single-sign-on web views, an external URL, a dialog, or the guide-video and warning-lamp
 * activities. onCreateView inflates the layout and binds the view fields, and onViewCreated
 * creates the presenter with this fragment as its listener. onStart asks the presenter to load the
 * assistance data and onStop releases it. showAssistance sets up buttons and then linkouts, and
 * each click lambda keeps the model it was given. The how-to and warning-lamp taps, wired by the
 * binder, ask the presenter for data that the show methods turn into activity launches.
 */
package com.ixtatia.mm.android.assist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.assist.model.AssistanceViewModel;
import com.ixtatia.mm.android.assist.presenter.AssistancePresenter;
import com.ixtatia.mm.android.assist.presenter.IAssistanceListener;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.dashboard.util.DialAction;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.guidevideos.GuideVideoActivity;
import com.ixtatia.mm.android.guidevideos.GuideVideoResponse;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.view.dialog.UsaLinkoutDialog;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;
import com.ixtatia.mm.android.warninglamp.WarninglampActivity;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import javax.inject.Inject;

public class AssistanceFragment extends BaseOscarFragment implements IAssistanceListener {

    /**
     * Filled through the app component in injectDependencies(); showError() and the dial handlers
     * read these two.
     */
    @Inject
    UiOscarErrorActionBuilder uiOscarErrorActionBuilder;
    @Inject
    OscarToast oscarToast;

    /**
     * Assigned by ButterKnife.bind() in onCreateView and nulled again by the binder's unbind();
     * they are package-private so the binder can write them.
     */
    OscarTouchListItem linkoutServiceAppointment;
    OscarTouchListItem linkoutDealer;
    OscarTouchListItem linkoutAppSupport;
    OscarTouchListItem linkoutAssist;
    OscarTouchListItem linkoutAccidentClaim;
    OscarTouchListItem linkoutAssistanceApp;

    LinearLayout llAssistanceButtonWrapper;
    RelativeLayout warningLampsButton;
    RelativeLayout howToButton;
    RelativeLayout customerServiceButton;
    TextView tvButtonCustomerService;
    /**
     * A new presenter is created every time onViewCreated runs, so a recreated view gets a fresh
     * one.
     */
    private AssistancePresenter assistancePresenter;

    /**
     * Used only by the assistance-app linkout to open its URL.
     */
    private UrlUtils urlUtils = new UrlUtils();

    public static AssistanceFragment newInstance() {
        return new AssistanceFragment();
    }

    /**
     * Packs the URL, title resource and options into a configuration and launches the
     * single-sign-on web view from the host activity; the linkouts pass options 0, except the
     * accident claim, which passes 1.
     */
    private void openSsoWebView(String url, int titleResId, int options) {
        SSOWebViewConfiguration config = new SSOWebViewConfiguration(url, titleResId, options);
        SSOWebViewActivity.launch(getActivity(), config);
    }

    private void bindButtons(AssistanceViewModel model) {
        // Hidden views are set to GONE rather than INVISIBLE, so they take up no layout space.
        howToButton.setVisibility(model.isHowToVideoVisible() ? View.VISIBLE : View.GONE);
        warningLampsButton.setVisibility(model.isWarningLampsVisible() ? View.VISIBLE : View.GONE);
        llAssistanceButtonWrapper.setVisibility(model.isButtonWrapperVisible() ? View.VISIBLE : View.GONE);
        // The customer service button only gets a new click handler when the wrapper is shown and
        // getContext() is non-null at bind time. Otherwise any handler set by an earlier call stays
        // attached.
        if (model.isButtonWrapperVisible() && getContext() != null) {
            // Concierge takes precedence: when it is active the button is labeled for the
            // concierge and dials the concierge number, and otherwise it dials the cac number.
            if (model.isConciergeActive()) {
                tvButtonCustomerService.setText(AppResources.getString(R.string.Dashboard_Concierge));
                // The number is read from the captured model when tapped, and getContext() is looked up
                // again at that moment.
                customerServiceButton.setOnClickListener(view ->
                        DialAction.dial(getContext(), model.getConciergeNumber(), oscarToast));
            } else {
                tvButtonCustomerService.setText(AppResources.getString(R.string.Dashboard_CustomerService));
                customerServiceButton.setOnClickListener(view ->
                        DialAction.dial(getContext(), model.getCacNumber(), oscarToast));
            }
        }
    }

    /**
     * Sets the visibility and replaces the click listener of all six linkout rows on every call,
     * rows set to GONE included; each lambda reads its URL from this call's model only when
     * tapped.
     */
    private void setupLinkouts(AssistanceViewModel model) {
        // Assist
        linkoutAssist.setVisibility(model.isAssistVisible() ? View.VISIBLE : View.GONE);
        // The dialog gets a fixed app link; nothing from the model is used here.
        linkoutAssist.setOnClickListener((v) -> new UsaLinkoutDialog(getContext(),
                "exampleapp://assist").show());
        // Terminvereinbarung (service appointment)
        linkoutServiceAppointment.setVisibility(model.isServiceAppointmentVisible() ? View.VISIBLE : View.GONE);
        linkoutServiceAppointment.setOnClickListener((v) ->
                openSsoWebView(model.getServiceAppointmentUrl(), R.string.AssistanceTab_Linkout_ServiceAppointment_Title, 0));
        // Find dealer
        linkoutDealer.setVisibility(model.isDealerSearchVisible() ? View.VISIBLE : View.GONE);
        linkoutDealer.setOnClickListener((v) ->
                openSsoWebView(model.getDealerSearchUrl(), R.string.AssistanceTab_Linkout_Dealer_Title, 0));
        // App Support
        linkoutAppSupport.setVisibility(View.VISIBLE);
        // App support has no visibility flag in the model and is always shown; only its URL comes
        // from the model.
        linkoutAppSupport.setOnClickListener((v) ->
                openSsoWebView(model.getAppSupportUrl(), R.string.AssistanceTab_Linkout_Appsupport_Title, 0));
        // Accident claim
        linkoutAccidentClaim.setVisibility(model.isAccidentClaimVisible() ? View.VISIBLE : View.GONE);
        linkoutAccidentClaim.setOnClickListener((v) -> {
                    // The options value is 1 here, unlike the other web-view linkouts, which pass
                    // 0.
                    openSsoWebView(model.getAccidentClaimUrl(), R.string.AssistanceTab_Accident_Claim_Title, 1);
                }
        );
        // Assistance App
        linkoutAssistanceApp.setVisibility(model.isAssistanceAppLinkoutVisible() ? View.VISIBLE : View.GONE);
        linkoutAssistanceApp.setOnClickListener((v) -> {
                    String url = model.getAssistanceAppLinkoutUrl();
                    // A null or empty URL makes the tap do nothing.
                    if (!Strings.isNullOrEmpty(url)) {
                        urlUtils.openUrl(getContext(), Uri.parse(url));
                    }
                }
        );
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.AssistanceTab_Screen_Title;
    }

    @Override
    protected void injectDependencies() {
        // Resolves the app-wide component and fills the two injected fields above.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // system attaches the returned view.
        View view = inflater.inflate(R.layout.assistance_fragment, container, false);
        // Must run before any showAssistance call, since bindButtons and setupLinkouts dereference
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here. onStart(), onStop() and both click methods dereference it, so none
        // of them may run before this.
        assistancePresenter = new AssistancePresenter(getContext(), this);
    }

    @Override
    public void showAssistance(AssistanceViewModel assistanceViewModel) {
        // bindButtons and setupLinkouts touch separate views, so swapping their order would not
        // change the result.
        bindButtons(assistanceViewModel);
        setupLinkouts(assistanceViewModel);
    }

    @Override
    public void showGuideVideos(GuideVideoResponse videos) {
        Intent intent = GuideVideoActivity.createIntent(getActivity(), videos);
        // The intent is built before this check, but the activity is not started when getActivity() returns
        // null.
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showWarninglamps(WarninglampResponse warninglamps) {
        // The response travels as an extra under the key "WarninglampResponse", and the receiving
        // activity has to read that same key.
        Intent intent = new Intent(getActivity(), WarninglampActivity.class);
        intent.putExtra("WarninglampResponse", warninglamps);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showError(Throwable e, String message) {
        // Every error is reported as a generic network error, whatever its type; the message is
        // passed on to the handler as its vin.
        uiOscarErrorActionBuilder
                .forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withVin(message)
                .build()
                .handle(e);
    }

    /**
     * Called from the binder's debounced listener on the how-to row.
     */
    public void howToVideosClicked() {
        assistancePresenter.loadGuideVideos();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the assistance data each time onStart() runs, after the base class handling.
        assistancePresenter.loadAssistance();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after the base class's stop handling; the next onStart loads again on this same
        // presenter.
        assistancePresenter.release();
    }

    /**
     * Called from the binder's debounced listener on the warning-lamps row.
     */
    public void warningLampsClicked() {
        assistancePresenter.loadWarninglamps();
    }
}
