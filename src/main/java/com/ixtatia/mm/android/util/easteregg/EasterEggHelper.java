/*
 * Debug helpers for hidden features: a long-press menu that clears, expires or alters stored OAuth
 * tokens; dialogs that show the VIN, device token and CiamID as selectable, copyable text; and a
 * switch that overwrites three stored preference values and can later put them back.
 * activateEasterEgg copies the timestamp, sequence and flag into fields before changing them, and
 * restorePreferences writes that copy back. Both must therefore run on the same instance,
 * activation first. The two ID dialogs each build their own TextView and share the copy listener
 * and the dialog builder.
 */
package com.ixtatia.mm.android.util.easteregg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BuildConfiguration;

import org.joda.time.DateTime;

public class EasterEggHelper {
    /**
     * Set by activateEasterEgg once the current values are saved and cleared by
     * restorePreferences, so the saved values are written back at most once per activation.
     */
    private boolean restorePending;

    /**
     * Values copied on the first activation since the last restore; they are only read while
     * restorePending is true.
     */
    private long savedTimestamp;
    private long savedSequence;
    private boolean savedFlag;

    /**
     * The chosen list index picks the OAuthService call: 0 clears the access token, 1 clears the
     * refresh token, 2 marks the access token expired and 3 adjusts the stored refresh token. The
     * same toast appears after every choice.
     */
    private void showInvalidateTokensDialog(Activity activity, OAuthService oAuthService) {
        CharSequence[] sequence = {"Invalidate AccessToken", "Invalidate Refresh Token", "Expire AccessToken", "Change Refresh Token"};

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setItems(sequence, (dialogInterface, i) -> {
            switch(i) {
                case 0:
                    oAuthService.clearAccessToken();
                    break;
                case 1:
                    oAuthService.clearRefreshToken();
                    break;
                case 2:
                    oAuthService.markAccessTokenExpired();
                    break;
                case 3:
                    oAuthService.adjustStoredRefreshToken();
                    break;
            }
            Toast.makeText(activity, "Tokens invalidated", Toast.LENGTH_LONG).show();
        });

        dialog.show();
    }

    private void enableLongClickCopy(TextView debugTextView, Context context) {
        debugTextView.setOnLongClickListener(view -> {
            // The clipboard service lookup can return null; returning false then leaves the long
            // press unconsumed, with no copy and no toast.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            TextView tv = (TextView) view;
            if (clipboardManager == null) {
                return false;
            }
            // Copies the whole text of the view, labels included, not just the values.
            ClipData clipData = ClipData.newPlainText("ids", tv.getText());
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(context, "Text was copied to the clipboard", Toast.LENGTH_LONG).show();
            return true;
        });
    }

    private void showIdsDialog(TextView debugTextView, Context context) {
        // The passed TextView becomes the dialog's content view, so it must not already have a
        // parent; both callers create a fresh one for each dialog.
        new AlertDialog.Builder(context)
                .setView(debugTextView)
                .setTitle("IDs")
                .setPositiveButton(context.getString(R.string.Okay), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public void attachTokenMenu(Activity activity, ImageView imageView, OAuthService oAuthService) {
        // Only debug builds get the listener; otherwise the image view keeps whatever long-press
        // behaviour it already had.
        if (!BuildConfiguration.isDebugBuild()) {
            return;
        }

        imageView.setOnLongClickListener(view -> {
            showInvalidateTokensDialog(activity, oAuthService);
            // Returning false reports the long press to the view as not consumed.
            return false;
        });
    }

    public void showVinAndIds(Context context, AppPreferences preferences) {
        String vin = preferences.getVin();
        String deviceToken = preferences.getDeviceToken();
        String ciam = preferences.getCiamId();

        // The three values fill the %s slots in order; String.format writes a null value as the
        // text "null".
        String idsFormat = "vin:\n%s\n\nDeviceToken:\n%s\n\nCiamID:\n%s";
        String title = String.format(idsFormat, vin, deviceToken, ciam);

        TextView debugTextView = new TextView(context);
        debugTextView.setText(title);
        debugTextView.setTextIsSelectable(true);

        enableLongClickCopy(debugTextView, context);

        showIdsDialog(debugTextView, context);
    }

    public void showDeviceIds(Context context, String deviceToken, String ciamId) {
        // Same layout as showVinAndIds without the VIN block; the two leading newlines stay in the
        // text.
        String idsFormat = "\n\nDeviceToken:\n%s\n\nCiamID:\n%s";
        String title = String.format(idsFormat, deviceToken, ciamId);

        TextView debugTextView = new TextView(context);
        debugTextView.setText(title);
        debugTextView.setTextIsSelectable(true);

        enableLongClickCopy(debugTextView, context);

        showIdsDialog(debugTextView, context);
    }

    /**
     * Restore saved preferences values
     *
     * @param preferences AppPreferences object with the current preferences
     */
    public void restorePreferences(AppPreferences preferences) {
        // With no activation since the last restore, the preferences are left untouched.
        if (!restorePending) {
            return;
        }

        preferences.setTimestamp(savedTimestamp);
        preferences.setSequence(savedSequence);
        preferences.setFlagEnabled(savedFlag);
        restorePending = false;
        return;
    }

    /**
     * This method will be activate the easter egg, it saves the current preferences values and
     * then change the values for others that will restore after.
     *
     * @param context Context of the app
     * @param preferences AppPreferences object with the current preferences
     */
    public void activateEasterEgg(Context context, AppPreferences preferences) {
        // Only the first activation since the last restore takes the copy, so repeated activations
        // keep the original values instead of saving already altered ones.
        if (!restorePending) {
            savedTimestamp = preferences.getTimestamp();
            savedSequence = preferences.getSequence();
            savedFlag = preferences.isFlagEnabled();
            restorePending = true;
        }

        // Move the timestamp back by 22 days
        preferences.setTimestamp(new DateTime().minusDays(22).getMillis());
        // The sequence is set to zero and then incremented by the five calls below.
        preferences.setSequence(0);
        preferences.setFlagEnabled(false);

        // Increase the sequence number five times
        for (int x = 0; x <= 4; x++) {
            preferences.incrementSequence();
        }

        // A missing vibrator service ends the method early; by then the preference changes are
        // written and restorePending is already true.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator == null) {
            return;
        }

        // VibrationEffect needs API 26 (O); older devices use the millisecond overload. Both
        // vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }

        restorePending = true;
    }
}
