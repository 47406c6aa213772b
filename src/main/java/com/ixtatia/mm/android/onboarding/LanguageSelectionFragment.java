/*
 * Lets the user pick one language of a country inside CountrySelectionActivity. setArguments reads
 * the country code and its language codes, and onAttach keeps the host activity. onViewCreated
 * then shows the country name, sorts the codes by displayed name and fills the list through
 * LanguageItemAdapter. Tapping a SingleItemView row makes it the only selected one, or clears it
 * if it was already selected, and reports the result to the activity's setSelection. A row starts
 * selected when it matches the activity's current country and language.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LanguageSelectionFragment extends BaseOscarFragment {

  OscarTextView countryHeader;

  ListView languageListView;

  @Inject
  LanguageHelper languageHelper;

  private String country;
  private String selectedCountry;
  private String selectedLanguage;
  private List<String> languages;
  /**
   * Set in onAttach only when the host is a CountrySelectionActivity, and cleared in onDetach.
   * onViewCreated, the rows and notifySelection all use it.
   */
  private CountrySelectionActivity countrySelectionActivity;

  @Override
  protected void injectDependencies() {
    OscarApplication.getInstance().getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.language_selection_fragment, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachActivity(context);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    countrySelectionActivity.setMode(CountrySelectionActivity.MODE.LANGUAGE);

    countryHeader.setText(languageHelper.getCountryName(country, getContext()));
    selectedCountry = countrySelectionActivity.getSelectedCountry();
    selectedLanguage = countrySelectionActivity.getSelectedLanguage();

    // Each code's displayed name is looked up once here, so the sort comparator can read the map
    // instead of calling languageHelper on every comparison.
    Map<String, String> languageTansMap = new HashMap<>();

    for(String l : languages){
      languageTansMap
          .put(
              l,
              languageHelper
                  .getLanguageName(
                      l,
                      countrySelectionActivity
                  )
          );
    }

    // Sort the language codes by their displayed names.
    languages = Stream
        .of(languages)
          .sorted(
              (a, b) -> languageTansMap.get(a).compareTo(languageTansMap.get(b))
          )
          .collect(Collectors.toList());

    languageListView.setAdapter(
        new LanguageItemAdapter(getContext(), country, languages)
    );
  }

  public void attachActivity(Context context) {
    if (context instanceof CountrySelectionActivity) {
      this.countrySelectionActivity = (CountrySelectionActivity) context;
    }
  }

  @Override
  public void setArguments(Bundle bundle) {
    super.setArguments(bundle);

    // Expects a non-null bundle with a LANGUAGES string array; if the array is missing,
    // Arrays.asList throws. Because the values are read here, arguments must be set before the
    // view is created.
    country = bundle.getString("COUNTRY");
    languages = Arrays.asList(bundle.getStringArray("LANGUAGES"));
  }

  @Override
  public void onDetach() {
    countrySelectionActivity = null;

    super.onDetach();
  }

  /**
   * Receives null codes when the user deselects a row, and the row's codes when the user selects
   * one.
   */
  private void notifySelection(String countryCode, String languageCode) {
    countrySelectionActivity.setSelection(countryCode, languageCode);
  }

  class LanguageItemAdapter extends ArrayAdapter<String> {

    private String country;
    private List<String> languages;
    /**
     * One flag per position, kept apart from the rows, so a recycled SingleItemView shows the flag
     * of whatever position it is bound to.
     */
    private boolean[] selected;

    public LanguageItemAdapter(Context context, String countryCode, List<String> languages) {
      super(context, 0, languages);
      this.country = countryCode;
      this.languages = languages;
      selected = new boolean[this.languages.size()];
      Arrays.fill(selected, false);

      // A row starts selected only if this adapter's country equals selectedCountry and its code
      // equals selectedLanguage; for example, country "CH" with selection CH/fr marks only the
      // "fr" position.
      for(int i = 0; i < languages.size(); i++){
        if(country.equals(selectedCountry) && languages.get(i).equals(selectedLanguage)) {
          selected[i] = true;
        }
      }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      SingleItemView v;
      final String language = languages.get(position);

      // Recycled rows are reused, and new rows get the host activity as context. The click
      // listener is replaced on each call, so it always carries the current position.
      if (convertView instanceof LanguageSelectionFragment.SingleItemView) {
        v = (SingleItemView) convertView;
      } else {
        v = new SingleItemView(countrySelectionActivity);
      }

      v.bind(country, language);

      final SingleItemView finalV = v;

      v.setOnClickListener(view -> {
        toggleSelection(position, finalV, parent, true);
      });

      // Passing false means that redrawing a row never notifies the activity; only taps do.
      v.setSelected(selected[position], false);

      return v;
    }

    private void toggleSelection(int position, SingleItemView v, ViewGroup parent, boolean isNotify){
      // Every visible row is drawn unselected first, because the old selection may be on any of
      // them; rows that are off screen pick up the flags in their next getView.
      for(int j = 0; j < parent.getChildCount();  j++){
        ((SingleItemView)parent.getChildAt(j)).setSelected(false, false);
      }

      // Tapping the selected row clears all flags and reports (null, null). Otherwise only the
      // tapped flag stays set: with 1 selected, tapping 3 marks only index 3 and reports the
      // country with the language at 3.
      if(selected[position]){
        Arrays.fill(selected, false);
        v.setSelected(selected[position], isNotify);
      } else {
        Arrays.fill(selected, false);
        Arrays.fill(selected, position, position + 1, true);
        v.setSelected(selected[position], isNotify);
      }
    }
  }

  class SingleItemView extends LinearLayout {

    OscarTextView languageTextView;

    ImageView languageConfirmButton;

    private String country;
    private String language;

    public SingleItemView(Context context) {
      super(context);
      ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.language_selection_list_item, this, true));
    }

    public void bind(String country, String language) {
      this.country = country;
      this.language = language;

      String languageWithCountryCode = language;

      // For country TW and language zh, the name is looked up as "zh_TW" instead of plain "zh".
      // The check ignores case but the concatenation keeps it, so "ZH" with "tw" gives "ZH_tw".
      if("TW".equalsIgnoreCase(country) && "zh".equalsIgnoreCase(language)) {
        languageWithCountryCode = language + "_" + country;
      }

      languageTextView.setText(languageHelper.getLanguageName(languageWithCountryCode, getContext()));
      // bind always resets the row to the unselected style; getView then applies the real state
      // through setSelected.
      languageTextView.setTextAppearance(countrySelectionActivity, R.style.label_s_gray_ruled);
    }

    public void setSelected(boolean isSelected, boolean isNotify) {
      languageTextView.setTextAppearance(
          countrySelectionActivity,
          isSelected ? R.style.label_s_white_ruled : R.style.label_s_gray_ruled
      );

      languageConfirmButton.setVisibility(isSelected ? VISIBLE : GONE);

      if(isNotify) {
        // Only isSelected decides whether the stored codes or nulls are passed to notifySelection.
        notifySelection((isSelected ? country : null), (isSelected ? language : null));
      }
    }
  }
}
