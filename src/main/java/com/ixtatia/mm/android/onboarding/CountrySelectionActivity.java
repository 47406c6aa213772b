/*
 * Holds the chosen country and language in two fields exposed by public getters and setters, shows
 * CountrySelectionFragment first and swaps in LanguageSelectionFragment for a country's languages.
 * The choice is restored from saved state, or on first creation taken from the extras when
 * isOffered finds the pair in the countryselection_countries array. Continuing requires both
 * values, stores them in appPreferences, starts UserAgreementActivity with a flag telling whether
 * the choice differs from the extras, and finishes. The maintenance subscription lives only
 * between onResume and onPause.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * The user picks a country, then one of its languages. Continuing stores the choice and opens the
 * user agreement for it. The extras SELECTED_COUNTRY and SELECTED_LANGUAGE preset the choice.
 */
public class CountrySelectionActivity extends BaseOscarActivity {

    /**
     * Only chooses the title text; any mode but LANGUAGE shows the country title.
     */
    public enum MODE {
        COUNTRY,
        LANGUAGE
    }

    @Inject
    OscarToast toast;

    @Inject
    LanguageHelper languageHelper;

    @Inject
    protected MaintenanceRepository maintenanceRepository;

    private String selectedCountry;

    private String selectedLanguage;

    /**
     * Kept as passed in, even when not offered, so confirmSelection can compare the final choice
     * against them.
     */
    private String initialCountry;

    private String initialLanguage;

    private TextView titleView;

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countryselection_activity);

        initialCountry = getIntent().getStringExtra("SELECTED_COUNTRY");
        initialLanguage = getIntent().getStringExtra("SELECTED_LANGUAGE");
        // the preset (the device's locale) is a choice only where the app is offered in it
        if (savedInstanceState != null) {
            // Saved state wins over the extras, so a choice made before recreation is not reset to
            // the preset.
            selectedCountry = savedInstanceState.getString("SELECTED_COUNTRY");
            selectedLanguage = savedInstanceState.getString("SELECTED_LANGUAGE");
        } else if (isOffered(initialCountry, initialLanguage)) {
            selectedCountry = initialCountry;
            selectedLanguage = initialLanguage;
        }

        titleView = findViewById(R.id.countryselection_title);
        findViewById(R.id.countryselection_continue_button).setOnClickListener(view -> confirmSelection());

        // The fragment manager restores its fragments on recreation, so the first fragment is
        // added only on the first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.countryselection_content, new CountrySelectionFragment())
                    .commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SELECTED_COUNTRY", selectedCountry);
        outState.putString("SELECTED_LANGUAGE", selectedLanguage);
    }

    @Override
    public void onPause() {
        super.onPause();
        maintenanceRepository.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so maintenance updates are handled only while the
        // screen is resumed.
        maintenanceRepository.subscribe(mode -> updateMaintenanceMode(mode, true));
    }

    @Override
    public void onBackPressed() {
        // With a back stack entry, back pops it and resets the title to the country title instead
        // of leaving the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setMode(MODE.COUNTRY);
        } else {
            super.onBackPressed();
        }
    }

    public void setMode(MODE mode) {
        titleView.setText(mode == MODE.LANGUAGE
                ? R.string.CountrySelection_Language_Title
                : R.string.CountrySelection_Country_Title);
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    private boolean isOffered(String country, String language) {
        // Each entry is a country, a colon and comma-separated languages: for "XX:aa,bb",
        // isOffered("XX", "bb") is true and ("XX", "cc") false. Every entry needs a colon, since
        // parts[1] is read unchecked; a null country never matches.
        for (String entry : getResources().getStringArray(R.array.countryselection_countries)) {
            String[] parts = entry.split(":");
            if (parts[0].equals(country) && Arrays.asList(parts[1].split(",")).contains(language)) {
                return true;
            }
        }
        return false;
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * Both null when the user deselects the language again.
     */
    public void setSelection(String country, String language) {
        selectedCountry = country;
        selectedLanguage = language;
    }

    void showLanguageSelection(String country, String[] languages) {
        Bundle arguments = new Bundle();
        // Passed as fragment arguments under COUNTRY and LANGUAGES so the fragment keeps them
        // across recreation.
        arguments.putString("COUNTRY", country);
        arguments.putStringArray("LANGUAGES", languages);
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        fragment.setArguments(arguments);
        switchFragment(fragment, R.id.countryselection_content);
    }

    private void confirmSelection() {
        // Either value null, as after deselecting the language, blocks continuing with a toast.
        if (selectedCountry == null || selectedLanguage == null) {
            toast.show(getString(R.string.CountrySelection_NoSelection));
            return;
        }
        appPreferences.setSelectedCountry(selectedCountry);
        appPreferences.setSelectedLanguage(selectedLanguage);

        Intent intent = new Intent(this, UserAgreementActivity.class);
        intent.putExtra("SELECTED_COUNTRY", selectedCountry);
        intent.putExtra("SELECTED_LANGUAGE", selectedLanguage);
        // True when either value differs from the extras, including when there was no preset;
        // preset XX/aa with a pick of XX/bb gives true.
        intent.putExtra("SELECTION_CHANGED",
                !selectedCountry.equals(initialCountry) || !selectedLanguage.equals(initialLanguage));
        startActivity(intent);
        finish();
    }
}
