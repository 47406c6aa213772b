package com.ixtatia.mm.android.authentication.model;

/**
 * The token endpoint rejected the refresh token or authorization code ("invalid_grant"). Retrying
 * with the same grant cannot succeed, so OAuthService ends the session on it.
 */
public class CiamInvalidGrantException extends Exception {

    public CiamInvalidGrantException(String message) {
        super(message);
    }
}
