/*
 * Callbacks a search box raises when focused, when a result is chosen, and when cleared.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

public interface ILocationMapSearchBoxListener {
    void onSearchBoxFocused();
    void onSearchResultSelected(int currentItemPosition, int visibleThreshold);
    void onSearchBoxCleared();
}
