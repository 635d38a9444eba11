/*
 * Extends ProgressDialog but displays messages through an AlertDialog: showDialogBox sets the text
 * and an Ok button that cancels, then creates and shows a new dialog from the same builder, and
 * hideMessageDialog hides the newest one.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class MessageDialog extends ProgressDialog{
    AlertDialog.Builder builder1;
    AlertDialog alert11;

    public MessageDialog(Context context) {

        super(context);

        builder1 = new AlertDialog.Builder(context);

    }


    public void showDialogBox(String msg)
    {
        builder1.setMessage(msg);
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });



        alert11 = builder1.create();

        alert11.show();
    }

    public void hideMessageDialog()
    {
        // alert11 is null until showDialogBox has run.
        alert11.hide();
    }

}
