package com.ixtatia.mm.android.user.model;

import retrofit.RetrofitError;

/**
 * Turns an HTTP error answer of the user or vehicle service into a BaseErrorResponse, which
 * carries the service's error code. Other errors are returned as they are.
 */
public final class ErrorResponseValidator {

    private ErrorResponseValidator() {
    }

    public static Throwable validate(RetrofitError error) {
        if (error != null && error.getKind() == RetrofitError.Kind.HTTP && error.getResponse() != null) {
            return new BaseErrorResponse(error.getResponse().getBody(), error.getMessage(),
                    error.getResponse().getStatus());
        }
        return error;
    }

    public static Throwable validate(Throwable error) {
        return error instanceof RetrofitError ? validate((RetrofitError) error) : error;
    }
}
