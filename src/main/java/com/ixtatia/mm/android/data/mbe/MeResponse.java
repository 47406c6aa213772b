package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.App;
import com.ixtatia.mm.android.data.mbe.json.User;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/** The answer of the backend's "me" call: the user and the app's remote configuration. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeResponse {
    private User user;
    private App app;
}
