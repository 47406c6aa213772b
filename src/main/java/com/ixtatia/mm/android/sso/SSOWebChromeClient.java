/*
 * Answers the page's geolocation and file chooser requests for the host screen. A file request
 * stores the page's callback. If checkRationale for the camera is true, the chooser opens at once.
 * Otherwise the camera permission is requested; a grant shows the host's grant dialog, which then
 * opens the chooser, and a refusal answers null. launchImageChooser gives the callback and a
 * timestamped JPEG output URI in app files to the host, then starts a chooser offering gallery
 * picking plus the camera.
 */
package com.ixtatia.mm.android.sso;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SSOWebChromeClient extends WebChromeClient {

    private final ISSOWebViewActivity activity;
    private final PermissionsHelper permissionsHelper;

    /**
     * Set by onShowFileChooser and handed to the host by launchImageChooser, so it has to be set
     * before the chooser launches.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public SSOWebChromeClient(@NonNull ISSOWebViewActivity activity,
                              @NonNull PermissionsHelper permissionsHelper) {
        this.activity = activity;
        this.permissionsHelper = permissionsHelper;
    }

    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp;
        return new File(activity.getContext().getFilesDir(), imageFileName + ".jpg");
    }

    private void cancelFileChooser(ValueCallback<Uri[]> filePathCallback) {
        activity.showCameraPermissionError();
        // Null tells the WebView the chooser was cancelled, so the page still gets an answer.
        filePathCallback.onReceiveValue(null);
    }

    private Intent createGetContentIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        return i;
    }

    public void launchImageChooser() {
        activity.setFilePathCallback(filePathCallback);
        File imageFile = createImageFile();
        Uri outputFileUri;
        // From Android M on the camera gets a content URI from the file provider; older versions
        // use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            outputFileUri = FileProvider.getUriForFile(activity.getContext(), "com.ixtatia.mm.android.fileprovider", imageFile);
        } else {
            outputFileUri = Uri.fromFile(imageFile);
        }
        // Stored on the host first, so onActivityResult can fall back to it when the camera
        // returns no data.
        activity.setCameraImageUri(outputFileUri);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        Intent i = createGetContentIntent();

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Parcelable[]{captureIntent});

        // The result arrives in the host's onActivityResult, which answers the stored callback.
        activity.startIntentForResult(chooserIntent, 1);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        // Grants at once when checkRationale is true; otherwise the permission request's outcome
        // decides. In all three calls the grant is not retained.
        if (!permissionsHelper.checkRationale(ACCESS_FINE_LOCATION)) {
            permissionsHelper.requestPermission(ACCESS_FINE_LOCATION,
                    () -> callback.invoke(origin, true, false),
                    () -> callback.invoke(origin, false, false));
        } else {
            callback.invoke(origin, true, false);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Kept on the client because the grant dialog calls launchImageChooser later without
        // arguments.
        this.filePathCallback = filePathCallback;

        if (!permissionsHelper.checkRationale(CAMERA)) {
            permissionsHelper.requestPermission(CAMERA,
                    activity::showGrantPermissionDialog,
                    () -> cancelFileChooser(filePathCallback));
        } else {
            this.launchImageChooser();
        }
        // Returning true tells the WebView that this client will answer the callback itself.
        return true;
    }
}
