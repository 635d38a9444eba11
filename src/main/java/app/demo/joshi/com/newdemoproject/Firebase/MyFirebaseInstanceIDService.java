/*
 * Handles a Firebase instance ID token refresh by reading the new token and instance ID and
 * logging both. It hands them to sendRegistrationToServer and stores them under "token" and "id"
 * in the private "ghiya" preferences.
 */
package app.demo.joshi.com.newdemoproject.Firebase;

import android.content.SharedPreferences;
import android.util.Log;

import app.demo.joshi.com.newdemoproject.Utility.Util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = "MyFirebaseIIDService";
	SharedPreferences pref;

	@Override
	public void onTokenRefresh() {

		String refreshedToken = FirebaseInstanceId.getInstance().getToken();

		String device_id = FirebaseInstanceId.getInstance().getId();

		Log.d("id token", "id token--> " + refreshedToken + " / " + device_id);

		sendRegistrationToServer(device_id, refreshedToken);

		pref = getApplicationContext().getSharedPreferences(
				"ghiya", MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();

		editor.putString("token", refreshedToken);
		editor.putString("id", device_id);
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
	}

	private void sendRegistrationToServer(String id, String token) {

		if (Util.checkNetworkConnection(getBaseContext())) {

		}

	}

}
