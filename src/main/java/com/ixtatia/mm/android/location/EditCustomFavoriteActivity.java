/*
 * Screen for adding or editing a favorite location that carries an alias, built on
 * EditFavoriteActivity. When POI results arrive, showPoiResults picks the entry matching the
 * frontendId extra or starts a new PointOfInterest, and bindPointOfInterest wires the alias field
 * and the remove button to it. A submit with unchanged address text either closes the screen or
 * saves the new alias through onLocationSelected. onLocationSelected copies the chosen location
 * into the POI and creates or updates it through poiRepository. The inherited flags addressChanged
 * and addressEdited decide whether confirm and submit do any work.
 */
package com.ixtatia.mm.android.location;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.util.RandomProvider;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

import javax.inject.Inject;

public class EditCustomFavoriteActivity extends EditFavoriteActivity {

  EditText aliasField;
  
  LinearLayout aliasContainer;

  @Inject
  RandomProvider randomProvider;

  /**
   * Null until showPoiResults runs. After that it always has a value, because a new
   * PointOfInterest is used when no match is found.
   */
  protected PointOfInterest pointOfInterest;
  /**
   * Taken from the launching intent in onCreate. It is null when the extra is absent, and is then
   * passed to findByFrontendId as null.
   */
  private String frontendId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addressField.setHint(R.string.LocationFavorites_AddFavoriteAddress_Input);
    addressField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_marker, 0, 0, 0);
    aliasContainer.setVisibility(View.VISIBLE);
    frontendId = getIntent().getStringExtra("frontendId");
  }

  @Override
  protected void setupLayout() {
    // Performs the Dagger injection that fills randomProvider and the inherited dependencies. This
    // override replaces the base setupLayout completely and does not call super.
    OscarApplication.getInstance().getAppComponent().inject(this);
  }
  
  @Override
  protected void setEditMode(boolean editMode) {
    this.helpMessage.setText(editMode ? R.string.LocationFavorites_EditFavoriteInstructions : R.string.LocationFavorites_AddFavoriteInstructions);
  }

  @Override
  protected boolean submitAddress() {
    boolean isEdit = pointOfInterest != null && pointOfInterest.getId() != null;
    String inputAddress = addressField.getText().toString();
    // An existing favorite whose address text is unchanged only needs its alias saved
    if (isEdit && inputAddress.equalsIgnoreCase(pointOfInterest.getName())) {
      SendToCarLocation location = new SendToCarLocation(pointOfInterest.getName(),
              pointOfInterest.getLatitude(), pointOfInterest.getLongitude(), pointOfInterest.getAddress());

      String alias = pointOfInterest.getAlias();
      String inputAlias = aliasField.getText().toString();

      // If the alias is also the same as the stored one, there is nothing to save, so
      // addressEdited is cleared and the screen closes. Otherwise addressEdited is set so that
      // onLocationSelected saves even though the location itself has not changed.
      if (inputAlias.equals(alias)) {
        addressEdited = false;
        finish();
      } else {
          addressEdited = true;
          onLocationSelected(location);
      }
      return true;
    }
    return super.submitAddress();
  }

  @Override
  void removeFavorite() {
    showRequestProgress();
    // A favorite with no id has nothing to delete on the server, so the screen just closes. The
    // progress indicator is shown first in both cases.
    if (pointOfInterest == null || Strings.isNullOrEmpty(pointOfInterest.getId())) {
      finish();
    } else {
        SelectAddressActivity.markFavoriteRemovalPending();
        subscribeAndFinish(poiRepository.deletePoi(pointOfInterest), false);
    }
  }

  @Override
  void onLocationSelected(SendToCarLocation sendToCarLocation) {
    if (sendToCarLocation == null) {
      return;
    }
    String alias = aliasField.getText().toString();
    // The alias is copied onto the POI before the change check, but it only reaches the server if
    // the check below passes, for example because addressEdited is set.
    pointOfInterest.setAlias(alias);
    addressField.setText(sendToCarLocation.getName());
    addressField.onTextUpdated();

    // Only save when the location differs or the alias was edited
    if (pointOfInterest.getName() == null ||
        !pointOfInterest.getName().equals(sendToCarLocation.getName()) ||
        pointOfInterest.getLatitude() != (float) sendToCarLocation.getLatitude() ||
        pointOfInterest.getLongitude() != (float) sendToCarLocation.getLongitude() ||
        pointOfInterest.getAddress() == null ||
        !pointOfInterest.getAddress().equals(sendToCarLocation.getAddress()) ||
        addressEdited) {
      // The POI keeps its coordinates as floats.
      pointOfInterest.setName(sendToCarLocation.getName());
      // Storing the float cast keeps the comparison above consistent. For example, 52.37 stored as
      // a float reads back as about 52.369999, which differs from the double 52.37 but equals its
      // float cast, so an unchanged location is not saved again.
      pointOfInterest.setLatitude((float) sendToCarLocation.getLatitude());
      pointOfInterest.setLongitude((float) sendToCarLocation.getLongitude());
      pointOfInterest.setAddress(sendToCarLocation.getAddress());
      pointOfInterest.setType(PointOfInterest.Type.SAVED_LOCATION);
      pointOfInterest.setGroup(PointOfInterest.Group.PERSONAL);

      // A POI with no id is created, and one with an id is updated. The second argument of
      // subscribeAndFinish is false only for an update made after an address edit.
      if (Strings.isNullOrEmpty(pointOfInterest.getId())) {
        subscribeAndFinish(poiRepository.createPoi(pointOfInterest), true);
      } else {
        subscribeAndFinish(poiRepository.updatePoi(pointOfInterest), addressEdited ? false : true);
      }
    }
  }

  @Override
  public void confirm() {
    if (addressField.getText() != null && addressField.getText().toString().isEmpty()) {
      showNoAddressWarning();
      return;
    }
    if (pointOfInterest == null) {
      return;
    }

    if (!addressChanged) {
      finish();
      return;
    }
    // Disabling confirm before the base confirm runs blocks repeated taps while the request is in
    // flight.
    setConfirmEnabled(false);

    super.confirm();
  }

  private void bindPointOfInterest(final PointOfInterest poi) {
    aliasField.setText(poi == null ? null : poi.getAlias());
    // Done on the keyboard submits only when an address is present. Any other action, or an empty
    // address, returns false, so the event is not consumed.
    aliasField.setOnEditorActionListener(((textView, actionId, keyEvent) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          String input = addressField.getText().toString();
          if (!Strings.isNullOrEmpty(input)) {
            return submitAddress();
          } else {
            showNoAddressWarning();
          }
        }
        return false;
    }));

    // Removing the previous watcher means that rebinding after new POI results leaves only one
    // listener on the alias field.
    if (textWatcher != null) {
      aliasField.removeTextChangedListener(textWatcher);
    }
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // addressChanged is true when there is no stored alias or the typed text differs from it.
        // For example, with Home stored, typing Home gives false and typing Home2 gives true.
        // Confirm is enabled only while the alias is non-empty.
        addressChanged = poi == null || poi.getAlias() == null || !poi.getAlias().equals(s.toString());
        setConfirmEnabled(s.length() > 0);
      }
    };
    aliasField.addTextChangedListener(textWatcher);

    // Remove is offered only for favorites that already have an id. Otherwise the button is hidden
    // and its listener cleared, so a listener from an earlier binding cannot fire.
    if (poi != null && poi.getId() != null) {
      removeAddress.setVisibility(View.VISIBLE);
      removeAddress.setOnClickListener(view -> {
        removeFavorite();
      });
    } else {
      removeAddress.setVisibility(View.GONE);
      removeAddress.setOnClickListener(null);
    }
  }


  @Override
  void showPoiResults(List<PointOfInterest> poiResults) {
    this.pointOfInterest = poiRepository.findByFrontendId(poiResults, frontendId);
    if (this.pointOfInterest == null) {
      this.pointOfInterest = new PointOfInterest();
    }
    showPoi(this.pointOfInterest);
    bindPointOfInterest(this.pointOfInterest);
  }
}
