package com.ixtatia.mbevcorekit.availableprognosis.util;

/**
 * Days of the week as the prognosis data names them ("MON" ... "SUN"), in display order.
 */
public enum DaysOfWeek {
    MON,
    TUE,
    WED,
    THU,
    FRI,
    SAT,
    SUN
}
