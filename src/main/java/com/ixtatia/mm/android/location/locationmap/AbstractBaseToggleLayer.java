/*
 * Base LinearLayout for point-of-interest toggle views that builds its children through initViews
 * and passes toggle events on to subclasses. Every constructor calls initViews, so a subclass
 * creates its views while the superclass constructor runs, before the subclass's own field
 * initializers. setPresenter attaches the PoiPresenter and has it sync preferences, and onToggle
 * from IPoiServiceListener forwards to applyToggle.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.ixtatia.mm.android.location.locationmap.presenter.IPoiServiceListener;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter;
import com.ixtatia.mm.android.location.marker.BaseMarker;

/**
 * The base class for layers toggling the display of points of interest.
 * <p>
 * Responsible for setting the presenter and forwarding toggle events.
 */
public abstract class AbstractBaseToggleLayer extends LinearLayout implements IPoiServiceListener {

    /**
     * Stays null until setPresenter is called.
     */
    @Nullable
    protected PoiPresenter presenter;

    public AbstractBaseToggleLayer(final Context context) {
        super(context);
        initViews();
    }

    public AbstractBaseToggleLayer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AbstractBaseToggleLayer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    protected void setViewVisibility(final View target, final boolean visible) {
        target.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPresenter(PoiPresenter presenter) {
        this.presenter = presenter;
        // The presenter must be non-null, since it is dereferenced right after being stored.
        presenter.syncPreferences();
    }

    protected abstract void initViews();

    @VisibleForTesting
    public abstract boolean getToggleState();

    protected abstract void applyToggle(boolean state, final BaseMarker.Type mode);

    @Override
    public void onToggle(final BaseMarker.Type mode, final boolean state) {
        // applyToggle takes the state first, so the arguments are swapped here.
        applyToggle(state, mode);
    }
}
