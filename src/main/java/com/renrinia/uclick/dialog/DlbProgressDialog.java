package com.renrinia.uclick.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;

/**
 * Spinner dialog with an optional message. Taps outside do not close it.
 */
public class DlbProgressDialog extends Dialog {
    private final TextView tvMsg;

    public DlbProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        tvMsg = (TextView) findViewById(R.id.tv_progress_msg);
    }

    /** Shows the dialog, or updates the message if it is already showing. An empty msg hides the text. */
    public void showProgress(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!isShowing()) {
            show();
        }
    }

    public void hideProgress() {
        if (isShowing()) {
            dismiss();
        }
    }
}
