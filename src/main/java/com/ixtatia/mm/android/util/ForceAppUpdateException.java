package com.ixtatia.mm.android.util;

/**
 * Raised when the backend no longer accepts this app version and the user must update.
 */
public class ForceAppUpdateException extends RuntimeException {
}
