package com.ixtatia.mbevcorekit.availableprognosis.presenter;

import com.ixtatia.mbevcorekit.availableprognosis.model.AvailablePrognosisDetails;
import com.ixtatia.mbevcorekit.availableprognosis.util.DaysOfWeek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Presenter to interact with the EvCoreAvailablePrognosisView
 */
public class EvCoreAvailablePrognosisPresenter {

    private List<AvailablePrognosisDetails> prognoses = new ArrayList<>();

    /**
     * return the enum corresponding to the present day
     *
     * @return DaysOfWeek enum from util class
     */
    public DaysOfWeek getCurrentDay() {
        DaysOfWeek currentDay = null;
        // Uses the device's default time zone and locale. All seven Calendar day constants are
        // mapped, so the null start only survives for a value outside them.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                currentDay = DaysOfWeek.SUN;
                break;
            case Calendar.MONDAY:
                currentDay = DaysOfWeek.MON;
                break;
            case Calendar.TUESDAY:
                currentDay = DaysOfWeek.TUE;
                break;
            case Calendar.WEDNESDAY:
                currentDay = DaysOfWeek.WED;
                break;
            case Calendar.THURSDAY:
                currentDay = DaysOfWeek.THU;
                break;
            case Calendar.FRIDAY:
                currentDay = DaysOfWeek.FRI;
                break;
            case Calendar.SATURDAY:
                currentDay = DaysOfWeek.SAT;
                break;
        }
        return currentDay;
    }

    /**
     * Returns the list of available floats for a particular day from the model
     *
     * @param dayOfWeek DaysOfWeek enum from util class
     * @return list of floats or null if enum or list is null/ no match with model
     */
    public ArrayList<Float> getAvailableHistoryForDay(DaysOfWeek dayOfWeek) {
        ArrayList<Float> availableList = null;
        // Returns null for a null day, an empty model or a day with no stored entry. Callers must
        // handle null, and the bar graph then draws nothing.
        if (null != dayOfWeek && null != prognoses && !prognoses.isEmpty()) {
            for (AvailablePrognosisDetails prognosisDetails : prognoses) {
                // Day names match the enum's toString ignoring case, e.g. "mon" matches MON.
                if (prognosisDetails.getDayOfWeek().equalsIgnoreCase(dayOfWeek.toString())) {
                    availableList = prognosisDetails.getAvailableHistoryList();
                    break;
                }
            }
        }
        return availableList;
    }

    /**
     * Stores the available history data, converting each availability value into a busy value
     *
     * @param inputList the list of raw data
     */
    public void updatePrognoses(List<AvailablePrognosisDetails> inputList) {
        // A null or empty input leaves the previously stored prognoses unchanged rather than
        // clearing them.
        if (null != inputList && !inputList.isEmpty()) {
            prognoses.clear();
            //sorting data in order of the DaysOfWeek values
            DaysOfWeek[] daysOfWeeks = DaysOfWeek.values();
            // The outer loop runs over the enum, so the stored list follows DaysOfWeek order
            // whatever the input order. A day missing from the input is simply absent.
            for (DaysOfWeek dow : daysOfWeeks) {
                String day = dow.toString();
                //iterate over list to find corresponding data set
                for (AvailablePrognosisDetails prognosisDetails : inputList) {
                    if (prognosisDetails.getDayOfWeek().equalsIgnoreCase(day)) {
                        AvailablePrognosisDetails addDetails = new AvailablePrognosisDetails();
                        addDetails.setDayOfWeek(dow.toString());
                        ArrayList<Float> inputCharge = prognosisDetails.getAvailableHistoryList();
                        ArrayList<Float> outputBusy = new ArrayList<>();
                        for (int index = 0; index < inputCharge.size(); index++) {
                            // Availability becomes busyness: an input of 0.25 is stored as 0.75.
                            // Values are expected in 0..1 so bars stay within the graph.
                            outputBusy.add(index, 1 - inputCharge.get(index));
                        }
                        addDetails.setAvailableHistoryList(outputBusy);
                        prognoses.add(addDetails);
                        // Only the first input entry for each day is used; duplicates are ignored.
                        break;
                    }
                }
            }
        }
    }
}
