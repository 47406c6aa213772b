/*
 * Builds the phone's auth-response XML for one authentication phase. The three constructors differ
 * only in how many of the optional application id and display name they take; any not passed are
 * null. build() writes the phase, RCA id, value, application, application id and display name as
 * attributes of one element and returns that text in a new StringBuilder.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * The phone's answer in one authentication phase. In NEGOTIATE_PARAMS the value is the phone's
 * device name; in the other phases it is the key, PIN or PIN hash the phase asks for.
 */
public class AuthResponse {

    private final MbEnums.AuthPhaseType phase;
    private final String rcaId;
    private final String value;
    private final String application;
    private final String applicationId;
    private final String applicationDisplayName;

    /**
     * Leaves applicationId and applicationDisplayName null.
     */
    public AuthResponse(MbEnums.AuthPhaseType phase, String rcaId, String value, String application) {
        this(phase, rcaId, value, application, null, null);
    }

    public AuthResponse(MbEnums.AuthPhaseType phase, String rcaId, String value, String application, String applicationId) {
        this(phase, rcaId, value, application, applicationId, null);
    }

    public AuthResponse(MbEnums.AuthPhaseType phase, String rcaId, String value, String application,
                        String applicationId, String applicationDisplayName) {
        this.phase = phase;
        this.rcaId = rcaId;
        this.value = value;
        this.application = application;
        this.applicationId = applicationId;
        this.applicationDisplayName = applicationDisplayName;
    }

    public StringBuilder build() {
        // The value's attribute name depends on the phase: in NEGOTIATE_PARAMS it goes under the
        // device tag, and in every other phase under the response tag, so the same value is
        // labelled differently per phase.
        String valueTag = phase == MbEnums.AuthPhaseType.NEGOTIATE_PARAMS
                ? ModelConstants.DEVICE_XMLTAG : ModelConstants.RESPONSE_XMLTAG;
        return new StringBuilder(new Xml(ModelConstants.AUTH_RESPONSE_XMLTAG)
                .attr(ModelConstants.PHASE_XMLTAG, phase)
                .attr(ModelConstants.RCA_ID_XMLTAG, rcaId)
                .attr(valueTag, value)
                .attr(ModelConstants.XMLTAG_APPLICATION, application)
                .attr(ModelConstants.APPID_XMLTAG, applicationId)
                .attr(ModelConstants.APP_DISPLAY_XMLTAG, applicationDisplayName)
                .build());
    }
}
