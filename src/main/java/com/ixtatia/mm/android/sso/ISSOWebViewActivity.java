/*
 * Host-screen operations SSOWebChromeClient needs to run the image chooser: storing the page's
 * callback and camera URI, starting intents for a result, and showing permission dialogs.
 */
package com.ixtatia.mm.android.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

interface ISSOWebViewActivity {

    void setFilePathCallback(ValueCallback<Uri[]> filePathCallback);

    void startIntentForResult(Intent i, int requestCode);

    Context getContext();

    void showGrantPermissionDialog();

    void showCameraPermissionError();

    void setCameraImageUri(Uri cameraImageUri);

}
