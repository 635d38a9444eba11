/*
 * Lets a signed-in user set a new password. A tap on the change button checks connectivity, reads
 * and trims the field, and rejects an empty value. It then sends the stored username and the new
 * password through the REST service. The username comes from the "ghiya" preferences written at
 * login. While the request runs, a progress dialog is shown and touches are blocked, and both
 * callbacks hide the dialog and lift the block.
 */
package app.demo.joshi.com.newdemoproject.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Logout;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Supportclasses.MessageDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity
{
    /**
     * Opened in onCreate on the same "ghiya" file that the login screen writes; only "username" is
     * read here.
     */
    SharedPreferences mPrefs;
    MessageDialog messageDialog;
    MyProgressDialog progressDialog;
    EditText edit_newpass;
    /**
     * Holds the trimmed text from the last tap; getFieldData refreshes it before each validation.
     */
    String new_pass = "";
    private RestInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mAPIService = ApiUtils.getAPIService();
        progressDialog = new MyProgressDialog(this);
        messageDialog = new MessageDialog(this);
        mPrefs = getSharedPreferences("ghiya", MODE_PRIVATE);
        edit_newpass=findViewById(R.id.edit_newpass);
        findViewById(R.id.change_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.checkNetworkConnection(getBaseContext())) {
                    getFieldData();
                    // A missing stored username falls back to an empty string and is still sent.
                    if(!checkEmpty())
                     chanegPass(mPrefs.getString("username",""),new_pass);
                } else {
                    messageDialog.showDialogBox("Check your network connection!");
                }
            }
        });
    }

    /**
     * Must be balanced by hideProgress in every callback, or the window stays untouchable.
     */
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

    private void chanegPass(String name, String password) {
        Log.d("call", "thread call dash board");
        showProgress();
        // The call is asynchronous; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the dialogs and the field can be touched there directly.
        mAPIService.changePass("changepassword",name,password).enqueue(new Callback<Logout>()
        {
            @Override
            public void onResponse(Call<Logout> call, Response<Logout> response) {

                if (response.isSuccessful()) {
                      Logout example = response.body();
                    // Non-null data marks the change as accepted and the field is cleared;
                    // otherwise only the server's message is shown and the typed value stays.
                    if (example.getData() != null)
                    {
                        messageDialog.showDialogBox(example.getMessage());
                        edit_newpass.setText("");
                    }
                    else
                    {
                        messageDialog.showDialogBox(example.getMessage());
                    }
                    Log.d("data", "data-" + String.valueOf(response.body()));
                }
                else
                {
                    // A non-2xx HTTP status is reported with a generic message instead of the
                    // server's text.
                    messageDialog.showDialogBox("Error");
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<Logout> call, Throwable t) {

                hideProgress();
                messageDialog.showDialogBox("Error");
                Log.d("he", "Unable to submit post to API.");
            }
        });

    }
    private void getFieldData() {
        // Trimming turns input made only of spaces into an empty string, which checkEmpty then
        // rejects.
        new_pass=edit_newpass.getText().toString().trim();
    }

    /**
     * Returns true and shows a prompt when the value is empty; the caller sends nothing in that
     * case.
     */
    private boolean checkEmpty() {
        boolean Empty = false;
        if (new_pass == null || new_pass.length() == 0) {
            Empty = true;
            messageDialog.showDialogBox("Enter New Password");
        }
        return Empty;
    }
}
