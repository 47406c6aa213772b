package com.ixtatia.mm.android.vha.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the departure time rows: changed rows are not cross-faded, so a row that expands or
 * switches mode is rebound in place while added and removed rows still fade.
 */
public class DepartureTimesAnimator extends DefaultItemAnimator {

    public DepartureTimesAnimator() {
        setSupportsChangeAnimations(false);
    }
}
