/*
 * Jackson data holder pairing a language code with a description text; Lombok generates getters,
 * setters, equals and hashCode.
 */
package com.ixtatia.mbevcorekit.emsp.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * A description text in one language.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalizedDescription implements Serializable {
    private String languageCode;
    private String description;
}
