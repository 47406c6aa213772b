package com.ixtatia.mm.android.guidevideos.json;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Inject;

/**
 * An error answer of the guide video service. Only the component's injector sets its mapper.
 */
public class GuideVideoErrorResponse {

    @Inject
    ObjectMapper objectMapper;
}
