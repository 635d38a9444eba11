package app.demo.joshi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

import javax.mail.internet.MimeMessage;

/** Push token and messages, the crash report, the logout countdown and the time helpers. */
public class SupportTest extends CopyTest {

    public SupportTest(String copy) {
        super(copy);
    }

    private Service service(String name) throws Exception {
        return (Service) Robolectric.buildService(cls(name).asSubclass(Service.class), new Intent())
                .create().startCommand(0, 1).get();
    }

    @Test
    public void pushTokenIsStoredAndMessagesLogged() throws Exception {
        Service ids = service("Firebase.MyFirebaseInstanceIDService");
        ids.getClass().getMethod("onTokenRefresh").invoke(ids);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs().getString("token", null));
        assertEquals(FirebaseInstanceId.getInstance().getId(), prefs().getString("id", null));

        Service messages = service("Firebase.MyFirebaseMessagingService");
        messages.getClass().getMethod("onMessageReceived", RemoteMessage.class).invoke(messages, new RemoteMessage());
        assertEquals(1, ShadowLog.getLogsForTag("MyFirebaseMsgService").size());
    }

    @Test
    public void crashReportIsMailedWhenOnline() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.setUser("crash.reports@mail.example", "crash.reports@mail.example", "report-pass");
        mail.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(port));
        System.setProperty("mail.smtp.password", "report-pass");
        try {
            start("Activity.LoginActivity", null);
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("battery list crashed");
            });
            crash.start();
            crash.join();
            assertTrue(mail.waitForIncomingEmail(10000, 1));
            MimeMessage report = mail.getReceivedMessages()[0];
            assertEquals(context().getPackageName(), report.getSubject());
            String body = GreenMailUtil.getBody(report);
            assertTrue(body.startsWith("Error Report collected on : "));
            assertTrue(body.contains("Package : " + context().getPackageName()));
            assertTrue(body.contains("IllegalStateException: battery list crashed"));
            await(() -> exited != null);
            assertEquals("System.exit(10)", exited);

            // a report of a caught exception is mailed, and the app goes on
            exited = null;
            Method caught = handler.getClass().getMethod("caughtException", Thread.class, Throwable.class);
            caught.invoke(handler, Thread.currentThread(), new RuntimeException("outer", new Exception("inner")));
            assertTrue(mail.waitForIncomingEmail(10000, 2));
            assertTrue(GreenMailUtil.getBody(mail.getReceivedMessages()[1]).contains("Cause : "));
            Thread.sleep(200);
            assertNull(exited);

            offline();
            caught.invoke(handler, Thread.currentThread(), new RuntimeException("offline"));
            assertFalse(mail.waitForIncomingEmail(1000, 3));
            // offline, a crash still ends the process
            assertEquals("System.exit(10)", awaitExit(() -> handler.uncaughtException(Thread.currentThread(), new RuntimeException("offline"))));
        } finally {
            System.clearProperty("mail.smtp.host");
            System.clearProperty("mail.smtp.port");
            System.clearProperty("mail.smtp.password");
            mail.stop();
        }
    }

    @Test
    public void logoutServiceStopsItselfAMinuteAfterItsTimerStarts() throws Exception {
        Service service = service("Supportclasses.LogoutService");
        ((CountDownTimer) cls("Supportclasses.LogoutService").getField("timer").get(null)).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void remainingTimeRules() throws Exception {
        Object time = cls("Supportclasses.RemaningTime").newInstance();
        Method elapsed = time.getClass().getMethod("getRemaningTime", String.class);
        Method convert = time.getClass().getMethod("convertFormate", String.class);
        Method zone = time.getClass().getMethod("timeConvert", String.class, String.class);
        // in a zone where it is now two in the afternoon, 45 minutes ago was after noon too
        TimeZone local = TimeZone.getDefault();
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (14 - hour + 36) % 24 - 12)));
        try {
            String loggedIn = new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(new Date(System.currentTimeMillis() - 45 * 60000L - 1000));
            assertEquals(45L, elapsed.invoke(time, loggedIn));
        } finally {
            TimeZone.setDefault(local);
        }
        assertEquals(0L, elapsed.invoke(time, "not a time"));
        assertEquals("03-05-24 14:30", convert.invoke(time, "2024-03-05 14:30:59"));
        assertEquals("", convert.invoke(time, "05/03/2024"));
        assertEquals("03-05-24 20:00", zone.invoke(time, "03-05-24 14:30", "Asia/Kolkata"));
        assertEquals("", zone.invoke(time, "not a time", "Asia/Kolkata"));
    }
}
