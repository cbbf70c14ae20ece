/*
 * Stand-in for Firebase Cloud Messaging, which is not served here: the push service and its
 * message, with an optional notification payload of title and body. Nothing delivers messages;
 * a caller hands one to onMessageReceived.
 */
package com.google.firebase.messaging;

public final class RemoteMessage {
    private final Notification notification;

    /** notification is null for a data-only message. */
    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
