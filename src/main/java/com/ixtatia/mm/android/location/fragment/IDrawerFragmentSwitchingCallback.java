package com.ixtatia.mm.android.location.fragment;

import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;

/**
 * The drawer screen, as seen by the pages it hosts: a page can ask it to switch to another page.
 */
public interface IDrawerFragmentSwitchingCallback {

    void onHeroPageSelected(HeroPageType heroPageType);
}
