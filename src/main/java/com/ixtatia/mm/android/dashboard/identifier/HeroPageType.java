/*
 * The drawer's hero pages, one of which a DrawerViewModel selects to open.
 */
package com.ixtatia.mm.android.dashboard.identifier;

public enum HeroPageType {
    ASSISTANCE, DASHBOARD, MOBILITY, NEWS, PRODUCTS
}
