/*
 * Dashboard host that loads two lookup lists and then shows Fragment1 in the dashboard_fragment
 * container. onCreate installs a default uncaught-exception handler, keeps the fragment manager in
 * a static field and starts getData. The calls run strictly in order: the battery-brand request,
 * then the category request from its callback, and only then setFragment. This keeps the progress
 * dialog up across both calls. The loaded lists and setFragment are static so other classes can
 * reach them. Back presses pop fragments until one is left, then send the app to the home screen.
 */
package app.demo.joshi.com.batterybecho.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import app.demo.joshi.com.newdemoproject.Exceptionhandler.ExceptionHandler;
import app.demo.joshi.com.batterybecho.Fragments.Fragment1;
import app.demo.joshi.com.batterybecho.R;
import app.demo.joshi.com.batterybecho.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.batterybecho.RetrofitClasses.Datum;
import app.demo.joshi.com.batterybecho.RetrofitClasses.Record;
import app.demo.joshi.com.batterybecho.RetrofitClasses.RestInterface;
import app.demo.joshi.com.batterybecho.Supportclasses.LogoutUser;
import app.demo.joshi.com.batterybecho.Supportclasses.MessageDialog;
import app.demo.joshi.com.batterybecho.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.batterybecho.Supportclasses.RemaningTime;
import app.demo.joshi.com.batterybecho.Utility.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Static so fragments can read the lists without a reference to this activity. They stay null
     * until a response carries data, or keep earlier values when a later load fails.
     */
    public static List<Datum> battery_brand = null;
    public static List<Datum> category = null;
    private RestInterface mAPIService;
    MyProgressDialog progressDialog;
    MessageDialog messageDialog;
    /**
     * setFragment is static and uses these two fields. manager must have been assigned by onCreate
     * before any call.
     */
    static FragmentTransaction transaction;
    public static FragmentManager manager;
    SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Replaces the default handler for every thread in the process, not just this activity's.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        mPrefs = getSharedPreferences("ghiya", MODE_PRIVATE);

        manager = getSupportFragmentManager();
        mAPIService = ApiUtils.getAPIService();
        progressDialog = new MyProgressDialog(this);
        messageDialog = new MessageDialog(this);

        getData();

    }

    private void getData(){

        // When offline, the fragment is still shown, but the lists are not loaded. On a first run
        // they stay null.
        if (Util.checkNetworkConnection(getBaseContext())) {

           getBatterList();

        } else {
            messageDialog.showDialogBox("Check your network connection!");
            setFragment(new Fragment1(), "frag1");

        }

    }

    private void getBatterList() {
        // The dialog is hidden only in getCategoryList or in this call's onFailure, so it spans
        // both requests.
        showProgress();
        mAPIService.getBatteryBrand("batterybrands").enqueue(new Callback<Record>() {
            @Override
            public void onResponse(Call<Record> call, Response<Record> response) {

                if (response.isSuccessful()) {

                    Log.d("call", "battery_brand--" + response);

                    // A response with no data leaves battery_brand untouched and tells the user.
                    if (response.body().getData()!=null){

                        battery_brand = response.body().getData();

                        Log.d("call", "battery_brand--" + battery_brand.size());

                    }else {
                        messageDialog.showDialogBox("Data Not Available!");
                    }

                }

                // The category request is chained even after an unsuccessful response or empty
                // data, because that call is where the progress is hidden and the fragment is
                // shown.
                getCategoryList();

            }

            @Override
            public void onFailure(Call<Record> call, Throwable t) {
                hideProgress();
                // After a brand failure the category request is skipped, but the fragment still
                // appears so the screen is not left empty.
                setFragment(new Fragment1(), "first");
                Log.d("he", "Unable to submit post to API.");
            }

        });

    }

    /**
     * Logs the user out when the logged-in flag is "true" and at least 2 minutes are returned for
     * the stored login time. For example, 5 passes the check and goes to LoginActivity, while 1
     * leaves the dashboard open.
     */
    private void checkUserTime() {
        if (mPrefs.getString("userlogin", "").equals("true")) {

            long minute = new RemaningTime().getRemaningTime(mPrefs.getString("logintime", ""));

            // Shows the computed minute count to the user before any logout happens.
            Toast.makeText(this, "time minute-"+minute, Toast.LENGTH_LONG).show();

            if (minute >= 2) {


                new LogoutUser();

                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("finish", true);
                // CLEAR_TOP removes the activities above an existing LoginActivity in the task,
                // and finish closes this dashboard as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("Lifecycle", "MainActivity: onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Lifecycle", "MainActivity: onStart()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Lifecycle", "MainActivity: onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d("Lifecycle", "MainActivity: onStop()");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("Lifecycle", "MainActivity: onDestroy()");
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void getCategoryList() {
        mAPIService.getCategory("categories").enqueue(new Callback<Record>() {
            @Override
            public void onResponse(Call<Record> call, Response<Record> response) {

                if (response.isSuccessful()) {

                    Log.d("call", "battery_brand--" + response);

                    if (response.body().getData()!=null){

                        category = response.body().getData();

                        Log.d("call", "category--" + category.size());

                    }else {
                        messageDialog.showDialogBox("Data Not Available!");
                    }

                }
                hideProgress();
                // The fragment is shown once both requests are done, whether or not either one
                // returned data.
                setFragment(new Fragment1(), "first");
            }

            @Override
            public void onFailure(Call<Record> call, Throwable t) {
                hideProgress();
                setFragment(new Fragment1(), "first");
                Log.d("he", "Unable to submit post to API.");
            }

        });

    }


    /**
     * A null fragment is ignored. Each call replaces the container and adds a back-stack entry
     * named fr_name. commitAllowingStateLoss lets a network callback commit even after the
     * activity's state is saved, at the risk of losing that change on restore.
     */
    public static void setFragment(Fragment fragment, String fr_name) {
        if (fragment != null) {
            transaction = manager.beginTransaction();
            transaction.replace(R.id.dashboard_fragment, fragment);
            transaction.addToBackStack(fr_name);
            transaction.commitAllowingStateLoss();
        }
    }

    private void showProgress() {
        progressDialog.showProgressDialog("Please Wait...");
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideProgress(){
        progressDialog.hideProgressDialog();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    @Override
    public void onBackPressed() {
        // The first Fragment1 entry is kept. For example, with a count of 2 a pop leaves 1, and a
        // further back press goes home instead of emptying the container.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {

            // The HOME intent moves the task to the background without finishing this activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }


    }
}
