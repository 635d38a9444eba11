// Stand-in for a Firebase push message; the app only logs it.
package com.google.firebase.messaging;

public class RemoteMessage {
}
