/*
 * Manages the range-on-map button and its info button on the location map, passing taps to a
 * PoiPresenter and following its range callbacks. setPresenter registers this layer as the
 * presenter's IRomListener. onRomStarted then hides the info button and onRomFinished shows it
 * again. applyToggle restyles either button; switching off also pushes the range preference to the
 * presenter and dismisses the banner. initViews inflates the layout, binds both buttons, then
 * injects AppPreferences.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.locationmap.presenter.IPoiServiceListener;
import com.ixtatia.mm.android.location.locationmap.presenter.IRomListener;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

public class ToggleLayerRight extends AbstractBaseToggleLayer implements IPoiServiceListener, IRomListener {

    /**
     * Filled in initViews. getToggleState reads only its range-on-map flag from it.
     */
    @Inject
    AppPreferences preferences;

    ImageButton rangeOnMapButton;

    ImageButton rangeOnMapInfoButton;

    public ToggleLayerRight(Context context) {
        super(context);
    }

    public ToggleLayerRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleLayerRight(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    public void onRomStarted() {
        // setButtonBackground also calls this to hide the info button whenever a button is
        // switched off.
        setViewVisibility(rangeOnMapInfoButton, false);
    }

    @Override
    public void setPresenter(PoiPresenter presenter) {
        // Registering as the range listener is the step this class adds to the base setPresenter.
        super.setPresenter(presenter);
        presenter.setRomListener(this);
    }

    @Override
    public void showDisabledIcon(BaseMarker.Type markerType) {
        // Only RANGE_ON_MAP has a disabled look here, and setting it also hides the info button.
        if (markerType == BaseMarker.Type.RANGE_ON_MAP) {
            rangeOnMapButton.setBackgroundResource(R.drawable.ic_rangeonmap_service_inactive);
            setViewVisibility(rangeOnMapInfoButton, false);
        }
    }

    @Override
    public void updateButtonVisibility(BaseMarker.Type markerType, boolean show) {
        // Guards against calls that arrive before ButterKnife.bind has filled the buttons in
        // initViews.
        if (this.rangeOnMapButton == null) {
            return;
        }

        if (markerType == BaseMarker.Type.RANGE_ON_MAP) {
            setViewVisibility(rangeOnMapButton, show);
            // Hiding the range button also hides its info button. Showing it leaves the info
            // button as it is; onRomFinished is what shows that again.
            if (!show) {
                setViewVisibility(rangeOnMapInfoButton, show);
            }
        }
    }

    /**
     * Switching off, as the presenter's start-up sync does for a layer left off, pushes the current
     * toggle state to the presenter, dismisses the range's banner and hides the info button.
     */
    protected void setButtonBackground(boolean on, ImageButton button, int onBackground, int offBackground) {
        if (on) {
            button.setBackground(ContextCompat.getDrawable(getContext(), onBackground));
        } else {
            // On every switch-off this passes the current toggle state to the presenter, unlike
            // the left layer, which clears markers only when all toggles are off. The info button
            // below is hidden even when presenter is null.
            button.setBackground(ContextCompat.getDrawable(getContext(), offBackground));
            if (presenter != null) {
                presenter.updateMarkerVisibility(getToggleState());
                presenter.dismissRomInfoBanner();
            }
            onRomStarted(); // hides the rom info button.
        }
    }

    @Override
    protected void applyToggle(final boolean on, final BaseMarker.Type markerType) {
        ImageButton button = null;
        // RANGE_ON_MAP_INFO and RANGE_ON_MAP share one drawable pair. Any other type returns
        // before a change, so setButtonBackground is never given a null button.
        if (markerType == BaseMarker.Type.RANGE_ON_MAP_INFO) {
            button  = rangeOnMapInfoButton;
        } else if (markerType == BaseMarker.Type.RANGE_ON_MAP) {
            button  = rangeOnMapButton;
        }
        else
            return;

        // on selects the pressed active drawable and off the plain active one. Switching either
        // button off also hides the info button through setButtonBackground.
        setButtonBackground(on, button, R.drawable.ic_rangeonmap_service_active_press,
                    R.drawable.ic_rangeonmap_service_active);
    }

    @Override
    public void onRomFinished() {
        setViewVisibility(rangeOnMapInfoButton, true);
    }
    @Override
    protected void initViews() {
        // The layout must be inflated before binding can find both ids, and injection must come
        // before getToggleState reads preferences.
        inflate(getContext(), R.layout.location_toggle_layer_right, this);
        ButterKnife.bind(this);
        final OscarApplication app = (OscarApplication) getContext().getApplicationContext();
        app.getAppComponent().inject(this);

    }


    @VisibleForTesting
    @Override
    public boolean getToggleState() {
        return preferences.isRangeOnMapToggleOn();
    }

    public void toggleRangeOnMapButtonClicked() {
        // Does nothing until a presenter is set. The info handler below dismisses the banner
        // instead of selecting a marker type.
        if (presenter != null) {
            presenter.onMarkerTypeSelected(BaseMarker.Type.RANGE_ON_MAP);
        }
    }

    public void toggleRangeOnMapInfoButtonClicked() {
        if (presenter != null) {
            presenter.dismissRomInfoBanner();
        }
    }
}
