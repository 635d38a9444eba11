/*
 * Exercises the account flow of the app package chosen by CopyTest: changing the password through
 * DashboardActivity and ChangePassword, and logging out through the alarm set at login, LogoutUser
 * and MyAlarmReceiver. App classes are looked up by name with cls and called by reflection, and
 * the AlarmManager shadow exposes the alarms the app schedules. Tests that log out wait for the
 * app's System.exit call through awaitExit, which returns the trapped call's text.
 */
package app.demo.joshi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import app.demo.joshi.com.batterybecho.R;

/** Changing the password, and logging out. */
public class AccountTest extends CopyTest {

    public AccountTest(String copy) {
        super(copy);
    }

    /**
     * Shadow of the application's AlarmManager, from which the tests read the alarms the app has
     * scheduled.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Class name of the component a PendingIntent's saved intent is aimed at, which tells which
     * receiver or activity an alarm starts.
     */
    private static String target(PendingIntent operation) {
        return shadowOf(operation).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Calls LogoutUser.logoutUser(Context) by reflection, since its class is resolved in the
     * package under test.
     */
    private void logoutUser(Context context) throws Exception {
        Object logoutUser = cls("Supportclasses.LogoutUser").newInstance();
        logoutUser.getClass().getMethod("logoutUser", Context.class).invoke(logoutUser, context);
    }

    /**
     * Changing the password from the dashboard must make fresh456 the password that logs in as
     * dealer.
     */
    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        Activity dashboard = start("Activity.DashboardActivity", logIn("dealer123"));
        // The dashboard's views appear only once its fragment is added, so the test waits for
        // image_chane.
        await(() -> dashboard.findViewById(R.id.image_chane) != null);
        click(dashboard, R.id.image_chane);
        // ChangePassword is started with the intent the dashboard launched on the click.
        Activity change = start("Activity.ChangePassword", shadowOf(dashboard).getNextStartedActivity());
        // An empty field is refused with a dialog, checked at once.
        click(change, R.id.change_pass);
        assertEquals("Enter New Password", dialogMessage());
        type(change, R.id.edit_newpass, "fresh456");
        click(change, R.id.change_pass);
        awaitDialog("Password changed successfully");
        assertEquals("", text(change, R.id.edit_newpass));

        // commit writes at once, so logIn's wait for userlogin "true" cannot pass on the value
        // left by the first login.
        prefs().edit().clear().commit();
        logIn("fresh456");
        assertEquals("dealer", prefs().getString("username", ""));
    }

    /**
     * Logging in schedules an alarm; firing it clears the login prefs, ends the process and
     * schedules LoginActivity to start.
     */
    @Test
    public void theLoginAlarmLogsOutAndRestartsAtTheLoginScreen() throws Exception {
        logIn("dealer123");
        // operation is the PendingIntent the alarm fires; send runs it as the alarm would.
        PendingIntent alarm = alarms().getNextScheduledAlarm().operation;
        assertEquals("System.exit(0)", awaitExit(alarm::send));
        assertEquals("", prefs().getString("userlogin", ""));
        assertEquals("", prefs().getString("username", ""));
        ShadowAlarmManager.ScheduledAlarm restart = alarms().getNextScheduledAlarm();
        // A trigger no more than 100 ms ahead means the restart is immediate.
        assertTrue(restart.getTriggerAtMs() <= System.currentTimeMillis() + 100);
        assertEquals(cls("Activity.LoginActivity").getName(), target(restart.operation));
    }

    @Test
    public void startLogoutLogsOutAtOnce() throws Exception {
        // Prefs are set as a logged-in dealer so that their clearing can be seen.
        prefs().edit().putString("userlogin", "true").putString("username", "dealer").commit();
        Object logoutUser = cls("Supportclasses.LogoutUser").newInstance();
        Activity login = start("Activity.LoginActivity", new Intent());
        assertEquals("System.exit(0)", awaitExit(() ->
                logoutUser.getClass().getMethod("startLogout", Context.class).invoke(logoutUser, login)));
        assertEquals("", prefs().getString("userlogin", ""));
    }

    @Test
    public void offlineLogoutRetriesInAnHour() throws Exception {
        prefs().edit().putString("userlogin", "true").putString("username", "dealer").commit();
        // No active network makes Util.checkNetworkConnection return false.
        offline();
        long before = System.currentTimeMillis();
        logoutUser(start("Activity.LoginActivity", null));
        assertEquals("Check your network connection!", dialogMessage());
        assertEquals("true", prefs().getString("userlogin", ""));
        ShadowAlarmManager.ScheduledAlarm retry = alarms().getNextScheduledAlarm();
        // 3600000 ms is one hour; before is taken ahead of the call, so the bound holds however
        // long the call took.
        assertTrue(retry.getTriggerAtMs() >= before + 3600000);
        assertEquals(cls("Supportclasses.MyAlarmReceiver").getName(), target(retry.operation));

        // still offline when the alarm goes off, the receiver, given the application's context as
        // on a device, sets the next retry
        before = System.currentTimeMillis();
        BroadcastReceiver receiver = (BroadcastReceiver) cls("Supportclasses.MyAlarmReceiver").newInstance();
        receiver.onReceive(context(), shadowOf(retry.operation).getSavedIntent());
        // The receiver sets another retry an hour on and leaves the user logged in.
        assertTrue(alarms().getNextScheduledAlarm().getTriggerAtMs() >= before + 3600000);
        assertEquals("true", prefs().getString("userlogin", ""));
    }
}
