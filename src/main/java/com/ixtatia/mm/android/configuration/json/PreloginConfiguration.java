/*
 * Wraps the URLs of the configuration fetched before login. Jackson maps only the urls key and
 * ignores other fields, and Lombok generates accessors and constructors.
 */
package com.ixtatia.mm.android.configuration.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreloginConfiguration {
    @JsonProperty("urls")
    private PreloginConfigurationUrls urls;
}
