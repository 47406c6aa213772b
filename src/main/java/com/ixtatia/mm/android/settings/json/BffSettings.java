package com.ixtatia.mm.android.settings.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The gateway's answer to a device registration. Nothing in it is read; unknown JSON fields are
 * ignored, so any answer body parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BffSettings {
}
