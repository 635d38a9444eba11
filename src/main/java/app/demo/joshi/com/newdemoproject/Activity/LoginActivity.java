/*
 * Entry screen that either resumes a stored session or signs the user in. On creation it reads the
 * "ghiya" preferences. If a login flag is set, it compares the value RemaningTime returns for the
 * saved login time against 30 and either logs out or opens the dashboard, without wiring any
 * views. Otherwise it binds the login and external-page buttons. A login tap validates the trimmed
 * fields and calls the login service. On a "success" status with data, it schedules a one-hour
 * alarm, saves the session to the same preferences and starts DashboardActivity.
 */
package app.demo.joshi.com.newdemoproject.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.demo.joshi.com.newdemoproject.Exceptionhandler.ExceptionHandler;
import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Data;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Example;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Supportclasses.LogoutUser;
import app.demo.joshi.com.newdemoproject.Supportclasses.MessageDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyAlarmReceiver;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.RemaningTime;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    MyProgressDialog progressDialog;
    MessageDialog messageDialog;
    Button login;
    EditText login_id, login_pass;
    String id, pass;
    ProgressBar progressBar;
    boolean check = true;
    private RestInterface mAPIService;
    SharedPreferences mPrefs;
    AlarmManager alm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        alm = (AlarmManager) getSystemService(ALARM_SERVICE);
        mAPIService = ApiUtils.getAPIService();
        progressDialog = new MyProgressDialog(this);
        messageDialog = new MessageDialog(this);
        mPrefs = getSharedPreferences("ghiya", MODE_PRIVATE);
        // When a session exists, the fields and listeners below are never set up, so this activity
        // only redirects.
        if (mPrefs.getString("userlogin", "").equals("true")) {
            long minute = new RemaningTime().getRemaningTime(mPrefs.getString("logintime", ""));
            // Example: a returned value of 45 is at least 30 and logs out, while 10 starts the
            // dashboard; this activity is not finished in either case.
            if (minute >= 30) {
                new LogoutUser().logoutUser(LoginActivity.this);
            } else
                startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
        }
        else
        {
            findViewById(R.id.btn_login).setOnClickListener(this);
            login_id = findViewById(R.id.login_id);
            login_pass = findViewById(R.id.login_pass);
            findViewById(R.id.btn_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Util.checkNetworkConnection(getBaseContext())) {
                        // Opens the external page in a browser only when a network is available.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ratings.example/rating/index.php"));
                        startActivity(browserIntent);
                    } else {
                        messageDialog.showDialogBox("Check your network connection!");
                    }
                }
            });

        }
    }

    private void getFieldData() {
        id = login_id.getText().toString().trim();
        pass = login_pass.getText().toString().trim();
    }

    /**
     * The username is checked first, so at most one prompt is shown per tap; a true result means
     * nothing is sent.
     */
    private boolean checkEmpty() {
        boolean Empty = false;
        if (id == null || id.length() == 0) {
            Empty = true;
            messageDialog.showDialogBox("Enter UserName");
        } else if (pass == null || pass.length() == 0) {
            Empty = true;
            messageDialog.showDialogBox("Enter Password");
        }

        return Empty;
    }

    @Override
    public void onClick(View v) {
        if (Util.checkNetworkConnection(getBaseContext())) {
            getFieldData();
            if (!checkEmpty()) {
                loginProcessWithRetrofit(id, pass);
            }
        } else {
            messageDialog.showDialogBox("Check your network connection!");
        }
        // Runs after every tap, whichever branch was taken, to dismiss the keyboard.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(login_pass.getWindowToken(), 0);
    }

    private void showProgress() {
        progressDialog.showProgressDialog("Please Wait...");
        // Block touches while the request is running
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideProgress() {
        progressDialog.hideProgressDialog();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void loginProcessWithRetrofit(String username, String password) {
        Log.d("call", "thread call dash board");
        showProgress();
        mAPIService.userLogin("login", username, password).enqueue(new Callback<Example>() {

            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {

                if (response.isSuccessful()) {
                    Example example = response.body();
                    if (example.getData() != null) {
                        // Requires both non-null data and an exact, case-sensitive "success"
                        // status; anything else shows the server message.
                        if (example.getStatus().equals("success")) {
                            alm = (AlarmManager) getSystemService(ALARM_SERVICE);
                            Intent intent = new Intent(getBaseContext(), MyAlarmReceiver.class);
                            intent.setAction("com.example.alarmmanager.MY_INTENT");
                            // The same action, request code 0 and flags 0 resolve to the same
                            // PendingIntent on each login, so set() replaces any alarm already
                            // scheduled instead of adding another.
                            PendingIntent pi = PendingIntent.getBroadcast(getBaseContext(), 0, intent, 0);
                            // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_HOUR
                            // is 3,600,000 ms, so a login at 10:00 fires the receiver at 11:00.
                            alm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);
                            // Saved before the dashboard starts, so that screen and the next
                            // launch of this one find the session.
                            saveData(example.getData());
                            startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                        } else {
                            messageDialog.showDialogBox(example.getMessage());
                        }
                    } else {
                        messageDialog.showDialogBox(example.getMessage());
                    }
                    Log.d("data", "data-" + String.valueOf(response.body()));
                } else {
                    messageDialog.showDialogBox("Error");
                }
                // Reached after every successful-status branch, so touches are restored even when
                // the server rejects the credentials.
                hideProgress();
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {

                hideProgress();
                messageDialog.showDialogBox("Error");
                Log.d("he", "Unable to submit post to API.");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not run; the task is sent to the home screen instead of
        // returning to any screen behind this one.
        Intent launchNewIntent = new Intent(Intent.ACTION_MAIN);
        launchNewIntent.addCategory(Intent.CATEGORY_HOME);
        launchNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchNewIntent);

    }

    /**
     * The stored time string is what onCreate later hands to RemaningTime to decide whether the
     * session is still valid.
     */
    public void saveData(Data data) {
        String currentDateTimeString = new RemaningTime().getTime();
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("userlogin", "true");
        editor.putString("logintime", currentDateTimeString);
        // A null id or username is skipped, leaving any value from an earlier login in place.
        if (data.getId() != null)
            editor.putString("id", data.getId());
        if (data.getUsername() != null)
            editor.putString("username", data.getUsername());
        // commit writes synchronously, so the values are on disk before DashboardActivity starts.
        editor.commit();
    }
}
