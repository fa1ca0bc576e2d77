package com.renrinia.uclick.customizeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown at most COLLAPSED_LINES lines, with a "展开"/"收起" toggle below it that appears
 * only when the text is longer than that.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private final TextView mDesc;
    private final TextView mToggle;
    private boolean mExpanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDesc = new TextView(context);
        mToggle = new TextView(context);
        mToggle.setTextColor(0xFF2D7FE0);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mDesc);
        addView(mToggle);
    }

    /**
     * Shows the text collapsed. The toggle is decided once the text has been laid out.
     */
    public void setDesc(CharSequence desc, TextView.BufferType bufferType) {
        mExpanded = false;
        mDesc.setMaxLines(Integer.MAX_VALUE);
        mDesc.setText(desc, bufferType);
        mToggle.setVisibility(GONE);
        mDesc.post(new Runnable() {
            @Override
            public void run() {
                if (mDesc.getLineCount() > COLLAPSED_LINES) {
                    mToggle.setVisibility(VISIBLE);
                    show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        show();
    }

    private void show() {
        mDesc.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggle.setText(mExpanded ? "收起" : "展开");
    }
}
