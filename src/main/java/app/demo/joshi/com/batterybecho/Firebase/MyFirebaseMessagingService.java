/*
 * Receives Firebase Cloud Messaging messages, logs each incoming RemoteMessage under the
 * MyFirebaseMsgService tag, and opens the app's private preferences file "MyPref" through the
 * application context.
 */
package app.demo.joshi.com.batterybecho.Firebase;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    SharedPreferences pref;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        Log.d(TAG, "From: " + remoteMessage);

        pref=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        pref.edit();
    }
}
