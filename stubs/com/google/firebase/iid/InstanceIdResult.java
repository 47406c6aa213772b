/*
 * Stand-in for Firebase's InstanceIdResult (com.google.firebase.iid), beside the FirebaseInstanceId
 * stand-in: the instance id and the push token it issued.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
