/*
 * Wraps a separate ProgressDialog that is shown with the message as its title and hidden on
 * request; these methods never show the instance itself.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
    ProgressDialog progressDialog;
    Context ctx;

    public MyProgressDialog(Context context) {
        super(context);
        ctx = context;
        progressDialog = new ProgressDialog(ctx);
        // The back button and outside taps cannot dismiss it; it stays until hideProgressDialog is
        // called.
        progressDialog.setCancelable(false);

    }
    @SuppressLint("ResourceType")
    public void showProgressDialog(String msg){
        progressDialog.setTitle(msg);
        progressDialog.show();
    }
    public void hideProgressDialog(){
        progressDialog.hide();
    }
}
