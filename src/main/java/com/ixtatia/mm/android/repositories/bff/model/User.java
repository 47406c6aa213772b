/*
 * The user record the gateway's appdata user endpoint returns. Jackson fills it and ignores fields
 * it does not know.
 */
package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The logged-in user as the gateway reports it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    private String ciamId;
    private String formattedName;
    private String accountIdentifierText;
    /**
     * Boxed, so it is null when the JSON has no value for it.
     */
    private Boolean havingPin;
    private String accountCountryCode;
}
