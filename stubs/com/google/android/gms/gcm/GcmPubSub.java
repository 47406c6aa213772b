/*
 * Stand-in for Google Play services' GcmPubSub (com.google.android.gms.gcm), not the library: no
 * registry serves it and it talks to Google's push service. This plain version checks the token
 * and topic and keeps the subscriptions in memory.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class GcmPubSub {

    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");
    private static GcmPubSub instance;

    private final Map<String, Set<String>> subscriptions = new HashMap<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * Subscribes the app instance with the token to the topic ("/topics/name").
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + registrationToken);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        Set<String> topics = subscriptions.get(registrationToken);
        if (topics == null) {
            topics = new HashSet<>();
            subscriptions.put(registrationToken, topics);
        }
        topics.add(topic);
    }
}
