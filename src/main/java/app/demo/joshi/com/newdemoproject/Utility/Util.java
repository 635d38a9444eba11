/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network.
 */
package app.demo.joshi.com.newdemoproject.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

    /**
     * True when the device has a connected network.
     */
    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network counts as offline; CopyTest.offline sets it to null to make this
        // return false.
        return info != null && info.isConnected();
    }
}
