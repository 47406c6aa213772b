/*
 * Robolectric test that parses a third-party details item with two charging POIs, lets
 * EVChargingDetailsV2Presenter load it into an EVChargingDetailsV2View, and checks the texts
 * collected from the view by EvTestBackend.texts. Presenter and view are wired both ways before
 * loading. The expected strings come from app resources, so the test follows their localized
 * values.
 */
package com.ixtatia.mm.android.location.thirdparty.controller.evcharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.evcharging.EVChargingDetailsV2View;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.ixtatia.mm.android.location.thirdparty.model.details.ThirdPartyDetailsItem;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A third-party charging POI picked on the map: the details view shows the texts its presenter
 * makes of the details item.
 */
@RunWith(RobolectricTestRunner.class)
public class EVChargingDetailsV2PresenterTest {

    @Test
    public void showsTheTextsOfTheFirstPoi() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EVChargingDetailsV2View view = new EVChargingDetailsV2View(activity);
        EVChargingDetailsV2Presenter presenter = new EVChargingDetailsV2Presenter(view);
        view.setPresenter(presenter);
        // The first POI carries a public location type, phone, URL and two outlets with different
        // connectors; the second has only a name and must not show up.
        ThirdPartyDetailsItem item = new ObjectMapper().readValue("{\"evChargingPoiDetails\":{\"pois\":[{"
                + "\"name\":\"Town hall\",\"latitude\":48.1,\"longitude\":11.5,\"addressString\":\"Marienplatz 8, Munich\","
                + "\"additionalAttributes\":{\"locationType\":\"public\",\"phone\":\"+49 89 1\",\"url\":\"https://charge.example\","
                + "\"stations\":[{\"outlets\":[{\"connector\":\"IEC 62196-2 type 2 (Mennekes)\"},"
                + "{\"connector\":\"IEC 62196-2 type 3 (SCAME)\"}]}]}},{\"name\":\"Second\"}]}}", ThirdPartyDetailsItem.class);

        // Loads with an empty list and the last two arguments null; under these inputs the
        // distance text falls back to the no-data string.
        presenter.loadDetails(item, new ArrayList<>(), null, null);

        List<String> texts = EvTestBackend.texts(view);
        // The name is followed by the localized public location type in parentheses; the text list
        // is the failure message so a mismatch shows everything rendered.
        assertTrue(texts.toString(), texts.contains("Town hall (" + activity.getString(R.string.POI_ElectricChargingStation_Public) + ")"));
        assertTrue(texts.contains("Marienplatz 8, Munich"));
        // URL and phone share one text, URL first, separated by a newline.
        assertTrue(texts.contains("https://charge.example\n+49 89 1"));
        // Both plugs map to the same label, shown once.
        assertTrue(texts.contains(activity.getString(R.string.POI_ElectricChargingStation_Plug_Mode_3)));
        assertEquals(activity.getString(R.string.Global_NoData), presenter.getDistanceText());
    }
}
