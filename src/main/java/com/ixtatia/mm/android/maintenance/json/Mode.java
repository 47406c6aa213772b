package com.ixtatia.mm.android.maintenance.json;

/** The maintenance state the maintenance service reports: none, or maintenance under way. */
public enum Mode {
    NONE,
    MAINTENANCE
}
