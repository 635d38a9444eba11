package app.demo.joshi.com;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.ApiServer;
import app.demo.joshi.com.batterybecho.R;

/**
 * Runs each test once for each copy of the app, against the API stand-in on a free loopback port.
 * Both copies share one resource set, so batterybecho's R serves both.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public abstract class CopyTest {
    protected final String copy;
    protected ApiServer api;
    /** The last System.exit call, or null. */
    protected static volatile String exited;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> copies() {
        return Arrays.asList(new Object[]{"batterybecho"}, new Object[]{"newdemoproject"});
    }

    protected CopyTest(String copy) {
        this.copy = copy;
    }

    @Before
    public void startApi() throws Exception {
        api = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + api.getPort() + "/api/");
        // Robolectric's own Spinner.setSelection calls the listener once more than a device does.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        for (String field : new String[]{"battery_brand", "category", "manufactores", "manufactores_models"}) {
            cls("Fragments.Fragment1").getField(field).set(null, "");
        }
        cls("Activity.DashboardActivity").getField("battery_brand").set(null, null);
        cls("Activity.DashboardActivity").getField("category").set(null, null);
        exited = null;
        System.setSecurityManager(new ExitTrap());
    }

    @After
    public void stopApi() {
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(null);
        api.stop();
    }

    protected Class<?> cls(String name) throws ClassNotFoundException {
        return Class.forName("app.demo.joshi.com." + copy + "." + name);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(String activity, Intent intent) throws Exception {
        Class<T> type = (Class<T>) cls(activity);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return context().getSharedPreferences("ghiya", Context.MODE_PRIVATE);
    }

    protected static void offline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies from the API arrive on it. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            Thread.sleep(5);
        }
    }

    /** Logs in through the login screen as the stand-in's dealer; returns the intent it starts. */
    protected Intent logIn(String password) throws Exception {
        Activity login = start("Activity.LoginActivity", null);
        type(login, R.id.login_id, "dealer");
        type(login, R.id.login_pass, password);
        click(login, R.id.btn_login);
        await(() -> "true".equals(prefs().getString("userlogin", "")));
        return shadowOf(login).getNextStartedActivity();
    }

    protected interface Step {
        void run() throws Exception;
    }

    /** Takes the step, then runs the main looper until the app ends its process; returns the exit call. */
    protected static String awaitExit(Step step) throws Exception {
        try {
            step.run();
            await(() -> false);
        } catch (Throwable e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ExitCalled) {
                    return cause.getMessage();
                }
            }
            throw e;
        }
        return null;
    }

    /** The message of the dialog shown last, or null when none is showing. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        View message = dialog.findViewById(android.R.id.message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    protected static void awaitDialog(final String message) throws Exception {
        await(() -> message.equals(dialogMessage()));
    }

    /** Thrown where the app ends its process; like the end of the process, it drops the crash handler. */
    protected static class ExitCalled extends SecurityException {
        ExitCalled(int status) {
            super("System.exit(" + status + ")");
        }
    }

    private static class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            Thread.setDefaultUncaughtExceptionHandler(null);
            ExitCalled exit = new ExitCalled(status);
            exited = exit.getMessage();
            throw exit;
        }
    }
}
