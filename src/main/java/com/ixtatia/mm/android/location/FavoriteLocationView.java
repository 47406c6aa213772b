/*
 * Custom row view that shows one favourite location (home, work or a saved place) with an icon, a
 * label, an address line and an edit/add button. The constructor inflates the layout into itself
 * and binds the child views, so every other method assumes the bound fields are non-null.
 * setLocation stores the point of interest and picks a setup method by its type. A home or work
 * entry without a name or address is cleared again, which makes hasLocation() report false. The
 * editVisible flag is applied at the end of setLocation, after each setup method has made the edit
 * button visible.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.util.Strings;

public class FavoriteLocationView extends RelativeLayout {
  public ImageView icon;

  public TextView addressType;

  public TextView address;

  public RelativeLayout addressHitBox;

  public TextView edit;

  /**
   * Last POI passed to setLocation, or null when none was set or the home/work setup found it
   * incomplete. hasLocation() reads only this field.
   */
  private PointOfInterest pointOfInterest;

  /**
   * Defaults to true. Changing it has no visible effect until the next non-null setLocation call,
   * because only that method reads it.
   */
  private boolean editVisible = true;

  public FavoriteLocationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_favorite_location, this);

    // Must follow inflate(): binding looks up the child views that inflation just added to this
    // layout.
    ButterKnife.bind(this);
  }

  public void setAddressClickListener(OnClickListener onClickListener) {
    addressHitBox.setOnClickListener(onClickListener);
  }

  public void setEditVisible(boolean editVisible) {
    this.editVisible = editVisible;
  }

  /**
   * True only for a stored POI with a non-null name. A home or work POI missing its address was
   * already cleared to null by its setup method, so it also gives false.
   */
  public boolean hasLocation() {
    return pointOfInterest != null && pointOfInterest.getName() != null;
  }

  /**
   * INVISIBLE keeps the edit button's space in the layout, so the row text does not shift compared
   * with rows that show it.
   */
  public void showAddFavorite() {
    icon.setImageResource(R.drawable.icon_location_add_favorite);
    addressType.setText(R.string.LocationFavorites_AddFavoriteAddress);
    address.setText(R.string.LocationFavorites_AddFavoriteAddress_Input);

    edit.setVisibility(INVISIBLE);
  }

  public void setEditClickListener(View.OnClickListener onClickListener) {
    edit.setOnClickListener(onClickListener);
  }

  public void setEditEnabled(boolean enabled) {
    edit.setEnabled(enabled);

    // A disabled button is dimmed to 40% opacity so the user can see it no longer responds.
    edit.setAlpha(enabled ? 1.0f : 0.4f);
  }

  /**
   * Applies the same enabled flag and 1.0/0.4 opacity to the edit button, the address text and its
   * click area together, so the whole row looks and behaves as one unit.
   */
  public void setElementsEnabled(boolean enabled) {
    setEditEnabled(enabled);
    address.setEnabled(enabled);
    addressHitBox.setEnabled(enabled);
    address.setAlpha(enabled ? 1.0f : 0.4f);
    addressHitBox.setAlpha(enabled ? 1.0f : 0.4f);
  }

  public void setLocation(PointOfInterest pointOfInterest) {
    this.pointOfInterest = pointOfInterest;

    // A null POI is stored, so hasLocation() becomes false, but all views keep whatever they
    // showed before.
    if (pointOfInterest != null) {
      switch (pointOfInterest.getType()) {
        case HOME:
          setupForHomePoi(pointOfInterest);
          break;
        case SAVED_LOCATION:
          setupForSavedLocationPoi(pointOfInterest);
          break;
        case WORK:
          setupForWorkPoi(pointOfInterest);
          break;
        // Types other than these three change no text or icon, but the edit visibility below is
        // still applied.
        default:
          break;
      }
      // Runs after the setup method, which always sets the button VISIBLE. With editVisible false,
      // the button ends up GONE even though the setup just showed it.
      edit.setVisibility(editVisible ? VISIBLE : GONE);
    }
  }

  public void setupForHomePoi(PointOfInterest poiHome) {
    icon.setImageResource(R.drawable.icon_location_home);
    addressType.setText(R.string.Location_Home);
    edit.setVisibility(VISIBLE);
    // Example: a home POI with name "Main St 1" but a null address takes this branch. The stored
    // POI becomes null, the row shows the add-home prompt, and the button reads Add.
    if (poiHome == null || poiHome.getName() == null || poiHome.getAddress() == null) {
      pointOfInterest = null;
      address.setText(R.string.LocationFavorites_AddHomeAddress);
      edit.setText(R.string.Add);
    } else {
      address.setText(poiHome.getName());
      edit.setText(R.string.Edit);
    }
  }

  public void setupForSavedLocationPoi(PointOfInterest poiSavedLocation) {
    icon.setImageResource(R.drawable.icon_location_favorite);
    edit.setVisibility(VISIBLE);
    edit.setText(R.string.Edit);
    // A non-empty alias becomes the label. Otherwise the label repeats the name, so both lines
    // then show the same text.
    if (!Strings.isNullOrEmpty(poiSavedLocation.getAlias())) {
      addressType.setText(poiSavedLocation.getAlias());
    } else {
      addressType.setText(poiSavedLocation.getName());
    }
    address.setText(poiSavedLocation.getName());
  }

  public void setupForWorkPoi(PointOfInterest poiWork) {
    icon.setImageResource(R.drawable.icon_location_work);
    addressType.setText(R.string.Location_Work);
    edit.setVisibility(VISIBLE);
    // Same rule as for home: a missing name or address clears the stored POI and turns the row
    // into an add-work prompt.
    if (poiWork == null || poiWork.getName() == null || poiWork.getAddress() == null) {
      pointOfInterest = null;
      address.setText(R.string.LocationFavorites_AddWorkAddress);
      edit.setText(R.string.Add);
    } else {
      address.setText(poiWork.getName());
      edit.setText(R.string.Edit);
    }
  }
}
