/*
 * Hosts the main fragment screen and preloads two lookup lists before showing it. On creation it
 * installs a process-wide crash handler and keeps the fragment manager in a static field. When
 * online, it fetches battery brands and then categories in sequence, storing each non-null result
 * in a static list that other classes can read. The progress dialog opened before the brand
 * request is closed in the category callbacks or on brand failure, and each path ends by showing
 * Fragment1. Offline, Fragment1 is shown at once and the lists are left as they were.
 */
package app.demo.joshi.com.newdemoproject.Activity;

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
import app.demo.joshi.com.newdemoproject.Fragments.Fragment1;
import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Datum;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Record;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Supportclasses.LogoutUser;
import app.demo.joshi.com.newdemoproject.Supportclasses.MessageDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.RemaningTime;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity
{
    MessageDialog messageDialog;
    MyProgressDialog progressDialog;
    /**
     * Static so setFragment can be called without an activity reference; it is valid only after
     * onCreate has run and points to the most recently created instance.
     */
    public static FragmentManager manager;
    SharedPreferences mPrefs;
      /**
       * Stay null until a successful response carries data; a failed or empty response keeps
       * whatever a previous load stored.
       */
      public static  List<Datum> battery_brand = null, category = null;
    private RestInterface mAPIService;
    static FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Replaces the default handler for every thread in the process, not only this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        mPrefs = getSharedPreferences("ghiya", MODE_PRIVATE);
        manager = getSupportFragmentManager();
        mAPIService = ApiUtils.getAPIService();
        progressDialog = new MyProgressDialog(this);
        messageDialog = new MessageDialog(this);
        getData();

    }

    private void getData() {
        if (Util.checkNetworkConnection(getBaseContext())) {
            getBatterList();
        } else {
            messageDialog.showDialogBox("Check your network connection!");
            // The fragment is still shown offline so the container is not left empty; the lists
            // remain unloaded.
            setFragment(new Fragment1(), "frag1");
        }
    }

    private void getBatterList() {
        showProgress();
        mAPIService.getBatteryBrand("batterybrands").enqueue(new Callback<Record>()
        {
            @Override
            public void onResponse(Call<Record> call, Response<Record> response) {

                // An unsuccessful status skips storing brands but still falls through to the
                // category request below.
                if (response.isSuccessful())
                {

                    Log.d("call", "battery_brand--"+response);
                    if(response.body().getData()!=null)
                    {
                        battery_brand=response.body().getData();
                        Log.d("call", "battery_brand--"+battery_brand.size());
                    }
                    else
                        messageDialog.showDialogBox("Data Not Available!");

                }
                // The progress dialog is hidden once the categories are loaded
                getCategoryList();
            }

            @Override
            public void onFailure(Call<Record> call, Throwable t) {

                // On transport failure the category request is skipped entirely, so category keeps
                // its earlier value.
                hideProgress();
                setFragment(new Fragment1(), "first");
                Log.d("he", "Unable to submit post to API.");
            }
        });

    }
    private void checkUserTime(){
        if (mPrefs.getString("userlogin", "").equals("true")) {
            long minute=new RemaningTime().getRemaningTime(mPrefs.getString("logintime", ""));
            Toast.makeText(this, "time minute-"+minute, Toast.LENGTH_LONG).show();
            if(minute >= 2){
                new LogoutUser();
                Intent i = new Intent(this, LoginActivity.class);
                i.putExtra("finish", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }
    }
    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d("Lifecycle", "MainActivity: onRestart()");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Log.d("Lifecycle", "MainActivity: onStart()");
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        Log.d("Lifecycle", "MainActivity: onPause()");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Log.d("Lifecycle", "MainActivity: onStop()");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d("Lifecycle", "MainActivity: onDestroy()");
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCategoryList() {
        // Runs only from the brand callback, so the single progress dialog opened in getBatterList
        // spans both requests.
        mAPIService.getCategory("categories").enqueue(new Callback<Record>()
        {
            @Override
            public void onResponse(Call<Record> call, Response<Record> response) {

                if (response.isSuccessful())
                {

                    Log.d("call", "battery_brand--"+response);
                    if(response.body().getData()!=null)
                    {
                        category=response.body().getData();
                        Log.d("call", "category--"+category.size());
                    }
                    else
                        messageDialog.showDialogBox("Data Not Available!");

                }
                // Hidden whether or not the category status was successful; the first fragment is
                // then shown with whatever lists were loaded.
                hideProgress();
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
     * Each call replaces the container content and pushes a back-stack entry named fr_name, and a
     * null fragment is ignored. commitAllowingStateLoss lets a network callback that arrives after
     * the state is saved commit without throwing, but the change can be lost if the activity is
     * restored.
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
        // Block touches while the requests are running
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideProgress() {
        progressDialog.hideProgressDialog();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onBackPressed() {

        // Popping the last entry would leave the container empty, so the app goes to the home
        // screen instead. Example: after launch the count is 1 and Back shows home; after one more
        // setFragment the count is 2 and Back returns to Fragment1.
        if (manager.getBackStackEntryCount() > 1)
        {
            manager.popBackStack();
        }
        else
        {
            Intent launchNewIntent = new Intent(Intent.ACTION_MAIN);
            launchNewIntent.addCategory(Intent.CATEGORY_HOME);
            launchNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchNewIntent);
        }

    }
}
