package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;

/**
 * The precondition screen for vehicles with the newer precondition feature (chosen by
 * PreconditionV2Status). It shows the precondition page of {@link PreconditionV2Activity}, with the
 * vehicle id in the "vehicle-id" extra.
 */
public class PreconditionV3Activity extends PreconditionV2Activity {

    public static void start(Activity activity, String vehicleId) {
        activity.startActivity(createIntent(activity, vehicleId));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @NonNull
    public static Intent createIntent(Context context, String vehicleId) {
        Intent intent = new Intent(context, PreconditionV3Activity.class);
        intent.putExtra("vehicle-id", vehicleId);
        return intent;
    }

    @Override
    protected void inject() {
        // The page needs the image service of the precondition screen as well.
        OscarApplication.getInstance().getAppComponent().inject((PreconditionV2Activity) this);
    }
}
