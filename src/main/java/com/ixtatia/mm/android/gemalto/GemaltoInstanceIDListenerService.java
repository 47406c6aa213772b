package com.ixtatia.mm.android.gemalto;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Receives InstanceID token refresh callbacks from Google Play services.
 */
public class GemaltoInstanceIDListenerService extends InstanceIDListenerService {
  /**
   * Called if InstanceID token is updated. This may occur if the security of
   * the previous token had been compromised.
   */
  @Override
  public void onTokenRefresh() {
  }
}
