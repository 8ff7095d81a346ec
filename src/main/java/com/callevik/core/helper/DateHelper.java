package com.callevik.core.helper;

import java.util.Date;

/**
 * The clock the purchase state asks for the current date (PurchaseState.isSubscribed).
 */
public class DateHelper {
    public Date today() {
        return new Date();
    }
}
