package app.demo.joshi.com.batterybecho.Firebase;

import android.content.SharedPreferences;
import android.util.Log;

import app.demo.joshi.com.batterybecho.Utility.Util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives token refreshes and stores the current token and instance id in the "ghiya" preferences
 * file under the keys "token" and "id".
 */
public class MyFirebaseInstanceIDService  extends FirebaseInstanceIdService {
    SharedPreferences pref;
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Called when the InstanceID token is generated or updated; stores the
     * token and the instance id in the shared preferences.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        String device_id=FirebaseInstanceId.getInstance().getId();
        Log.d("id token", "id token refreshed / " + device_id);
        // The values are written to preferences only after this call returns, so anything it reads
        // from "ghiya" still sees the previous token.
        sendRegistrationToServer(device_id,refreshedToken);

        pref=getApplicationContext().getSharedPreferences("ghiya", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("token",refreshedToken);
        editor.putString("id",device_id);
        // commit() writes synchronously, so the new values are on disk when this method returns.
        editor.commit();
    }

    /**
     * Placeholder for sending the token to the server; nothing is sent yet.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String id, String token) {
        if(Util.checkNetworkConnection(getBaseContext())){
        }
    }
}
