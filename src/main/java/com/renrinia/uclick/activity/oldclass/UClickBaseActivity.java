/*
 * Base activity that implements IBaseView for its subclasses. It gives them three shared helpers:
 * a title setter, a click registration that tolerates null views, and a progress dialog behind
 * showProgress and hideProgress. The public IBaseView methods hand off to private helpers. The
 * show helper creates the dialog the first time it is needed, and the hide helper does nothing
 * when no dialog exists yet. Back presses finish the activity directly.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.dialog.DlbProgressDialog;

public class UClickBaseActivity extends FragmentActivity implements IBaseView{

    /**
     * Created on the first showProgress call and reused after that; hideProgress does nothing
     * while this is still null.
     */
    private DlbProgressDialog dlbProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Looks up both title views in the subclass layout, so it must run after setContentView; the
     * view with id title_iv_left gets a listener that finishes the activity.
     */
    public void setTitle(String title) {
        TextView tv_head_center = (TextView) findViewById(R.id.title_text_center);
        TextView tv_head_right = (TextView) findViewById(R.id.title_iv_left);

        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tv_head_center.setText(title);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void setOnClickListener(View.OnClickListener clickListener, View... views) {
        // Null entries are skipped, so views missing from the layout, which findViewById returns
        // as null, can be passed without an exception.
        for (View view : views) {
            if (view == null)
                continue;
            view.setOnClickListener(clickListener);
        }
    }

    private void showWaitProgress(String msg) {
        if (dlbProgressDialog == null) {
            dlbProgressDialog = new DlbProgressDialog(this);
        }
        dlbProgressDialog.showProgress(msg);
    }

    @Override
    public boolean isProgressShowing() {
        return dlbProgressDialog.isShowing();
    }

    private void hideWaitProgress() {
        if (dlbProgressDialog != null) {
            dlbProgressDialog.hideProgress();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void showProgress(String msg) {
        showWaitProgress(msg);
    }

    @Override
    public void hideProgress() {
        hideWaitProgress();
    }
}
