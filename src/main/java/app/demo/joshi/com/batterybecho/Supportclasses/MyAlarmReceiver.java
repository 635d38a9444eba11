/*
 * Receives the hourly retry alarm set by LogoutUser and starts a fresh logout attempt with the
 * receiver's context.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class MyAlarmReceiver extends BroadcastReceiver {
    SharedPreferences mPrefs;


    @Override
    public void onReceive(Context context, Intent intent) {
        mPrefs = context.getSharedPreferences("ghiya", Context.MODE_PRIVATE);
        Log.d("receiver", "alarm receive cast");
        // A non-Activity context makes LogoutUser skip its network dialog; if still offline, it
        // sets the next alarm.
        new LogoutUser().logoutUser(context);

    }
}
