/*
 * Stand-in for TimePickerView of Android-PickerView (com.bigkoo:pickerview), which no registry
 * here serves. show() opens a dialog with a DatePicker, a TimePicker (24 h) and an OK button that
 * reports the chosen date and minute (seconds 0) to the OnTimeSelectListener. Only Type.ALL exists;
 * setCyclic has no effect (the spinners are the platform's).
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private Date time = new Date();
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        time = date;
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Calendar c = Calendar.getInstance();
        c.setTime(time);
        // No style attribute leaves the pickers in spinner mode (calls exist since API 1).
        final DatePicker datePicker = new DatePicker(context, null, 0);
        datePicker.setCalendarViewShown(false);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(context, null, 0);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        Button ok = new Button(context);
        ok.setText("确定");

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(datePicker);
        box.addView(timePicker);
        box.addView(ok);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(scroll);
        dialog.setCancelable(cancelable);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                time = chosen.getTime();
                if (listener != null) listener.onTimeSelect(time);
            }
        });
        dialog.show();
    }
}
