/*
 * A full-width PopupWindow, as tall as its content, that shows the fragment_modify_person layout
 * with the BottomDialog animation style. Callers can register an ItemClickListener, and a show
 * flag is read and written through synchronized accessors.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renrinia.uclick.R;

public class ModifyPersonFragment extends PopupWindow {
    private View view;
    private Context mContext;

    /**
     * Guarded by the instance lock via isShow and setShow, so a thread reading it sees the last
     * value written; it is separate from PopupWindow's own showing state.
     */
    private boolean isShow;

    public synchronized boolean isShow() {
        return isShow;
    }

    public synchronized void setShow(boolean show) {
        isShow = show;
    }

    public interface  ItemClickListener{
         void onItemClick(View item);
    }

    private ImageView iv_cancel;
    private ItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ModifyPersonFragment(final Context context) {
        super(context);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_modify_person, null);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BottomDialog);
    }
}
