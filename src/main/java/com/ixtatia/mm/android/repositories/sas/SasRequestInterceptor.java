package com.ixtatia.mm.android.repositories.sas;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;

/**
 * The vehicle image service takes the base headers only.
 */
public class SasRequestInterceptor extends OscarBaseRequestInterceptor {
}
