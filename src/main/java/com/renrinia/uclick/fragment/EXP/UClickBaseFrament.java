package com.renrinia.uclick.fragment.EXP;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.dialog.DlbProgressDialog;

/**
 * Base fragment: IBaseView progress through one lazily created dialog, a null-skipping
 * setOnClickListener, and a one-time onFragmentFirstVisible hook.
 */
public class UClickBaseFrament extends Fragment implements IBaseView {

    private DlbProgressDialog dlbProgressDialog;
    private boolean firstVisibleDone;

    /**
     * Called once per instance, the first time the fragment is visible to the user and its view
     * exists: from setUserVisibleHint(true) in a pager, or from onViewCreated when the hint is
     * already true (a fragment added by a plain transaction).
     */
    protected void onFragmentFirstVisible() {
    }

    private void dispatchFirstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    /** Binds one listener to several views, skipping null entries. */
    protected void setOnClickListener(View.OnClickListener clickListener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public void showProgress(String msg) {
        if (dlbProgressDialog == null) {
            dlbProgressDialog = new DlbProgressDialog(getActivity());
        }
        dlbProgressDialog.showProgress(msg);
    }

    @Override
    public void hideProgress() {
        if (dlbProgressDialog != null) {
            dlbProgressDialog.hideProgress();
        }
    }

    @Override
    public boolean isProgressShowing() {
        return dlbProgressDialog != null && dlbProgressDialog.isShowing();
    }
}
