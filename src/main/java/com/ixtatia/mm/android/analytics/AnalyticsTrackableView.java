package com.ixtatia.mm.android.analytics;

/** A screen whose showing is tracked under its analytics name (OmnitureAnalytics.DO_NOT_TRACK: not tracked). */
public interface AnalyticsTrackableView {

    String getAnalyticsName();
}
