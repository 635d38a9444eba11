/*
 * Extends ProgressDialog yet shows a second ProgressDialog it creates: showProgressDialog titles
 * and shows it, and hideProgressDialog hides it.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
    Context ctx;

    ProgressDialog progressDialog;

    public MyProgressDialog(Context context) {

        super(context);
        ctx= context;

        progressDialog= new ProgressDialog(context);

        // Back presses cannot dismiss it, so only hideProgressDialog closes it.
        progressDialog.setCancelable(false);
    }
    @SuppressLint("ResourceType")
    public void showProgressDialog(String title)
    {
        progressDialog.setTitle(title);


        progressDialog.show();



        }

     public void hideProgressDialog()
     {
         progressDialog.hide();
     }

}
