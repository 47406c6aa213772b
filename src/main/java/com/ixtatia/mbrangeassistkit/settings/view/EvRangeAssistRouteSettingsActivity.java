package com.ixtatia.mbrangeassistkit.settings.view;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mbrangeassistkit.util.EvRangeAssistLocalDao;
import com.ixtatia.mm.android.R;

/**
 * Range assist route settings: the lowest state of charge the car should arrive with at the
 * destination and at each charging stop. The current state of charge comes in the "Current Soc"
 * extra; the setting is kept in EvRangeAssistLocalDao and used by the next route request.
 */
public class EvRangeAssistRouteSettingsActivity extends AppCompatActivity {

    static final String EXTRA_CURRENT_SOC = "Current Soc";

    private TextView arrivalSocValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_range_assist_route_settings);
        setTitle(R.string.Ev_Range_Assist_Settings_Title);

        TextView currentSocValue = findViewById(R.id.range_assist_current_soc);
        int currentSoc = getIntent().getIntExtra(EXTRA_CURRENT_SOC, -1);
        currentSocValue.setText(currentSoc < 0 ? getString(R.string.Global_NoData)
                : getString(R.string.Ev_Range_Assist_Percent, currentSoc));

        arrivalSocValue = findViewById(R.id.range_assist_arrival_soc_value);
        SeekBar arrivalSoc = findViewById(R.id.range_assist_arrival_soc);
        final EvRangeAssistLocalDao settings = EvRangeAssistLocalDao.getInstance(this);
        arrivalSoc.setMax(100);
        arrivalSoc.setProgress(settings.getMinimumArrivalSoc());
        showArrivalSoc(settings.getMinimumArrivalSoc());
        arrivalSoc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showArrivalSoc(progress);
                if (fromUser) {
                    settings.setMinimumArrivalSoc(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showArrivalSoc(int percent) {
        arrivalSocValue.setText(getString(R.string.Ev_Range_Assist_Percent, percent));
    }
}
