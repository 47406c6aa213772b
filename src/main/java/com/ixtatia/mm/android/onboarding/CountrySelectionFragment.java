/*
 * Lists the countries of a string-array resource by localized name in sorted order and, on a tap,
 * passes the chosen country code and its language codes to the hosting CountrySelectionActivity.
 * The click listener finds both through maps keyed by display name, and onResume puts the host
 * into country mode.
 */
package com.ixtatia.mm.android.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The countries the app is offered in, by name. Picking one shows its languages.
 * Each entry of R.array.countryselection_countries is "COUNTRY:language,language".
 */
public class CountrySelectionFragment extends BaseOscarFragment {

    /**
     * Used in onCreateView to turn each country code into its display name, so it must be injected
     * before the view is created.
     */
    @Inject
    LanguageHelper languageHelper;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.countryselection_fragment, container, false);

        // Both maps are keyed by display name; if two codes resolve to the same name, the later
        // entry replaces the earlier one's code and languages.
        Map<String, String[]> languagesByName = new LinkedHashMap<>();
        Map<String, String> codesByName = new LinkedHashMap<>();
        for (String entry : getResources().getStringArray(R.array.countryselection_countries)) {
            // For "DE:de,en" this yields code "DE" and languages {"de","en"}; an entry without a
            // colon fails at parts[1].
            String[] parts = entry.split(":");
            String name = languageHelper.getCountryName(parts[0], getContext());
            codesByName.put(name, parts[0]);
            languagesByName.put(name, parts[1].split(","));
        }
        List<String> names = new ArrayList<>(codesByName.keySet());
        // Natural String order, so names sort by character code rather than by locale collation.
        Collections.sort(names);

        ListView countryList = view.findViewById(R.id.countryselection_list);
        countryList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.countryselection_list_item, names));
        countryList.setOnItemClickListener((parent, itemView, position, id) -> {
            // position indexes the same sorted list the adapter shows, so it maps back to the
            // right name; the host must be a CountrySelectionActivity or the cast throws.
            String name = names.get(position);
            ((CountrySelectionActivity) getActivity()).showLanguageSelection(codesByName.get(name), languagesByName.get(name));
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CountrySelectionActivity) getActivity()).setMode(CountrySelectionActivity.MODE.COUNTRY);
    }
}
