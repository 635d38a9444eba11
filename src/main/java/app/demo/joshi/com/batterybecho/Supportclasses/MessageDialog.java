/*
 * Shows a one-button message alert built from an AlertDialog builder held by each instance; the
 * class extends ProgressDialog but shows only the alert.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class MessageDialog extends ProgressDialog {
    AlertDialog.Builder builder1;
    AlertDialog alert11;

    public MessageDialog(Context context) {
        super(context);
        builder1 = new AlertDialog.Builder(context);
    }

    public void showDialogBox(String msg) {
        builder1.setMessage(msg);
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Each call reuses the builder and creates a new AlertDialog, so alert11 refers to the
        // latest one.
        alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Valid only after showDialogBox, since alert11 is set there; hide keeps the dialog instead of
     * dismissing it.
     */
    public void hideMessageDialog() {
        alert11.hide();
    }
}
