/*
 * Calendar decorator that marks a fixed set of days with a small dot in the app's blue.
 * MaterialCalendarView calls shouldDecorate for each shown day and applies the facade set up in
 * decorate to every day that matched.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.renrinia.uclick.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Puts a dot under each of the given days.
 */
public class EventDecorator implements DayViewDecorator {

    private final int mColor;
    private final HashSet<CalendarDay> mDates;

    public EventDecorator(Context context, Collection<CalendarDay> dates) {
        mColor = ContextCompat.getColor(context, R.color.my_blue);
        // Copying into a HashSet makes each shouldDecorate check a hash lookup, and later changes
        // to the caller's collection do not affect the marked days.
        mDates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return mDates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // 5 is the dot radius in pixels.
        view.addSpan(new DotSpan(5, mColor));
    }
}
