package com.ixtatia.mm.android.productiontracker.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * A content block of a production stage page. componentType is "Text" (headline, text),
 * "LinkOut" (url, linkTitle), "Image" or "Video" (url).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Component implements Serializable {
    private String componentType;
    private String headline;
    private String text;
    private String url;
    private String linkTitle;
}
