/*
 * Logs each incoming Firebase message using the RemoteMessage's string form, and opens the private
 * "MyPref" preferences for every message received.
 */
package app.demo.joshi.com.newdemoproject.Firebase;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";
	SharedPreferences pref;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		Log.d(TAG, "From: " + remoteMessage);

		pref = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);
		pref.edit();

	}

}
