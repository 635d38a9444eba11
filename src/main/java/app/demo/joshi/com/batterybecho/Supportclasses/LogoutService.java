/*
 * Started service that builds a one-minute countdown ticking every second, logging each tick and
 * stopping the service when it ends.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class LogoutService extends Service {

    public LogoutService() {

    }

    /**
     * Static so other code can reach the countdown; creating it does not start it, as counting
     * begins only when start() is called.
     */
    public static CountDownTimer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("service", "Service Started");
            }

            @Override
            public void onFinish() {
                Log.d("service", "Call Logout by Service");
                stopSelf();
            }
        };
    }

    /**
     * Returning null means clients cannot bind; the service runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
