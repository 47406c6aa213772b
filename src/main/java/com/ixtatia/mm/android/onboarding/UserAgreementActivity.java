/*
 * Shows the terms-of-use screen: a country and language summary that opens the country picker,
 * legal text with tappable links, and a checkbox that enables the continue button. onCreate skips
 * the screen and goes to login or coaching when the terms are accepted and neither a country
 * update nor a market-specific EULA is pending. Continuing saves the acceptance and clears pending
 * flags, then starts two asynchronous steps. The first fetches certificate pins, reinitialises the
 * network client, ensures a token and then navigates. The second checks whether the market is
 * disabled. Maintenance checks run from onResume until onPause.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.legal.LegalLeafActivity;
import com.ixtatia.mm.android.legal.LegalPage;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import java.util.Locale;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAgreementActivity extends BaseOscarActivity {

    @BindView(R.id.accept_tos_checkbox)
    CheckBox acceptTOSBox;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.accept_tos_text)
    TextView acceptTOSText;

    @BindView(R.id.terms_updated_message)
    TextView termsUpdatedMessage;

    @BindView(R.id.countryselection_clickablefield)
    LinearLayout countrySelectionField;

    @BindView(R.id.countryselection_text)
    OscarTextView countrySelectionTextField;

    /**
     * The injector fills this from the same provider as the base class's termsOfUseUtil, and
     * buildConfiguration2 likewise.
     */
    @Inject
    protected TermsOfUseUtil termsOfUseUtil2;

    @Inject
    protected LanguageHelper languageHelper;

    @Inject
    protected BuildConfiguration buildConfiguration2;

    @Inject
    protected CertificatePinningService certificatePinningService;

    @Inject
    protected RetrofitClientFactory retrofitClientFactory;

    @Inject
    protected MaintenanceRepository maintenanceRepository;

    @Inject
    protected SundownRepository sundownRepository;

    /**
     * Passes the stored country and language and turns on overlay mode, which makes back presses
     * do nothing and makes navigateToNextScreen only finish. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void start(Context context, AppPreferences appPreferences) {
        Intent startIntent = new Intent(context, UserAgreementActivity.class);
        startIntent.putExtra("SELECTED_COUNTRY", appPreferences.getSelectedCountry());
        startIntent.putExtra("SELECTED_LANGUAGE", appPreferences.getSelectedLanguage());
        startIntent.putExtra("OVERLAY_MODE", true);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    @Override
    protected void setupLayout() {
        // Injecting here fills the fields this class reads, such as termsOfUseUtil2,
        // languageHelper and the repositories.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        if (!isOverlayMode()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three conditions must hold to skip the screen. A pending country update or market
        // EULA forces the terms to be shown again even after acceptance.
        if (termsOfUseUtil2.areTermsAccepted() && !appPreferences.isCountryUpdated()
                && !appPreferences.isMarketSpecificEulaPending()) {
            if (shouldSkipCoaching()) {
                LoginActivity.restartForLogin(false);
            } else {
                CoachingActivity.start(this);
            }
            // Finishes in both branches, so this screen is never shown on the skip path.
            finish();
        } else {

            setContentView(R.layout.user_agreement_activity);
            // Views must be bound before the bundle handling below writes into them.
            ButterKnife.bind(this);

            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String country = bundle.getString("SELECTED_COUNTRY");
                String language = bundle.getString("SELECTED_LANGUAGE");
                String countryFull = languageHelper.getCountryName(country, this);
                String languageFull;
                // Only Taiwan with Chinese uses a combined key. For example, country "TW" with
                // language "zh" looks up "zh_TW", and the comparison ignores case.
                if ("TW".equalsIgnoreCase(country) && "zh".equalsIgnoreCase(language)) {
                    languageFull = languageHelper.getLanguageName(language + "_" + country, this);
                } else {
                    languageFull = languageHelper.getLanguageName(language, this);
                }

                // The "Other" country shows as "name (language)", and any other country shows as
                // "name, language".
                if (bundle.getString("SELECTED_COUNTRY").equals("Other")) {
                    countrySelectionTextField.setText(countryFull + " (" + languageFull + ")");
                } else {
                    countrySelectionTextField.setText(countryFull + ", " + languageFull);
                }

                // Builds that auto-accept tick the box and save the passed country as the selected
                // country and as the market.
                if (buildConfiguration2.shouldAutoAcceptTerms()) {
                    acceptTOSBox.setChecked(true);
                    appPreferences.setSelectedCountry(country);
                    appPreferences.setSelectedLanguage(language);
                    appPreferences.setMarket(country);
                } else {
                    // The saved tick state is restored only when the extras do not report a
                    // changed selection, so a new country or language clears the box.
                    acceptTOSBox.setChecked(!bundle.getBoolean("SELECTION_CHANGED") && appPreferences.isTermsCheckboxChecked());
                }
            }
            // The checked-change listener is attached only in onResume, so the state set above is
            // saved here by hand.
            appPreferences.setTermsCheckboxChecked(acceptTOSBox.isChecked());

            countrySelectionField.setOnClickListener(view -> openCountrySelection());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the check started in onResume, so it runs only while the screen is in the
        // foreground.
        maintenanceRepository.stopMaintenanceCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();

        maintenanceRepository.startMaintenanceCheck(this::addSubscription);

        String eulaString = AppResources.getString(R.string.Onboarding_EndUserLicenseAgreement);
        String dataProtectionString = AppResources.getString(R.string.Onboarding_DataProtectionProvisions);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Both link labels are inserted into the agreement sentence, then found again by text to
        // attach their spans.
        String fullText = AppResources.getFormattedString(R.string.Onboarding_Agree_Android, eulaString, dataProtectionString);
        sb.append(fullText);
        applyLegalLink(fullText, eulaString, sb, LegalPage.TERMS_OF_USE);
        applyLegalLink(fullText, dataProtectionString, sb, LegalPage.DATA_PROTECTION);

        acceptTOSText.setText(sb, TextView.BufferType.SPANNABLE);
        acceptTOSText.setMovementMethod(LinkMovementMethod.getInstance());

        // setChecked calls from code also reach this listener, so the saved state follows every
        // change.
        acceptTOSBox.setOnCheckedChangeListener((buttonView, isChecked) -> appPreferences.setTermsCheckboxChecked(isChecked));

        // The button is updated on click only, while the change listener above only saves the
        // state.
        acceptTOSBox.setOnClickListener(view -> continueButton.setEnabled(acceptTOSBox.isChecked()));

        // Sets the starting state, because the click listener above fires only on user taps.
        continueButton.setEnabled(acceptTOSBox.isChecked());
        continueButton.setOnClickListener(v -> acceptAndContinue());

        // A country update takes priority over a pending market EULA. Only when neither is pending
        // does the message depend on the app having been upgraded.
        if (appPreferences.isCountryUpdated()) {
            countrySelectionField.setVisibility(View.GONE);
            termsUpdatedMessage.setText(R.string.Onboarding_CountryHasBeenUpdated);
            termsUpdatedMessage.setVisibility(View.VISIBLE);
        } else if (appPreferences.isMarketSpecificEulaPending()) {
            countrySelectionField.setVisibility(View.GONE);
            termsUpdatedMessage.setText(R.string.Onboarding_Accept_MarketSpecificEula);
            termsUpdatedMessage.setVisibility(View.VISIBLE);
        } else {
            termsUpdatedMessage.setVisibility(appPreferences.getTosAcceptance() == AppPreferences.TosAcceptance.UPGRADED_APP_VERSION ? View.VISIBLE : View.GONE);
        }
    }

    private void applyLegalLink(String fullText, String linkText, SpannableStringBuilder sb, final LegalPage page) {
        int startPosition = fullText.indexOf(linkText);
        int endPosition = startPosition + linkText.length();
        ClickableSpanNoUnderline clickableSpan = new ClickableSpanNoUnderline() {
            @Override
            public void onClick(View widget) {
                LegalLeafActivity.open(UserAgreementActivity.this, page, false);
            }
        };
        // The clickable span and the colour span cover the same range, so the coloured text is
        // exactly the tappable text.
        sb.setSpan(clickableSpan, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainYellow)), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void loadMarketEnablement() {
        // The market code is chosen in this order: the saved country, then the saved market, then
        // the device locale's country.
        String marketShort;
        if (!Strings.isEmpty(appPreferences.getCountry())) {
            marketShort = appPreferences.getCountry();
        } else if (!Strings.isEmpty(appPreferences.getMarket())) {
            marketShort = appPreferences.getMarket();
        } else {
            marketShort = Locale.getDefault().getCountry();
        }

        sundownRepository.getSundownStatus(marketShort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(response -> {
                    // A null active value changes nothing. A false value marks the market
                    // disabled, saves any store URL and opens the sundown screen, and a true value
                    // clears the disabled flag.
                    if (null != response.getActive()) {
                        appPreferences.setMarketDisabled(!response.getActive());
                        if (!response.getActive()) {
                            if (!Strings.isEmpty(response.getStoreUrl())) {
                                appPreferences.setStoreUrl(response.getStoreUrl());
                            }
                            SundownPhaseTwoActivity.start(this);
                        }
                    }
                }, e -> Logger.error("Throwable fetching market enablement " + e));
    }

    private void acceptAndContinue() {
        // Acceptance is saved before the pending flags are cleared, so the screen does not
        // reappear after a restart.
        appPreferences.saveTermsAcceptance();
        // Each pending flag is cleared only when both country and language are known. Otherwise
        // the flag stays set and onCreate will show this screen again.
        if (appPreferences.isCountryUpdated() && appPreferences.getCountry() != null && appPreferences.getLanguage() != null) {
            appPreferences.setCountryUpdated(false);
            appPreferences.saveLocale(appPreferences.getLanguage(), appPreferences.getCountry());
        }
        if (appPreferences.isMarketSpecificEulaPending() && appPreferences.getCountry() != null && appPreferences.getLanguage() != null) {
            appPreferences.setMarketSpecificEulaPending(false);
            appPreferences.saveLocale(appPreferences.getLanguage(), appPreferences.getCountry());
        }

        // The pin fetch and the sundown check start one after the other without waiting for each
        // other, so either may finish first.
        termsOfUseUtil2.acceptTerms();
        loadCertificates();
        loadMarketEnablement();
    }

    private void loadCertificates() {
        addSubscription(retrofitClientFactory.getConfigurationRepository().getCertificatePins().first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(certificates -> {
                    // Pins are updated before the client is reinitialised, so the rebuilt client
                    // uses the new pins.
                    certificatePinningService.updateCertificates(certificates);
                    retrofitClientFactory.init(OscarApplication.getInstance().getBaseContext());
                    onSettingsReady();
                }, e -> {
                    // A failed pin fetch sends the user back to app start instead of going on.
                    AppStartActivity.start(OscarApplication.getInstance().getBaseContext());
                    finish();
                }));
    }

    private void navigateToNextScreen() {
        // In overlay mode this method only finishes. Otherwise it picks the drawer for a signed-in
        // user, then login when coaching is skipped, and coaching as the last choice.
        if (!isOverlayMode()) {
            if (oAuthService.isAuthenticated()) {
                DrawerActivity.start(this, new DrawerViewModel(null, true, null, true, null, null));
            } else if (shouldSkipCoaching()) {
                LoginActivity.startLogin(this, true);
            } else {
                CoachingActivity.start(this);
            }
        }
        String countryLanguage = getIntent().getStringExtra("SELECTED_COUNTRY") + "(" + getIntent().getStringExtra("SELECTED_LANGUAGE") + ")";
        finish();
    }

    private void onSettingsReady() {
        addSubscription(oAuthService.ensureValidToken()
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> navigateToNextScreen(), throwable -> navigateToNextScreen()));
    }

    private boolean shouldSkipCoaching() {
        // Defaults to false, so coaching is shown unless the intent asks to skip it.
        return getIntent().getBooleanExtra("SKIP_COACHING", false);
    }

    private boolean isOverlayMode() {
        // Defaults to false when the extra is missing, so back presses are allowed on such
        // screens.
        return getIntent().getBooleanExtra("OVERLAY_MODE", false);
    }

    private void openCountrySelection() {
        final Intent countrySelectionIntent = new Intent(this, CountrySelectionActivity.class);
        // All of this intent's extras are copied, so the country screen receives the current
        // selection and the mode flags.
        countrySelectionIntent.putExtras(getIntent());
        startActivity(countrySelectionIntent);
    }
}
