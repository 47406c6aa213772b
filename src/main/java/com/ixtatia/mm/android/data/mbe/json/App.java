package com.ixtatia.mm.android.data.mbe.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/** The app part of the "me" answer: the app's remote configuration. */
@AutoValue
public abstract class App {

    public abstract AppRemoteConfiguration appRemoteConfiguration();

    @JsonCreator
    public static App create(@JsonProperty("appRemoteConfiguration") AppRemoteConfiguration appRemoteConfiguration) {
        return new AutoValue_App(appRemoteConfiguration);
    }
}
