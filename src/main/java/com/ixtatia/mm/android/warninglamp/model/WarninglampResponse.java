package com.ixtatia.mm.android.warninglamp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The warning lamps of a vehicle as the warning lamp service lists them. It travels to the warning
 * lamp screen as an intent extra, so it is serializable.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WarninglampResponse implements Serializable {

    @JsonProperty("warninglamps")
    private List<Warninglamp> warninglamps = new ArrayList<>();

    /** One lamp of the instrument cluster and what it means. */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Warninglamp implements Serializable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("title")
        private String title;
        @JsonProperty("description")
        private String description;
        @JsonProperty("imageUrl")
        private String imageUrl;
    }
}
