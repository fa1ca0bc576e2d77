/*
 * Shows share, delete and cancel in a bottom sheet for one post. newInstance puts the
 * WbShaOrDeleteVO into the arguments and shows the sheet, and onCreateView reads it back to show
 * delete only when isMyself is true. onStart pins the window to the bottom at full width. Every
 * tap closes the sheet, and a delete tap first calls the listener given through setDeleteWb.
 */
package com.renrinia.uclick.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.myweibo.WbShaOrDeleteVO;

/**
 * Bottom sheet with share and, for the user's own post, delete. The share SDK is not part of the
 * app, so share only closes the sheet. The delete listener is read when delete is tapped, so it
 * may be set after newInstance has shown the sheet.
 */
public class WbShaAndDeleteDialog extends DialogFragment implements View.OnClickListener {

    public interface DeleteWbOnclickListener {
        void deleteWbOnClick();
    }

    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until set again,
     * and delete then only closes the sheet.
     */
    private DeleteWbOnclickListener mDeleteWb;

    public static WbShaAndDeleteDialog newInstance(FragmentManager manager, WbShaOrDeleteVO vo) {
        WbShaAndDeleteDialog dialog = new WbShaAndDeleteDialog();
        Bundle args = new Bundle();
        // The VO travels as a Serializable argument, so it is restored with the fragment.
        args.putSerializable("WbShaOrDeleteVO", vo);
        dialog.setArguments(args);
        dialog.show(manager, "WbShaAndDeleteDialog");
        return dialog;
    }

    public void setDeleteWb(DeleteWbOnclickListener listener) {
        mDeleteWb = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wb_sha_delete, container, false);
        WbShaOrDeleteVO vo = (WbShaOrDeleteVO) getArguments().getSerializable("WbShaOrDeleteVO");
        View delete = view.findViewById(R.id.tv_wb_delete);
        // Delete is only reachable for the poster's own weibo; for others it is GONE and takes no
        // space.
        delete.setVisibility(vo.isMyself ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        view.findViewById(R.id.tv_wb_sha).setOnClickListener(this);
        view.findViewById(R.id.tv_wb_sha_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, once the dialog window exists, so the sheet sits at the bottom
        // and spans the width.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Both conditions must hold: a delete tap with no listener set, like a share or cancel
        // tap, goes straight to dismiss.
        if (v.getId() == R.id.tv_wb_delete && mDeleteWb != null) {
            mDeleteWb.deleteWbOnClick();
        }
        dismiss();
    }
}
