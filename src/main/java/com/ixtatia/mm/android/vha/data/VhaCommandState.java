package com.ixtatia.mm.android.vha.data;

/**
 * The state of one command of the vehicle health API: still pending, or finished with success or
 * failure.
 */
public enum VhaCommandState {
    PENDING, SUCCESS, FAILED
}
