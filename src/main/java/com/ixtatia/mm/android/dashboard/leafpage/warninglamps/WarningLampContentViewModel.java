package com.ixtatia.mm.android.dashboard.leafpage.warninglamps;

import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel;

/**
 * View Model for the content part of a warning lamp leaf page.
 */
public class WarningLampContentViewModel implements IMmLeafPageContentViewModel {

    /**
     * Stays 0 until set; every presenter branch shown sets it before the model is bound.
     */
    private int imageResId;
    /**
     * Defaults to false; a false value makes the content view dim the lamp icon to alpha 0.8.
     */
    private boolean active;

    /**
     * Returns the resource ID for the lamp image.
     *
     * @return the resource ID for the lamp image
     */
    public int getImageResId() {
        return imageResId;
    }

    /**
     * Sets a new resource ID for the lamp image.
     *
     * @param imageResId the resource ID for the lamp image
     */
    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * Sets the active state.
     *
     * @param active the active state
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the active state.
     *
     * @return the active state
     */
    public boolean isActive() {
        return active;
    }
}
