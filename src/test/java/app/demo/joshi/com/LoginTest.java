package app.demo.joshi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.demo.joshi.com.batterybecho.R;

public class LoginTest extends CopyTest {

    public LoginTest(String copy) {
        super(copy);
    }

    @Test
    public void startsWithTheLoginFormWhichSendsTheLogin() throws Exception {
        Activity login = start("Activity.LoginActivity", null);
        type(login, R.id.login_id, "dealer");
        type(login, R.id.login_pass, "wrong");
        click(login, R.id.btn_login);
        awaitDialog("Invalid username or password");
        assertEquals("", prefs().getString("userlogin", ""));
    }

    @Test
    public void loginSavesTheSessionSetsTheHourAlarmAndOpensTheDashboard() throws Exception {
        long before = System.currentTimeMillis();
        Intent next = logIn("dealer123");
        assertEquals(cls("Activity.DashboardActivity").getName(), next.getComponent().getClassName());
        assertEquals("dealer", prefs().getString("username", ""));
        assertEquals("1", prefs().getString("id", ""));
        assertTrue(prefs().getString("logintime", "").matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 3600000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 3600000);
        assertEquals(cls("Supportclasses.MyAlarmReceiver").getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndNoNetworkAreRefused() throws Exception {
        Activity login = start("Activity.LoginActivity", null);
        click(login, R.id.btn_login);
        assertEquals("Enter UserName", dialogMessage());
        type(login, R.id.login_id, "dealer");
        click(login, R.id.btn_login);
        assertEquals("Enter Password", dialogMessage());
        type(login, R.id.login_pass, "dealer123");
        offline();
        click(login, R.id.btn_login);
        assertEquals("Check your network connection!", dialogMessage());
    }

    @Test
    public void aSessionUnderHalfAnHourOldOpensTheDashboardAtOnce() throws Exception {
        prefs().edit().putString("userlogin", "true").putString("logintime", minutesAgo(29)).commit();
        Activity login = start("Activity.LoginActivity", null);
        assertEquals(cls("Activity.DashboardActivity").getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOlderSessionIsLoggedOut() throws Exception {
        prefs().edit().putString("userlogin", "true").putString("logintime", minutesAgo(30))
                .putString("username", "dealer").commit();
        assertEquals("System.exit(0)", awaitExit(() -> start("Activity.LoginActivity", null)));
        assertEquals("", prefs().getString("userlogin", ""));
        assertEquals("", prefs().getString("username", ""));
    }

    @Test
    public void backGoesToTheHomeScreen() throws Exception {
        FragmentActivity login = start("Activity.LoginActivity", null);
        login.onBackPressed();
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L - 1000));
    }
}
