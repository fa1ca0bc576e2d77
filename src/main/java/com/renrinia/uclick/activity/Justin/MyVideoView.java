package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video view of the experience screens: CustomVideoView under the name those screens use.
 */
public class MyVideoView extends CustomVideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
