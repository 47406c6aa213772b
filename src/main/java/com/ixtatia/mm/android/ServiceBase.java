package com.ixtatia.mm.android;

import java.net.URI;

/**
 * The fixed service addresses written in the code pass through here. When the system property
 * "services.base" is set (e.g. "http://127.0.0.1:8080", the address of the stand-ins in
 * stubs/standin), every fixed address keeps its path on that base:
 * "https://sundown.service.example/endpoint/sundown" becomes "http://127.0.0.1:8080/endpoint/sundown".
 * Unset, the coded address is used as it is.
 */
public final class ServiceBase {

    public static final String PROPERTY = "services.base";

    private ServiceBase() {
    }

    public static String of(String codedAddress) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return codedAddress;
        }
        String path = URI.create(codedAddress).getRawPath();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path == null ? base : base + path;
    }
}
