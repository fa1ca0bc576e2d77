/*
 * Turns a layout with an icon, a label and a red-dot image into a navigation button that
 * configures itself from XML attributes and acts as one of a radio-like group. A click deselects
 * every NavButton among its siblings, selects itself, then reports its view id to the
 * OnNavClickListener.
 */
package com.renrinia.uclick.customizeview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;

/**
 * 自定义View,动态赋值
 */

public class NavButton extends RelativeLayout {

    /**
     * 设置View的图片和文字
     * 点击事件
     */

    ImageView imgNavIcon;
    TextView txtName;
    OnNavClickListener mOnNavClickListener;
    private ImageView mIv_container_red;

    public NavButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public NavButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavButton(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view with true places the layout's views inside the button, so the
        // lookups below search its own tree.
        LayoutInflater.from(context).inflate(R.layout.layout_nav, this, true);
        imgNavIcon = (ImageView) findViewById(R.id.img_nav_icon);
        txtName = (TextView) findViewById(R.id.txt_nav_name);
        mIv_container_red = (ImageView) findViewById(R.id.iv_container_red);

        TypedArray a=  context.obtainStyledAttributes(attrs, R.styleable.NavButton);
        // attribute indices: 0 icon, 1 name, 2 text color
        Drawable icon=a.getDrawable(0);
        String name=a.getString(1);
        // A color state list lets the label color follow the selected state set in the click
        // handler.
        ColorStateList colorStateList=a.getColorStateList(2);
        imgNavIcon.setImageDrawable(icon);
        txtName.setText(name);
        txtName.setSingleLine(true);
        txtName.setTextColor(colorStateList);
        // Recycling releases the TypedArray once its values are read; it must not be used
        // afterwards.
        a.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Assumes the parent is a ViewGroup. Only sibling NavButtons are cleared; other
                // children keep their state.
                ViewGroup viewGroup= (ViewGroup) getParent();
                int childCount=viewGroup.getChildCount();
                for(int index=0;index<childCount;index++){
                    View view=viewGroup.getChildAt(index);
                    if(view instanceof NavButton){
                        view.setSelected(false);
                    }
                }
                // Selection happens before the callback, so the listener already sees the new
                // state.
                setSelected(true);
                if(null!=mOnNavClickListener){
                    mOnNavClickListener.click(getId());
                }
            }
        });

    }

    /**
     * Toggles the red-dot indicator image.
     */
    public void setRedGone() {
            mIv_container_red.setVisibility(GONE);
    }
    public void setRedVisible() {
       mIv_container_red.setVisibility(VISIBLE);
    }


    /**
     * The override only delegates. Because a view keeps a single click listener, calling this from
     * outside replaces the selection handler set in init.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnNavClickListener(OnNavClickListener onNavClickListener){
        mOnNavClickListener = onNavClickListener;
    }


    /**
     * Receives the id of the button that was clicked.
     */
    public interface OnNavClickListener{
        void click(int id);
    }

}
