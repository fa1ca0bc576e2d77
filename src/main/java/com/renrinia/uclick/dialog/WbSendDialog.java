/*
 * Offers photo, video and cancel in a bottom sheet. newInstance stores the label name and id as
 * fragment arguments and shows the sheet at once; onCreate sets the style and onStart pins the
 * window to the bottom at full width. A photo tap starts WbImageSizeActivity and closes the sheet,
 * while a video tap opens the system video picker and leaves the sheet open for the result.
 * onActivityResult turns the picked URI into a file path through MediaStore and, when one is
 * found, starts WbCompileActivity. labelIntent copies the label arguments into both outgoing
 * intents.
 */
package com.renrinia.uclick.dialog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.WbCompileActivity;
import com.renrinia.uclick.activity.myweibo.WbImageSizeActivity;

/**
 * Bottom sheet to start a weibo post, optionally under a label. Photos go to WbImageSizeActivity
 * (picker with camera); a video picked from the gallery goes to WbCompileActivity as
 * "video_path". The label name and id are passed on as "mLabelName" and "mLabelId".
 */
public class WbSendDialog extends DialogFragment implements View.OnClickListener {
    private static final int VIDEO_REQUEST_CODE = 1;

    /**
     * The arguments are set before show so labelIntent can read them later, and they are restored
     * if the fragment is recreated.
     */
    public static WbSendDialog newInstance(FragmentManager manager, String labelName, String labelId) {
        WbSendDialog dialog = new WbSendDialog();
        Bundle args = new Bundle();
        args.putString("mLabelName", labelName);
        args.putString("mLabelId", labelId);
        dialog.setArguments(args);
        dialog.show(manager, "WbSendDialog");
        return dialog;
    }

    public static WbSendDialog newInstance(FragmentManager manager, String labelName) {
        // With no label id the "mLabelId" extra is passed on as null.
        return newInstance(manager, labelName, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wb_send, container, false);
        view.findViewById(R.id.tv_wb_send_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_wb_send_video).setOnClickListener(this);
        view.findViewById(R.id.tv_wb_send_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is only ready after super.onStart, so gravity and width are set here;
        // MATCH_PARENT makes the sheet span the screen width whatever the theme sets.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wb_send_photo:
                Intent intent = labelIntent(WbImageSizeActivity.class);
                intent.putExtra("isShowCamera", true);
                startActivity(intent);
                // The photo picker does not report back here, so the sheet can close at once.
                dismiss();
                break;
            case R.id.tv_wb_send_video:
                // Unlike the photo branch this does not dismiss: the sheet stays so the pick
                // result comes back to this fragment.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                        VIDEO_REQUEST_CODE);
                break;
            case R.id.tv_wb_send_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data skip forwarding but still reach
        // the dismiss below.
        if (requestCode == VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String path = null;
            // The DATA column holds the file path; if the cursor is null or empty, path stays null
            // and no activity starts.
            Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                    new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            if (path != null) {
                Intent intent = labelIntent(WbCompileActivity.class);
                intent.putExtra("video_path", path);
                startActivity(intent);
            }
        }
        // Reached on every result, so any return from the picker closes the sheet.
        dismiss();
    }

    /**
     * Both extras come from the fragment arguments, so a missing label id arrives as a null extra.
     */
    private Intent labelIntent(Class<?> target) {
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra("mLabelName", getArguments().getString("mLabelName"));
        intent.putExtra("mLabelId", getArguments().getString("mLabelId"));
        return intent;
    }
}
