package com.ixtatia.mm.android.errorhandling.ui.model;

import com.ixtatia.mm.android.errorhandling.logic.model.IErrorType;

/** Error types that are logged and shown to the user. */
public enum UiErrorType implements IErrorType {
    GENERIC_NETWORK_ERROR, LOAD_USERDATA_ERROR, RETRY_NETWORK_ERROR
}
