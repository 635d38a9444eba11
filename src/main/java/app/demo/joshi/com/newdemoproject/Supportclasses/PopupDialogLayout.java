/*
 * Holds a Dialog, a content layout and a context; dialog_action shows the held dialog.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

public  class PopupDialogLayout
{
    Dialog dialog;

    LinearLayout mContent;
    Context context;

    public PopupDialogLayout(Context con) {


    }

    public void dialog_action()
    {
        dialog.show();

    }
}
