/*
 * Logs the stored user out on the server, clearing saved session keys when the reply reports
 * success and restarting the app at the login screen whenever the reply carries data. logoutUser
 * reads the username from the "ghiya" preferences and sends it when the network is up. Offline, it
 * shows a dialog only for an Activity and sets an alarm an hour ahead, whose MyAlarmReceiver calls
 * logoutUser again. startLogout repeats the whole attempt every half hour from a Timer, posting
 * each run to the Handler's thread.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.demo.joshi.com.newdemoproject.Activity.LoginActivity;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Logout;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutUser{
    Context context;
    /**
     * Bound to the Looper of the thread that constructs this object, which must have one;
     * startLogout's runs execute there.
     */
    final Handler handler = new Handler();
    Timer timer = new Timer();
    AlarmManager alm;
    private SharedPreferences mPrefs;
    private RestInterface mAPIService;
    MessageDialog messageDialog;
    public void logoutUser(Context con){
        this.context=con;

        alm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        messageDialog = new MessageDialog(con);
        mAPIService = ApiUtils.getAPIService();
        mPrefs = con.getSharedPreferences("ghiya", Context.MODE_PRIVATE);
        if (Util.checkNetworkConnection(context))
        {
            Log.d("data", "username--" + mPrefs.getString("username","") );
            // A missing username is sent as an empty string.
            logoutuser(mPrefs.getString("username",""));

        }
        else
        {
            // Only an activity can show a dialog; the retry alarm passes its receiver's context.
            if (context instanceof Activity) {
                messageDialog.showDialogBox("Check your network connection!");
            }
            // Retry the logout in an hour
            Intent intent = new Intent(context, MyAlarmReceiver.class);
            intent.setAction("com.example.alarmmanager.MY_INTENT");
            // The same intent with request code 0 returns the same PendingIntent, so a later
            // offline attempt replaces the pending alarm instead of adding another.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
            // RTC_WAKEUP wakes the device for it.
            alm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);

        }

    }
    private void logoutuser(String user) {
        // The callback arrives on the main thread; a failed request ends in the empty onFailure
        // with nothing cleared.
        mAPIService.logOutUser("logout", user).enqueue(new Callback<Logout>() {
            @Override
            public void onResponse(Call<Logout> call, Response<Logout> response) {
                if(response.isSuccessful()) {
                    Logout example = response.body();
                    // A null data field skips both the clearing and the restart.
                    if (example.getData() != null) {
                        Log.d("data", "data--" + example.getData());

                        if (example.getStatus().equals("success")) {
                            // commit writes synchronously, so every removal is on disk before
                            // System.exit below ends the process.
                            mPrefs.edit().remove("userlogin").commit();
                            mPrefs.edit().remove("logintime").commit();
                            mPrefs.edit().remove("userid").commit();
                            mPrefs.edit().remove("name").commit();
                            mPrefs.edit().remove("username").commit();
                        }

                        // Restart the app at the login screen
                        Intent mStartActivity = new Intent(context, LoginActivity.class);
                        int mPendingIntentId = 123456;
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // Fires 100 ms later, after the exit, launching LoginActivity in a new
                        // process; FLAG_CANCEL_CURRENT above replaced any earlier pending restart.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    }
                }

            }

            @Override
            public void onFailure(Call<Logout> call, Throwable t) {

            }
        });
    }



    /**
     * Runs logoutUser right away and then every 30 minutes on the Handler's thread.
     * Exceptions are swallowed so later runs keep going.
     */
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
        // Delay 0 runs the first attempt at once, then every 1,800,000 ms; the Timer's own thread
        // fires the task, hence the post to handler.
        timer.schedule(doAsynchronousTask, 0, AlarmManager.INTERVAL_HALF_HOUR);
    }

}
