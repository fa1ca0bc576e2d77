/*
 * Shows two month calendars, the current month and the next, and marks each day that has an
 * activity time in the ExpTyDetailBean passed as "date". Selecting a marked day pops up a panel
 * listing that day's times. Tapping a time in the panel opens ExpTiyanPersonActivity with that
 * time and the whole detail bean. The popup countFragement is built on the first selection that
 * has times and then reused. It is hidden when a day with no times is chosen, when a day is
 * deselected, and in onDestroy. Both calendars report to the same onDateSelected.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.EventDecorator;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpTiyanDateActivity extends UClickBaseActivity implements OnDateSelectedListener {

    private ImageView iv_back;
    MaterialCalendarView widget_A;
    MaterialCalendarView widget_B;
    private ExpTiyanDateView countFragement;
    private ExpTyDetailBean detailBean;
    /**
     * Used only to format the selected day as yyyy-MM-dd for the panel title; ConverToDate does
     * the parsing.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Rebuilt on each selection to hold the times whose date matches the selected day.
     */
    private List<ExpTyDetailBean.ActiveTimesBean> selectShowList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiyan_date);
        // The detail bean is required, since its activeTimes list is walked right away and on
        // every selection.
        detailBean = (ExpTyDetailBean) getIntent().getSerializableExtra("date");
        initView();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        List<CalendarDay> dayList = new ArrayList<CalendarDay>();
        // Each activeTime is parsed as yyyy-MM-dd. An entry that fails to parse is printed and
        // skipped, so its day gets no mark. Several times on the same day add that day more than
        // once.
        for (int i = 0; i < detailBean.getActiveTimes().size(); i++) {
            ExpTyDetailBean.ActiveTimesBean bean = detailBean.getActiveTimes().get(i);
            try {
                Date d = ConverToDate(bean.getActiveTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                CalendarDay cDay = CalendarDay.from(calendar);
                dayList.add(cDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both calendars get the same day list. Each one limits dates to its own minimum and
        // maximum.
        widget_A.addDecorator(new EventDecorator(this, dayList));
        widget_B.addDecorator(new EventDecorator(this, dayList));
    }

    @Override
    protected void onDestroy() {
        // Clears the shown flag and dismisses the popup so it is not left open after the activity
        // goes away.
        if (countFragement != null) {
            countFragement.setShow(false);
            countFragement.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds a new yyyy-MM-dd parser on each call and throws ParseException for text it cannot
     * parse. The result is midnight of that day in the default time zone.
     */
    public static java.util.Date ConverToDate(String strDate) throws Exception {

        return new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
    }


    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);


        widget_A = (MaterialCalendarView) findViewById(R.id.calendarViewA);
        widget_A.setOnDateChangedListener(this);
        widget_B = (MaterialCalendarView) findViewById(R.id.calendarViewB);
        widget_B.setOnDateChangedListener(this);

        // widget_A covers the current month only, from its first day to its last.
        widget_A.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.MONTH, calendar1.get(Calendar.MONTH));
        // getActualMaximum gives the length of the current month, 28 to 31, so the maximum is the
        // month's last day.
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(calendar1.DAY_OF_MONTH));

        widget_A.state().edit()
                .setMinimumDate(calendar.getTime())
                .setMaximumDate(calendar1.getTime())
                .commit();


        // widget_B covers the whole next month.
        widget_B.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        Calendar calendar_now = Calendar.getInstance();
        widget_B.setSelectedDate(calendar_now.getTime());//初始天
        Calendar calendar2 = Calendar.getInstance();
        // MONTH + 1 moves to the next month, and in December the lenient Calendar rolls over to
        // January of the following year. Because set does not recompute fields, day 1 is applied
        // before the date is resolved, even when today is the 31st.
        calendar2.set(Calendar.MONTH, calendar2.get(Calendar.MONTH) + 1);
        calendar2.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calendar3 = Calendar.getInstance();
        // The day is set to 1 before the month moves. Otherwise, on the 31st, moving into a 30-day
        // month would roll into the month after, and getActualMaximum would read the wrong month.
        calendar3.set(Calendar.DAY_OF_MONTH, 1);
        calendar3.set(Calendar.MONTH, calendar3.get(Calendar.MONTH) + 1);
        calendar3.set(Calendar.DAY_OF_MONTH, calendar3.getActualMaximum(Calendar.DAY_OF_MONTH));

        widget_B.state().edit()
                .setMinimumDate(calendar2.getTime())
                .setMaximumDate(calendar3.getTime())
                .commit();

    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // selected is false when a day is deselected, and that case only hides the panel.
        if (selected) {
            final String dateConver = FORMATTER.format(date.getDate());
            selectShowList = new ArrayList<ExpTyDetailBean.ActiveTimesBean>();
            for (int i = 0; i < detailBean.getActiveTimes().size(); i++) {
                ExpTyDetailBean.ActiveTimesBean bean = detailBean.getActiveTimes().get(i);
                try {
                    Date d = ConverToDate(bean.getActiveTime());
                    // Dates are compared as instants, so an entry matches only when its parsed
                    // midnight equals the Date of the selected day.
                    if (date.getDate().compareTo(d) == 0) {
                        selectShowList.add(bean);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A day with no times creates nothing; it only hides a panel that is already showing.
            if (selectShowList.size() == 0) {
                if (countFragement == null) return;
                else {
                    if (countFragement.isShow()) {
                        countFragement.setShow(false);
                        countFragement.dismiss();
                    }
                }

            } else {

                if (countFragement == null) {
                    // Built once, with the base context. The item listener is set here only, so
                    // later selections reuse it.
                    countFragement = new ExpTiyanDateView(getBaseContext());
                    countFragement.setBackgroundDrawable(null);

                    countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    countFragement.setOnItemClickListener(new ExpTiyanDateView.ItemClickListener() {
                        @Override
                        public void onItemClick(ExpTyDetailBean.ActiveTimesBean timesBean) {
                            Intent intent = new Intent(ExpTiyanDateActivity.this, ExpTiyanPersonActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("timesBean", timesBean);
                            bundle.putSerializable("date", detailBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                // The title and the list are refreshed on every selection that has times, even
                // while the panel is already visible.
                countFragement.setDateText(dateConver);
                countFragement.setDateArray(selectShowList);
                // The popup's isShow flag is set here and cleared before each dismiss, which keeps
                // show and dismiss paired.
                if (!countFragement.isShow()) {
                    countFragement.setShow(true);
                    countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }

        } else {
            // Deselecting a day hides the panel if it is showing. If the panel was never built,
            // nothing happens.
            if (countFragement == null) return;
            else {
                if (countFragement.isShow()) {
                    countFragement.setShow(false);
                    countFragement.dismiss();
                }
            }
        }
    }
}
