package app.demo.joshi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.demo.joshi.com.newdemoproject.Activity.LoginActivity;
import app.demo.joshi.com.newdemoproject.R;

/** The ratings button, which only the newdemoproject copy has. */
@RunWith(RobolectricTestRunner.class)
public class RatingsTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void viewRatingsOpensTheRatingsPageWhenOnline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CopyTest.click(login, R.id.btn_view);
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://ratings.example/rating/index.php", view.getDataString());

        CopyTest.offline();
        CopyTest.click(login, R.id.btn_view);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Check your network connection!", CopyTest.dialogMessage());
    }
}
