/*
 * Service whose onCreate builds a one-minute countdown with one-second ticks that logs each tick
 * and stops the service when it finishes.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class LogoutService extends Service {
    /**
     * Static so other code can reach it; a CountDownTimer runs only after start() is called.
     */
    public static CountDownTimer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.d("service", "Service Started");
            }

            public void onFinish() {
                Log.d("service", "Call Logout by Service");
                stopSelf();
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {

          return null;
    }
}
