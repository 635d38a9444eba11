package app.demo.joshi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import app.demo.joshi.com.batterybecho.R;

public class LoginTest extends CopyTest {

    public LoginTest(String copy) {
        super(copy);
    }

    @Test
    public void startsWithTheLoginFormWhichSendsTheLogin() throws Exception {
        final Activity login = start("Activity.LoginActivity", null);
        assertNotNull(login.findViewById(R.id.login_id));
        type(login, R.id.login_id, "dealer");
        type(login, R.id.login_pass, "wrong");
        click(login, R.id.btn_login);
        awaitDialog("Invalid username or password");
    }
}
