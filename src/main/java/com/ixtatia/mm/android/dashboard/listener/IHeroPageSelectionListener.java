/*
 * Callback notified with the HeroPageType of a selected hero page.
 */
package com.ixtatia.mm.android.dashboard.listener;

import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;

public interface IHeroPageSelectionListener {
    void onHeroPageSelected(HeroPageType heroPageType);
}
