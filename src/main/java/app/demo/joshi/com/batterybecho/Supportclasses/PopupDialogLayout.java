/*
 * Keeps a Dialog and shows it in dialog_action; the constructor ignores its Context and sets no
 * fields.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

public class PopupDialogLayout {
    LinearLayout mContent;
    Dialog dialog;
    Context context;

    public PopupDialogLayout(Context con) {
    }

    public void dialog_action() {
        dialog.show();
    }
}
