/*
 * Holds the single address of the prelogin configuration. Jackson binds it and ignores unknown
 * keys; Lombok adds the accessors and both constructors.
 */
package com.ixtatia.mm.android.configuration.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The pages the app shows before login.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreloginConfigurationUrls {
    @JsonProperty("registrationUrl")
    private String registrationUrl;
}
