/*
 * Drives the two-step selection screen: a list of countries, then the chosen country's languages
 * in a second list under a changed title, with a Continue button. Each test opens the screen with
 * a preset country and language in the intent extras and taps rows by their visible text through
 * clickRow. Results are read from AppPreferences and from the next started intent. A complete
 * choice stores both values, starts the terms screen with them and SELECTION_CHANGED set, and
 * finishes. The last test covers the info screen, which opens the selection preset to the device
 * locale.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The country, then one of its languages; Continue stores both and opens the terms. */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectionActivityTest {

    private CountrySelectionActivity open(String country, String language) {
        Intent intent = new Intent(OscarApplication.getInstance(), CountrySelectionActivity.class)
                .putExtra("SELECTED_COUNTRY", country).putExtra("SELECTED_LANGUAGE", language);
        // visible() attaches the window so the lists lay out their rows; ListView only creates
        // child views during layout, so without it clickRow would find no rows.
        return Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().visible().get();
    }

    private static void clickRow(ListView list, String text) {
        // Idling first lets pending adapter changes and layout run, so the rows searched belong to
        // the step now showing.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row that is a bare TextView is its own label; any other row holds its label in
            // language_textview, and the same test picks the click path below.
            TextView label = list.getChildAt(i) instanceof TextView ? (TextView) list.getChildAt(i)
                    : list.getChildAt(i).findViewById(R.id.language_textview);
            // The match is exact and case-sensitive; contentEquals compares the CharSequence from
            // getText directly.
            if (text.contentEquals(label.getText())) {
                if (list.getChildAt(i) instanceof TextView) {
                    // Bare rows go through performItemClick, so the list's item listener fires
                    // with position and id both equal to i; composite rows are clicked as views
                    // instead.
                    list.performItemClick(list.getChildAt(i), i, i);
                } else {
                    list.getChildAt(i).performClick();
                }
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Only laid-out children are searched, so a row scrolled out of view also ends up here.
        throw new AssertionError("no row " + text);
    }

    private static String title(CountrySelectionActivity activity) {
        return ((TextView) activity.findViewById(R.id.countryselection_title)).getText().toString();
    }

    @Test
    public void countryThenLanguageStoresBothAndOpensTheTerms() {
        CountrySelectionActivity activity = open("DE", "de");
        clickRow(activity.findViewById(R.id.countryselection_list), "Belgium");
        // After a country tap the title switches to the language heading, which shows that the
        // second step is on screen.
        assertEquals(activity.getString(R.string.CountrySelection_Language_Title), title(activity));
        clickRow(activity.findViewById(R.id.language_list_view), "Français");
        activity.findViewById(R.id.countryselection_continue_button).performClick();

        AppPreferences prefs = CoreTestSupport.prefs();
        assertEquals("BE", prefs.getSelectedCountry());
        assertEquals("fr", prefs.getSelectedLanguage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BE", next.getStringExtra("SELECTED_COUNTRY"));
        assertEquals("fr", next.getStringExtra("SELECTED_LANGUAGE"));
        // Moving from the preset DE/de to BE/fr is a change, so the flag must be true.
        assertTrue(next.getBooleanExtra("SELECTION_CHANGED", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromTheLanguagesReturnsToTheCountries() {
        CountrySelectionActivity activity = open("DE", "de");
        clickRow(activity.findViewById(R.id.countryselection_list), "Austria");
        // Back on the language step must return to the country list and keep the screen open.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.CountrySelection_Country_Title), title(activity));
        assertTrue(activity.findViewById(R.id.countryselection_list).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutALanguageContinueStaysAndStoresNothing() {
        CountrySelectionActivity activity = open("DE", "de");
        clickRow(activity.findViewById(R.id.countryselection_list), "Germany");
        // the preset language of the preset country is tapped again: deselected
        clickRow(activity.findViewById(R.id.language_list_view), "Deutsch");
        activity.findViewById(R.id.countryselection_continue_button).performClick();
        // A null stored country shows that Continue wrote nothing.
        assertNull(CoreTestSupport.prefs().getSelectedCountry());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPresetCountryTheAppIsNotOfferedInIsNoChoice() {
        // A preset country the list does not offer counts as no selection, so Continue stores
        // nothing, starts nothing and stays.
        CountrySelectionActivity activity = open("US", "en");
        activity.findViewById(R.id.countryselection_continue_button).performClick();
        assertNull(CoreTestSupport.prefs().getSelectedCountry());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theInfoScreenOpensTheSelectionPresetToTheDeviceLocale() {
        CountrySelectionInfoActivity info = Robolectric.buildActivity(CountrySelectionInfoActivity.class).setup().get();
        info.findViewById(R.id.countryselection_clickablefield).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(CountrySelectionActivity.class.getName(), next.getComponent().getClassName());
        // The expected values follow Robolectric's default locale, en-US; a configuration that
        // changes the locale changes them.
        assertEquals("US", next.getStringExtra("SELECTED_COUNTRY"));
        assertEquals("en", next.getStringExtra("SELECTED_LANGUAGE"));
    }
}
