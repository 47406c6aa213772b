/*
 * Shows when the car alarm last went off and what set it off. Once its view exists, the fragment
 * registers with the host activity for updates, and each onCarAlarmUpdate rewrites the time and
 * source text views.
 */
package com.ixtatia.mm.android.status.caralarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;
import com.ixtatia.mm.android.status.caralarm.presenter.ICarAlarmContract;
import com.ixtatia.mm.android.status.statusitems.CarAlarmStatus;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.pmw.tinylog.Logger;

public class LastCarAlarmFragment extends BaseOscarFragment implements ICarAlarmContract.ICarAlarmListener {

    /**
     * Assigned by LastCarAlarmFragment$$ViewBinder; package-private so the binder can write them.
     */
    OscarTextView timeOfAlarmView;
    OscarTextView sourceOfAlarmView;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.lastcaralarm_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When getActivity() returns null, no listener is registered, and this fragment then receives no
        // updates.
        if (getActivity() != null) {
            ((ICarAlarmContract.ICarAlarmBaseListener) getActivity()).registerCarAlarmListener(this);
        }
    }

    @Override
    public void onCarAlarmUpdate(CarAlarmViewModel caralarmModel, Phenotype phenotype) {
        // A valid timestamp is shown as a formatted date; otherwise the "no data" string replaces
        // whatever was shown before.
        if (caralarmModel.getCarAlarmLastTime().isValidAndNotNull()) {
            final long timeOfAlarm = caralarmModel.getCarAlarmLastTime().getOrDefault(0);
            // Converted through DateFormatUtils.toInstant and shown in the device's default time
            // zone, so the same alarm displays different clock times on phones set to different
            // zones.
            String alarmTriggeredTime = DateFormatUtils.formatDateTime(new DateTime(DateFormatUtils.toInstant(timeOfAlarm), DateTimeZone.getDefault()));
            // Text is only set when it changes, so repeated updates carrying the same time do not
            // reset the view.
            if (!timeOfAlarmView.getText().toString().equals(alarmTriggeredTime)) {
                timeOfAlarmView.setText(alarmTriggeredTime);
            }
        } else {
            timeOfAlarmView.setText(getResources().getString(R.string.Global_NoData));
        }

        // The source text is refreshed even when the time is invalid, since the two values are
        // read independently.
        String alarmTriggeredSource = CarAlarmStatus.getReasonText(caralarmModel);
        if (!sourceOfAlarmView.getText().toString().equals(alarmTriggeredSource)) {
            sourceOfAlarmView.setText(alarmTriggeredSource);
        }
    }

    @Override
    public void onUpdateError(Throwable throwable, String debugMessage) {
        // Only logs; the views keep their previous text.
        Logger.error(debugMessage + ", " + throwable.getMessage());
    }
}
