/*
 * Shows two month calendars, the current month and the next, marks the days on which the
 * recommendation passed in as "recommendId" has time slots, and lists a selected day's slots in a
 * bottom popup. onCreate builds the calendars and then starts the request. A successful response
 * stores the ExpDateBean in detailBean and adds the day markers; until then, selecting a date does
 * nothing. Each selection filters detailBean's slots by day and then shows, refreshes or hides one
 * lazily created ExpApplyDateView, whose isShow flag records whether it is up. Tapping a slot in
 * that popup opens ApplyNameActivity with the slot's "timeId".
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.EventDecorator;
import com.renrinia.uclick.activity.oldclass.ApplyNameActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.ExpDateBean;
import com.renrinia.uclick.interactor.EXP.ExpCheckDateInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class ExpApplyDateActivity extends UClickBaseActivity implements OnDateSelectedListener {
    MaterialCalendarView widget_A;
    MaterialCalendarView widget_B;
    private ImageView iv_back;
    private TextView tv_title;
    private ExpDateBean detailBean;
    private List<ExpDateBean.TimeInfoBean> selectShowList;

    private ExpApplyDateView countFragement;
    private String recommendId;

    private ExpCheckDateInteractor interactor;

    /**
     * Used only to render the selected day for the popup header; parsing goes through
     * ConverToDate, which builds its own formatter on each call.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiyan_date);

        recommendId = getIntent().getStringExtra("recommendId");
        initView();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Started after initView, so both calendars exist by the time the asynchronous response
        // adds decorators to them.
        requestDate(recommendId);
    }

    /**
     * Parses "yyyy-MM-dd" text into the Date at local midnight of that day. Text that does not fit
     * throws, and every caller catches the exception and skips that slot.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(strDate);
    }

    /**
     * Marks every day that has at least one parsable slot. A null bean changes nothing and leaves
     * detailBean as it was.
     */
    private void displayWithInfo(ExpDateBean bean) {
        if(bean != null) {
            this.detailBean = bean;
            List<CalendarDay> dayArray = new ArrayList<>();
            Calendar calendar;
            for (int i = 0; i < detailBean.getTimeInfo().size(); i++) {
                ExpDateBean.TimeInfoBean timeInfo = detailBean.getTimeInfo().get(i);

                // A slot whose activeTime fails to parse is logged and left unmarked, and the loop
                // goes on with the remaining slots.
                try {
                    Date dff = ConverToDate(timeInfo.getActiveTime());
                    calendar=Calendar.getInstance();
                    calendar.setTime(dff);
                    dayArray.add(CalendarDay.from(calendar));
                }catch (Exception e){
                    e.printStackTrace();
                }               
            }

            // Both calendars get the same day list, so a day is marked in whichever month view
            // contains it; days outside a view's range are not drawn there.
            widget_A.addDecorator(new EventDecorator(this, dayArray));
            widget_B.addDecorator(new EventDecorator(this, dayArray));
        }
    }

    /**
     * Finds the views and limits calendar A to the first through the last day of the current
     * month, and calendar B to the whole of the next month. Both calendars report selections to
     * this activity.
     */
    private void initView() {
        iv_back = (ImageView)findViewById(R.id.iv_back);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("");

        widget_A = (MaterialCalendarView) findViewById(R.id.calendarViewA);
        widget_A.setOnDateChangedListener(this);

        widget_B = (MaterialCalendarView) findViewById(R.id.calendarViewB);
        widget_B.setOnDateChangedListener(this);

        widget_A.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        Calendar calenderStartA = Calendar.getInstance();
        calenderStartA.set(Calendar.MONTH,  calenderStartA.get(Calendar.MONTH));
        calenderStartA.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calenderEndA = Calendar.getInstance();
        calenderEndA.set(Calendar.MONTH,  calenderEndA.get(Calendar.MONTH));
        calenderEndA.set(Calendar.DAY_OF_MONTH, calenderEndA.getActualMaximum(Calendar.DAY_OF_MONTH));
        widget_A.state().edit().setMinimumDate(calenderStartA.getTime()).setMaximumDate(calenderEndA.getTime()).commit();
        
        widget_B.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        Calendar calenderB = Calendar.getInstance();
        widget_B.setSelectedDate(calenderB.getTime());
        Calendar calenderStartB = Calendar.getInstance();
        // Calendar fields are resolved lazily, so setting the month and then day 1 lands on the
        // first of next month even when today is the 31st. In December the month becomes 12, which
        // the lenient Calendar rolls over to January of the following year.
        calenderStartB.set(Calendar.MONTH,  calenderStartB.get(Calendar.MONTH) + 1);
        calenderStartB.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calenderEndB = Calendar.getInstance();
        // length of the next month, taken from its first day
        int actualMaximum = calenderStartB.getActualMaximum(Calendar.DAY_OF_MONTH);
        calenderEndB.set(Calendar.MONTH,  calenderEndB.get(Calendar.MONTH) + 1);
        // The day is set before the calendar is resolved again, so a 30-day next month ends on day
        // 30 even if today is the 31st.
        calenderEndB.set(Calendar.DAY_OF_MONTH, actualMaximum);
        widget_B.state().edit().setMinimumDate(calenderStartB.getTime()).setMaximumDate(calenderEndB.getTime()).commit();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selected) {
            if (detailBean == null) {
                return;
            }
            // Header text for the popup: the selected day as year-month-day, with a two-digit
            // month and day.
            String cString = FORMATTER.format(date.getDate());
            selectShowList = new ArrayList<>();
            for (int i = 0; i < detailBean.getTimeInfo().size(); i++) {
                ExpDateBean.TimeInfoBean timeInfo = detailBean.getTimeInfo().get(i);
                Date dff = null;
                try {
                    dff = ConverToDate(timeInfo.getActiveTime());
                    // compareTo returns 0 only for identical instants, so a slot matches when its
                    // activeTime parses to the same local midnight as the selected day.
                    if(date.getDate().compareTo(dff) == 0) {
                        selectShowList.add(timeInfo);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When no slot falls on this day, the popup is hidden if it is showing; if the popup
            // was never created, there is nothing to do.
            if (selectShowList.size() == 0) {
                if (countFragement == null) {
                    return;
                } else if (countFragement != null) {
                    if (countFragement.isShow()) {
                        countFragement.setShow(false);
                        countFragement.dismiss();
                    }
                }
            } else {
                // The popup is built once, on the first selected day that has slots, and is reused
                // for all later selections.
                if (countFragement == null) {
                    countFragement = new ExpApplyDateView(getBaseContext());
                    countFragement.setBackgroundDrawable(null);
                    countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    countFragement.setOnItemClickListener(new ExpApplyDateView.ItemClickListener() {
                        public void onItemClick(ExpDateBean.TimeInfoBean item) {
                            Intent i = new Intent(ExpApplyDateActivity.this, ApplyNameActivity.class);
                            Bundle bundle = new Bundle();
                            // Only the slot id is forwarded; ApplyNameActivity receives it under
                            // "timeId".
                            bundle.putString("timeId", item.getTimeId());

                            i.putExtras(bundle);
                            startActivity(i);
                        }
                    });
                }

                // A new list is built for each selection, and the popup's adapter keeps it by
                // reference.
                countFragement.setDateText(cString);
                countFragement.setDateArray(selectShowList);

                // The isShow flag, not the window itself, decides whether showAtLocation runs
                // again, so the flag has to be kept in step with every show and dismiss.
                if (!countFragement.isShow()) {
                    countFragement.setShow((true));
                    countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }

        } else {
            // Deselecting a day hides the popup if it is up.
            if (countFragement == null) {
                return;
            } else if (countFragement != null) {
                if (countFragement.isShow()) {
                    countFragement.setShow((false));
                    countFragement.dismiss();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup from outliving the activity's window.
        if (countFragement != null) {
            countFragement.setShow(false);
            countFragement.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the slots for the given recommendation id through one lazily created interactor,
     * with progress shown from onBefore to onAfter. An error or a failed result leaves detailBean
     * null, so later date selections return at once.
     */
    private void requestDate(String oID) {
        if (interactor == null) {
            interactor = new ExpCheckDateInteractor();
        }
        interactor.requestForDetail(oID, new ResultCallback<ExpDateBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object object) {
                ResultModel result = (ResultModel) object;

                // On success the result's object is cast to ExpDateBean and drawn on the
                // calendars; otherwise the server's error message is shown in a long toast.
                if (result.isSuccess()) {
                    ExpDateBean bean = (ExpDateBean) result.getObject();
                    displayWithInfo(bean);

                } else {

                    ToastUtil.showLongToast(result.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideProgress();
            }
        });
    }
}
