package com.renrinia.uclick.dialog;

import android.app.Dialog;
import android.content.Context;

import com.renrinia.uclick.R;

/**
 * Privacy consent. The content view is set here, so the caller can find tv_privacy_tips, btn_exit
 * and btn_enter before show() and wire them. Back and outside taps do not close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
