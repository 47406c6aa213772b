/*
 * Gateway JSON of section flags. Lombok supplies the accessors, equality and both constructors,
 * and unknown JSON fields are skipped.
 */
package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Which sections of the app the gateway enables.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSections {
    /**
     * These flags are boxed Booleans, so each can be null when the JSON omits it. Unboxing one
     * without a null check throws NullPointerException.
     */
    private Boolean mobilityEnabled;
    private Boolean productsEnabled;
    private Boolean newsEnabled;
}
