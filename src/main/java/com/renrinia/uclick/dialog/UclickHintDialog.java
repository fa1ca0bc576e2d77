/*
 * Builds a hint dialog from the dialog_hint layout that a touch outside does not close; tapping
 * its dismiss text closes it. Callers create it with initiaHintDialog, may set the title, then
 * call show.
 */
package com.renrinia.uclick.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;

public class UclickHintDialog {

    /**
     * Static, so every initiaHintDialog call replaces it, and show acts on the most recently built
     * dialog whichever instance it is called on.
     */
    private static Dialog hintDialog;
    private static UclickHintDialog uclickHintDialog;
    private String title;

    private TextView tv_hint_dism;
    private TextView tv_hint_title;
    public static UclickHintDialog initiaHintDialog(Activity activity) {
        uclickHintDialog = new UclickHintDialog(activity);
        return uclickHintDialog;
    }

    private UclickHintDialog(Activity context) {
        hintDialog = new Dialog(context, R.style.dialog);
        hintDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
        tv_hint_title = view.findViewById(R.id.tv_hint_title);
        tv_hint_dism = view.findViewById(R.id.tv_hint_dism);
        // Kept as a local so the click closes the dialog built here, even after a later
        // construction replaces the static field.
        final Dialog dialog = hintDialog;
        tv_hint_dism.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        hintDialog.setContentView(view);
    }


    public UclickHintDialog setTitle(String title) {
        tv_hint_title.setText(title);
        // Returns the instance last built by initiaHintDialog, which is this one unless another
        // has been created since.
        return uclickHintDialog;
    }


    public void show() {
        if (!hintDialog.isShowing()) hintDialog.show();
    }

}
