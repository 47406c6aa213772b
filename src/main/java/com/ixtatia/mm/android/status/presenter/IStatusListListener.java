/*
 * View callbacks for the status list: one receives the built items, the other signals that loading
 * failed.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.status.statusitems.StatusItem;

import java.util.List;

public interface IStatusListListener {
    void showStatusItems(List<StatusItem> statusItems);
    void showStatusListError();
}
