package com.ixtatia.mm.android.guidevideos.json;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * One how-to video: its page (url), title and description. Videos sort by their position in the
 * service's list.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuideVideoVideos implements Serializable, Comparable<GuideVideoVideos> {
    private int position;
    private String title;
    private String description;
    private String url;

    @Override
    public int compareTo(@NonNull GuideVideoVideos other) {
        return Integer.compare(position, other.position);
    }
}
