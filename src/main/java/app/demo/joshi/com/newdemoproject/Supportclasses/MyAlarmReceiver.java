/*
 * Handles the retry alarm LogoutUser sets when offline by starting a fresh logout attempt with the
 * receiver's context, which is no Activity, so no dialog shows.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class MyAlarmReceiver extends BroadcastReceiver {

    SharedPreferences mPrefs;

    public MyAlarmReceiver() {

    }

    @Override
    public void onReceive(Context con, Intent arg1) {
        mPrefs = con.getSharedPreferences("ghiya", Context.MODE_PRIVATE);
        Log.d("receiver", "alarm receive cast");

        new LogoutUser().logoutUser(con);

    }

}
