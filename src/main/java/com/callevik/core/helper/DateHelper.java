package com.callevik.core.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * The clock the purchase state asks for the current date (PurchaseState.isSubscribed).
 */
public class DateHelper {
    public Date today() {
        return new Date();
    }

    /**
     * The date years after (or, when negative, before) the given one.
     */
    public Date addYears(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }
}
