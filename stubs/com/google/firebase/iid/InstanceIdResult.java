// Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase:firebase-iid; push
// can't run here, see FirebaseInstanceId).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
