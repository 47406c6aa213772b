package com.ixtatia.mm.android.location.locationmap.toggle;

import com.ixtatia.mm.android.location.model.toggle.ToggleType;

/**
 * The view side of the map's layer toggles: TogglePresenter pushes each toggle's state, visibility
 * and disabled look through these callbacks.
 */
public interface ToggleView {

    void setToggleState(ToggleType toggleType, boolean state);

    void setToggleVisible(ToggleType toggle, boolean visible);

    void setToggleDisabled(ToggleType toggle);
}
