/*
 * Inflates a layout holding a bar graph and seven day radio buttons, and redraws the graph for
 * whichever day gets checked. A caller sets the prognosis presenter first and then picks a
 * starting day with setDefaultDaySelection. Each checked button goes from onCheckedChanged to
 * onDaySelectionChanged, which maps the button id to a DaysOfWeek and calls updateGraph.
 * updateGraph copies that day's values from the prognosis presenter into a bar graph presenter,
 * hands it to the graph view and invalidates the graph so it repaints.
 */
package com.ixtatia.mbevcorekit.availableprognosis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.availableprognosis.presenter.EvCoreAvailablePrognosisPresenter;
import com.ixtatia.mbevcorekit.availableprognosis.presenter.EvCoreBarGraphPresenter;
import com.ixtatia.mbevcorekit.availableprognosis.util.DaysOfWeek;

/**
 * View with radio buttons for 7 days and a bar graph
 */
public class EvCoreAvailablePrognosisView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private EvCoreBarGraphView barGraph;
    private RadioButton sundayButton, mondayButton, tuesdayButton, wednesdayButton,
            thursdayButton, fridayButton, saturdayButton;
    private EvCoreAvailablePrognosisPresenter prognosisPresenter;
    private EvCoreBarGraphPresenter barGraphPresenter;

    public EvCoreAvailablePrognosisView(Context context) {
        super(context);
        initViews();
    }

    public EvCoreAvailablePrognosisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvCoreAvailablePrognosisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this. It clears any children already laid out before inflating, so
     * the layout is not added a second time. It then registers this view as the checked-change
     * listener of each day button.
     */
    private void initViews() {
        if (null != getRootView()) {
            removeAllViewsInLayout();
        }
        View view = inflate(getContext(), R.layout.ev_available_prognosis_view, this);
        barGraph = view.findViewById(R.id.bar_graph);

        sundayButton = view.findViewById(R.id.button_sunday);
        sundayButton.setOnCheckedChangeListener(this);
        mondayButton = view.findViewById(R.id.button_monday);
        mondayButton.setOnCheckedChangeListener(this);
        tuesdayButton = view.findViewById(R.id.button_tuesday);
        tuesdayButton.setOnCheckedChangeListener(this);
        wednesdayButton = view.findViewById(R.id.button_wednesday);
        wednesdayButton.setOnCheckedChangeListener(this);
        thursdayButton = view.findViewById(R.id.button_thursday);
        thursdayButton.setOnCheckedChangeListener(this);
        fridayButton = view.findViewById(R.id.button_friday);
        fridayButton.setOnCheckedChangeListener(this);
        saturdayButton = view.findViewById(R.id.button_saturday);
        saturdayButton.setOnCheckedChangeListener(this);
    }


    //returns the resource id for a day
    private int getButtonId(DaysOfWeek dayOfWeek) {
        // A null day yields -1. That id matches none of the buttons in onDaySelectionChanged, so
        // nothing gets checked or drawn.
        int ret = -1;
        if (null != dayOfWeek) {
            switch (dayOfWeek) {
                case MON:
                    ret = R.id.button_monday;
                    break;
                case TUE:
                    ret = R.id.button_tuesday;
                    break;
                case WED:
                    ret = R.id.button_wednesday;
                    break;
                case THU:
                    ret = R.id.button_thursday;
                    break;
                case FRI:
                    ret = R.id.button_friday;
                    break;
                case SAT:
                    ret = R.id.button_saturday;
                    break;
                case SUN:
                    ret = R.id.button_sunday;
                    break;
            }
        }

        return ret;
    }

    //updates barGraphPresenter and repaints it
    public void updateGraph(DaysOfWeek dayOfWeek) {
        // Nothing happens until a prognosis presenter has been set and the layout has supplied the
        // graph. A day with no data still passes null values through, and the graph view treats
        // null values as nothing to draw.
        if (null != prognosisPresenter && null != barGraph && null != dayOfWeek) {
            // The bar graph presenter is created once on first use and then reused, so its paints
            // and path carry over from one day switch to the next.
            if (null == barGraphPresenter) {
                barGraphPresenter = new EvCoreBarGraphPresenter(getContext());
            }
            barGraphPresenter.setValues(prognosisPresenter.getAvailableHistoryForDay(dayOfWeek));
            barGraph.setEvCoreBarGraphPresenter(barGraphPresenter);
            barGraph.invalidate();
        }
    }

    //based on switch of radio switches, triggers graph updation based on day
    public void onDaySelectionChanged(boolean isChecked, int dayId) {
        // When the call comes from setDefaultDaySelection, this checks the button itself. When it
        // comes from the button's own listener, the state already matches, and setChecked with an
        // unchanged state fires no further callback.
        DaysOfWeek dayOfWeek = null;
        if (dayId == R.id.button_sunday) {
            dayOfWeek = DaysOfWeek.SUN;
            sundayButton.setChecked(isChecked);
        } else if (dayId == R.id.button_monday) {
            dayOfWeek = DaysOfWeek.MON;
            mondayButton.setChecked(isChecked);
        } else if (dayId == R.id.button_tuesday) {
            dayOfWeek = DaysOfWeek.TUE;
            tuesdayButton.setChecked(isChecked);
        } else if (dayId == R.id.button_wednesday) {
            dayOfWeek = DaysOfWeek.WED;
            wednesdayButton.setChecked(isChecked);
        } else if (dayId == R.id.button_thursday) {
            dayOfWeek = DaysOfWeek.THU;
            thursdayButton.setChecked(isChecked);
        } else if (dayId == R.id.button_friday) {
            dayOfWeek = DaysOfWeek.FRI;
            fridayButton.setChecked(isChecked);
        } else if (dayId == R.id.button_saturday) {
            dayOfWeek = DaysOfWeek.SAT;
            saturdayButton.setChecked(isChecked);
        }
        //update graph
        if (isChecked) {
            updateGraph(dayOfWeek);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onDaySelectionChanged(isChecked, buttonView.getId());
    }

    /**
     * Sets presenter on view
     *
     * @param prognosisPresenter with model data
     */
    public void setAvailablePrognosisPresenter(EvCoreAvailablePrognosisPresenter prognosisPresenter) {
        // Must be set before any day is selected, because updateGraph does nothing while this is
        // null.
        this.prognosisPresenter = prognosisPresenter;
    }

    /**
     * Sets day which has to be checked
     *
     * @param dayOfWeek day enum
     */
    public void setDefaultDaySelection(DaysOfWeek dayOfWeek) {
        if (null != dayOfWeek) {
            // Goes through the same path as a tap, which checks the matching button and draws that
            // day's graph.
            onDaySelectionChanged(true, getButtonId(dayOfWeek));
        }
    }
}
