// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). A push token comes only
// from Google's servers through a configured FirebaseApp, which can't be had here, so a token
// request fails the way the real one does when the messaging service is unavailable. Nothing
// reaches the network.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        // This stub always fails, unlike the real call, which gives the instance ID and push token
        // when Firebase is reachable.
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
