/*
 * Turns a list of charging points into one last-update line and passes it to a listener.
 * updateLastUpdateTime parses each point's availability timestamp into epoch milliseconds and
 * stores it as a map key, using 0 for a missing or unparseable stamp. formatLastUpdate then takes
 * the largest key and formats it in the configured time zone. A non-empty result is shown; an
 * empty list, or a map whose keys are all 0, hides the line.
 */
package com.ixtatia.mbevcorekit.lastupdatetime;

import android.content.Context;
import android.util.Log;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.model.EVSEsItem;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class LastUpdateTimePresenter {

    private final Context context;
    private final IEvCoreLastUpdateTimeListener listener;
    private boolean slashDateFormat;
    /**
     * Passed to TimeZone.getTimeZone, which falls back to GMT for an ID it does not recognise.
     */
    private String timeZoneId;

    public LastUpdateTimePresenter(Context context, IEvCoreLastUpdateTimeListener listener, String timeZoneId, boolean slashDateFormat) {
        this.context = context;
        this.slashDateFormat = slashDateFormat;
        this.timeZoneId = timeZoneId;
        this.listener = listener;
    }

    /**
     * The slash pattern is numeric and gets no suffix, while the spelled-month pattern is followed
     * by a unit string in formatLastUpdate.
     */
    private String getDatePattern() {
        return slashDateFormat ? "yyyy/MM/dd, HH:mm" : "dd MMMM yyyy," + " " + "HH:mm";
    }

    // Adds zero milliseconds after the seconds when the timestamp has no fraction part.
    protected String normalizeTimeStamp(String timeStamp) {
        // A dot counts as an existing fraction, so the string is returned unchanged.
        if (timeStamp.contains(".")) {
            return timeStamp;
        }
        // A trailing Z gets .000 inserted before it, so the SSS field of the parse pattern finds
        // digits.
        if (timeStamp.endsWith("Z")) {
            return timeStamp.substring(0, timeStamp.length() - 1) + ".000Z";
        }
        // Otherwise an offset follows the seconds: a T at index 10 gives 19, just past HH:mm:ss,
        // and .000 goes in before the offset. With no T, indexOf gives -1 and the cut falls at
        // index 8; the min keeps the cut inside the string.
        int secondsEnd = Math.min(timeStamp.indexOf('T') + 9, timeStamp.length());
        return timeStamp.substring(0, secondsEnd) + ".000" + timeStamp.substring(secondsEnd);
    }

    protected String formatLastUpdate(Map<Long, EVSEsItem> evsesByUpdateTime) {
        // The map must not be empty, since Collections.max throws on an empty set;
        // updateLastUpdateTime only calls this after its empty-list check. Key 0 marks items with
        // no usable stamp, so a maximum of 0 means none had one.
        Long latestTime = Collections.max(evsesByUpdateTime.keySet());
        if (latestTime > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(getDatePattern(), Locale.getDefault());
            TimeZone tz = TimeZone.getTimeZone(timeZoneId);
            sdf.setTimeZone(tz);
            // Only the spelled-month pattern gets the unit string appended.
            return slashDateFormat ? sdf.format(new Date(latestTime)) : sdf.format(new Date(latestTime)) + context.getString(R.string.Ev_Emsp_Last_Update_Time_Unit);
        }
        return "";
    }

    public void updateLastUpdateTime(List<EVSEsItem> evses) {
        // Without a listener there is nothing to report to, so no work is done.
        if (listener == null) {
            return;
        }

        if (evses == null || evses.isEmpty()) {
            listener.hideLastUpdateTime();
            return;
        }

        Iterator<EVSEsItem> iterator = evses.iterator();
        // Items with the same instant overwrite each other, which is harmless because only the
        // largest key is read.
        Map<Long, EVSEsItem> evsesByUpdateTime = new HashMap<>();
        while (iterator.hasNext()) {
            EVSEsItem evseItem = iterator.next();
            // A missing availability or an empty stamp maps to key 0, which loses to any real time
            // after the epoch.
            if (evseItem.getAvailability() == null || StringsUtil.isNullOrEmpty(evseItem.getAvailability().getLastUpdateTimeStamp())) {
                evsesByUpdateTime.put(0L, evseItem);
                continue;
            }
            Availability availabilityObj = evseItem.getAvailability();
            // XXX accepts both Z and a colon offset such as +02:00, and SSS needs the fraction
            // that normalizeTimeStamp supplies.
            SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault());
            String lastTimeStamp = availabilityObj.getLastUpdateTimeStamp();
            try {
                lastTimeStamp = normalizeTimeStamp(lastTimeStamp);
                Date date = sdfUTC.parse(lastTimeStamp);
                evsesByUpdateTime.put(date.getTime(), evseItem);
            } catch (ParseException e) {
                Log.d("LastUpdateTimePresenter", e.getMessage());
                evsesByUpdateTime.put(0L, evseItem);
            }
        }
        String lastUpdateTime = formatLastUpdate(evsesByUpdateTime);
        if (!StringsUtil.isNullOrEmpty(lastUpdateTime)) {
            listener.showLastUpdateTime(lastUpdateTime);
        } else {
            listener.hideLastUpdateTime();
        }
    }
}
