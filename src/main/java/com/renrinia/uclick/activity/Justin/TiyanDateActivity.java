/*
 * Lets the user pick a date for an activity whose schedule arrives as a NewTiyanDetailBean in the
 * "date" extra. Two calendars are shown, one limited to the current month and one to the next, and
 * every active time that parses gets a decorator on both. Selecting a day equal to an active time
 * shows a TiyanDateView popup with remaining places, price and the date; its confirm button opens
 * TiyanPersonActivity with that time entry, the whole bean and the date string. Selecting any
 * other day, or clearing a selection, dismisses the popup.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TiyanDateActivity extends UClickBaseActivity implements OnDateSelectedListener{
    private NewTiyanDetailBean detailBean;
    private ImageView iv_back;
    /**
     * Date popup, built on the first matching selection, reused for later ones and dismissed in
     * onDestroy.
     */
    private TiyanDateView countFragement;

    /**
     * Formats the selected day as yyyy-MM-dd for the popup text and for the next screen's
     * "selectDate" extra.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    MaterialCalendarView widget_A;
    MaterialCalendarView widget_B;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiyan_date);
        // The bean has to be present: the decorator loop below and onDateSelected call
        // getActiveTimes() on it without a check.
        detailBean = (NewTiyanDetailBean) this.getIntent().getSerializableExtra("date");
        initView();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //给有活动的日期加修饰点
        List<CalendarDay> list = new ArrayList<>();
        // A time that fails to parse is printed and skipped, so it gets no decorator while the
        // others are still marked.
        for(int i = 0;i < detailBean.getActiveTimes().size();i++){
            NewTiyanDetailBean.ActiveTimesBean bean = detailBean.getActiveTimes().get(i);
            try {
                Date date = ConverToDate(bean.getActiveTime());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                list.add(CalendarDay.from(cal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both calendars share the same day list; each only displays the days inside its own date
        // range.
        widget_A.addDecorator(new EventDecorator(this, list));
        widget_B.addDecorator(new EventDecorator(this, list));
    }
    /**
     * Parses a yyyy-MM-dd string to midnight local time with a fresh formatter per call, and
     * throws ParseException on text it cannot read.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(strDate);
    }
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);

        widget_A = (MaterialCalendarView) findViewById(R.id.calendarViewA);
        widget_A.setOnDateChangedListener(this);
        widget_B = (MaterialCalendarView) findViewById(R.id.calendarViewB);
        widget_B.setOnDateChangedListener(this);
        //本月
        widget_A.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        Calendar calendar = Calendar.getInstance();
        // Adding 0 leaves the month as it is, so with day 1 this is the first of the current
        // month.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) + 0);
        // getActualMaximum gives the month's real length, e.g. 30 in a 30-day month, so the
        // maximum is its last day.
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));

        widget_A.state().edit()
                .setMinimumDate(calendar.getTime())
                .setMaximumDate(calendar1.getTime())
                .commit();

        //下个月，默认选中今天
        widget_B.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        Calendar calendarB = Calendar.getInstance();
        widget_B.setSelectedDate(calendarB.getTime());

        Calendar calendar_Bmin = Calendar.getInstance();
        // Month plus one with day 1 gives the first of next month; in December, Calendar's lenient
        // fields carry this into January of the next year.
        calendar_Bmin.set(Calendar.MONTH, calendar_Bmin.get(Calendar.MONTH) + 1);
        calendar_Bmin.set(Calendar.DAY_OF_MONTH, 1);

        Calendar calendar_Bmax = Calendar.getInstance();
        // The day goes to 1 before the month moves so the shift cannot overflow: from a 31st, a
        // 30-day next month would roll into the month after, and getActualMaximum would then
        // measure the wrong month.
        calendar_Bmax.set(Calendar.DAY_OF_MONTH, 1);
        calendar_Bmax.set(Calendar.MONTH, calendar_Bmax.get(Calendar.MONTH) + 1);
        calendar_Bmax.set(Calendar.DAY_OF_MONTH, calendar_Bmax.getActualMaximum(Calendar.DAY_OF_MONTH));
        widget_B.state().edit()
                .setMinimumDate(calendar_Bmin.getTime())
                .setMaximumDate(calendar_Bmax.getTime())
                .commit();
    }

    @Override
    protected void onDestroy() {
        if (countFragement != null) {
            // Dismissing before super.onDestroy keeps the popup window from staying open after the
            // activity is gone.
            countFragement.dismiss();
        }
        super.onDestroy();
    }



    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selected) {
            // Computed once per selection and captured by the confirm listener below.
            final String selectDate = FORMATTER.format(date.getDate());
            for(int i = 0;i < detailBean.getActiveTimes().size();i++){
                final NewTiyanDetailBean.ActiveTimesBean bean = detailBean.getActiveTimes().get(i);
                try {
                    Date date1 = ConverToDate(bean.getActiveTime());
                    // compareTo == 0 needs both Date values to be the same instant; the return
                    // below makes the first matching active time win.
                    if(date.getDate().compareTo(date1) == 0){
                        if(countFragement == null){
                            // Built from the base context and shown at once; later matches reuse
                            // it and rely on the flag check below.
                            countFragement = new TiyanDateView(TiyanDateActivity.this.getBaseContext());
                            countFragement.setBackgroundDrawable(null);
                            countFragement.showAtLocation(iv_back,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        // The listener is replaced on each match so confirm sends the time entry
                        // and date of the latest selection.
                        countFragement.setOnItemClickListener(new TiyanDateView.ItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                Intent intent = new Intent(TiyanDateActivity.this
                                        , TiyanPersonActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("timesBean",bean);
                                bundle.putSerializable("date",detailBean);
                                bundle.putString("selectDate",selectDate);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        // Remaining places, recommended price and the selected date are written
                        // into the popup, e.g. a surplus of 3 gives "只剩3个名额".
                        countFragement.setAmountMsg("只剩"+bean.getSurplusAmount()+"个名额");
                        countFragement.setPriceMsg("￥"+detailBean.getRecommendAmount());
                        countFragement.setDateMsg(selectDate);
                        // The flag keeps later matches from calling showAtLocation again once the
                        // popup is marked shown.
                        if(!countFragement.isShow()) {
                            countFragement.setShow(true);
                            countFragement.showAtLocation(iv_back,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // No active time matched the selected day, so a popup left from an earlier match is
            // hidden.
            if(countFragement == null){
                return;
            }
            if(countFragement.isShow()){
                countFragement.setShow(false);
                countFragement.dismiss();
            }
        } else {
            // A cleared selection hides the popup as well, if it exists and is marked shown.
            if(countFragement == null){
                return;
            }
            if(countFragement.isShow()){
                countFragement.setShow(false);
                countFragement.dismiss();
            }
        }
    }
}
