/*
 * Stand-in for Firebase Cloud Messaging, which is not served here: the push service and its
 * message, with an optional notification payload of title and body. Nothing delivers messages;
 * a caller hands one to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
