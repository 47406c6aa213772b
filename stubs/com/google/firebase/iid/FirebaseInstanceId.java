/*
 * Stand-in for Firebase's instance-id token issuing (com.google.firebase.iid), not the library: the
 * library gets its tokens from Google's push service for the Firebase project of a build's
 * configuration, and this build has none. This plain version issues the token itself: one random
 * token per run of the app, which getInstanceId gives at once.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString();
    private final String token = id + ":" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
