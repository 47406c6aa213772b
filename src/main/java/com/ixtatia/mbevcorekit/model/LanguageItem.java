package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Name of a location in one language.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageItem implements Serializable {
    private String languageCode;
    private String name;
}
