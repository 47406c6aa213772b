/*
 * Callback through which a view shows the given last-update text or hides it.
 */
package com.ixtatia.mbevcorekit.lastupdatetime;

public interface IEvCoreLastUpdateTimeListener {

    public void showLastUpdateTime(String lastUpdateTime);

    public void hideLastUpdateTime();

}
