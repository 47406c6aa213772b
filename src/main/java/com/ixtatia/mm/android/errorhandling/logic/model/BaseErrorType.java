package com.ixtatia.mm.android.errorhandling.logic.model;

/** Error types that are only logged. */
public enum BaseErrorType implements IErrorType {
    LOG_ERROR
}
