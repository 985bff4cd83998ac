/*
 * Stand-in for firebase-messaging (not served by any registry): a push message made from its
 * extras, whose gcm.notification.title and gcm.notification.body make the notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String TITLE = "gcm.notification.title", BODY = "gcm.notification.body";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            if (!key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    /** The notification part, or null when the message has only data. */
    public Notification getNotification() {
        return bundle.containsKey(TITLE) || bundle.containsKey(BODY) ? new Notification() : null;
    }

    public class Notification {

        public String getTitle() {
            return bundle.getString(TITLE);
        }

        public String getBody() {
            return bundle.getString(BODY);
        }
    }
}
