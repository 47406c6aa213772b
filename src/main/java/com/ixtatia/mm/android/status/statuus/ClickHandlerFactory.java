/*
 * Turns an item's status into a click listener, or null when the item should not react. Status
 * items build a factory with the activity, the VIN, a warning flag and an optional runnable, then
 * call make once. Active statuses run the supplied runnable, disabled or read-only ones open the
 * feature-not-enabled dialog, and warnings on items without a leaf screen can open the warning
 * dialog.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixtatia.mm.android.onboarding.FeatureNotEnabledDialog;
import com.ixtatia.mm.android.status.WarningMessageDialog;

public class ClickHandlerFactory {
    private final Activity activity;
    private final String vin;
    private final boolean displayWarningRegardlessOfLeaf;
    /**
     * Optional; when null, active statuses produce no listener.
     */
    private final Runnable clickRunnable;

    public ClickHandlerFactory(Activity activity, String vin, boolean displayWarningRegardlessOfLeaf, Runnable clickRunnable) {
        this.activity = activity;
        this.vin = vin;
        this.displayWarningRegardlessOfLeaf = displayWarningRegardlessOfLeaf;
        this.clickRunnable = clickRunnable;
    }

    @Nullable
    public View.OnClickListener make(StatusItem.Status status, boolean hasLeafActivity) {
        View.OnClickListener listener = null;
        if (hasLeafActivity) {
            switch (status) {
                case CHARGING:
                case NORMAL:
                case WARNING:
                    // Without a runnable there is nothing to open, so the listener stays null.
                    if(clickRunnable != null) {
                        listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickRunnable.run();
                            }
                        };
                    }
                    break;
                case READ_ONLY:
                case DISABLED:
                    // READ_ONLY and DISABLED both explain that the feature is unavailable for this
                    // VIN, whatever runnable was given.
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new FeatureNotEnabledDialog(activity, vin).show();
                        }
                    };
                    break;
                default:
                    // do nothing
            }
        } else if (displayWarningRegardlessOfLeaf && status == StatusItem.Status.WARNING) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WarningMessageDialog(activity).show();
                }
            };
        }
        return listener;
    }
}
