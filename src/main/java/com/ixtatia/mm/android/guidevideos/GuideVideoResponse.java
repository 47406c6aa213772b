package com.ixtatia.mm.android.guidevideos;

import com.ixtatia.mm.android.guidevideos.json.GuideVideoVideos;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The how-to videos for a vehicle. Serializable, because GuideVideoActivity receives it as an
 * intent extra. Unknown JSON fields are ignored.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuideVideoResponse implements Serializable {
    private List<GuideVideoVideos> videos;
}
