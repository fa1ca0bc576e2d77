package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * QR code scanner started for a result. It captures at once and returns an intent whose extras
 * hold result_type 1 with the text in result_string, or result_type 2 when nothing was decoded.
 */
public class ScanActivity extends UClickBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = CodeUtils.decodeCapture();
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
