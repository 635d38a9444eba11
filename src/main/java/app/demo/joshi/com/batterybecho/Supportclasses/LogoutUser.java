/*
 * Logs the stored user out on the server and then restarts the app at the login screen. When
 * online, logoutUser posts a logout for the username kept in the "ghiya" preferences, and the
 * callback clears the session keys, schedules LoginActivity and ends the process. When offline it
 * sets an alarm that MyAlarmReceiver answers by calling logoutUser again. startLogout repeats
 * logoutUser every half hour from a java.util.Timer, posting each run through the handler.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.demo.joshi.com.batterybecho.Activity.LoginActivity;
import app.demo.joshi.com.batterybecho.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.batterybecho.RetrofitClasses.Logout;
import app.demo.joshi.com.batterybecho.RetrofitClasses.RestInterface;
import app.demo.joshi.com.batterybecho.Utility.Util;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutUser {
    /**
     * Created with the object, so LogoutUser must be constructed on a thread with a Looper, and
     * every timed logout runs on that thread.
     */
    final Handler handler = new Handler();
    Timer timer = new Timer();
    private RestInterface mAPIService;
    private SharedPreferences mPrefs;
    MessageDialog messageDialog;
    Context context;
    AlarmManager alm;

    public void logoutUser(Context con) {
        context = con;
        alm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        messageDialog = new MessageDialog(context);
        mAPIService = ApiUtils.getAPIService();
        mPrefs = context.getSharedPreferences("ghiya", Context.MODE_PRIVATE);
        if (Util.checkNetworkConnection(context)) {
            Log.d("data", "username--" + mPrefs.getString("username", ""));
            // An empty string is sent when no username is stored.
            logoutuser(mPrefs.getString("username", ""));
        } else {
            // Only an activity can show a dialog; the retry alarm passes its receiver's context.
            if (context instanceof Activity) {
                messageDialog.showDialogBox("Check your network connection!");
            }
            // Retry the logout in an hour
            Intent intent = new Intent(context, MyAlarmReceiver.class);
            intent.setAction("com.example.alarmmanager.MY_INTENT");
            // Request code 0 with no flags yields the same PendingIntent on every retry, and
            // setting an alarm for an already scheduled PendingIntent replaces it, so at most one
            // retry is pending.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
            // MyAlarmReceiver calls logoutUser again, so while offline this keeps rescheduling
            // itself hourly.
            alm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);
        }
    }

    private void logoutuser(final String username) {
        // Runs asynchronously; on Android the callback arrives on the main thread, so context and
        // mPrefs must still be usable then.
        mAPIService.logOutUser("logout", username).enqueue(new Callback<Logout>() {
            @Override
            public void onResponse(Call<Logout> call, Response<Logout> response) {
                if (response.isSuccessful()) {
                    Logout example = response.body();
                    // A successful HTTP response with null data is ignored: no cleanup and no
                    // restart.
                    if (example.getData() != null) {
                        Log.d("data", "data--" + example.getData());
                        if (example.getStatus().equals("success")) {
                            // Keys are cleared only when status is "success"; for any other status
                            // the session stays, but the restart below still happens.
                            mPrefs.edit().remove("userlogin").commit();
                            mPrefs.edit().remove("logintime").commit();
                            mPrefs.edit().remove("userid").commit();
                            mPrefs.edit().remove("name").commit();
                            mPrefs.edit().remove("username").commit();

                        }
                        // Schedule the login screen and kill the process to restart the app
                        int mPendingIntentId = 123456;
                        Intent mStartActivity = new Intent(context, LoginActivity.class);
                        // The fixed request code with FLAG_CANCEL_CURRENT cancels any earlier
                        // pending launch made here before setting the new one.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    }
                }
            }

            // Network failures are dropped; unlike the offline branch, no retry is scheduled.
            @Override
            public void onFailure(Call<Logout> call, Throwable t) {

            }
        });
    }

    public void startLogout(final Context con) {
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            logoutUser(con);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // The first run is immediate, then one every 30 minutes until the Timer is cancelled.
        timer.schedule(doAsynchronousTask, 0, AlarmManager.INTERVAL_HALF_HOUR);
    }
}
