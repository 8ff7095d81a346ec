/*
 * Holds one purchase record: a numeric id, a purchase type, an optional expiry date, a transaction
 * id and a flag recording whether the record was sent. The create factories set the id to the
 * type's numeric value, so a SUBSCRIPTION record gets id 3. isSubscribed asks a DateHelper for the
 * current date and checks it against the expiry.
 */
package com.callevik.core.model;

import com.callevik.core.helper.DateHelper;

import java.util.Date;

public class PurchaseState {
    private int mId;
    private Type mType;
    private Date mExpireTime;
    private String mTransactionId;
    /**
     * Defaults to false unless the five-argument constructor or setSent sets it.
     */
    private boolean isSent;

    public PurchaseState(int id, String transactionId, Type type) {
        mId = id;
        mType = type;
        mTransactionId = transactionId;
    }

    public PurchaseState(int id, String transactionId, Type type, Date expireTime) {
        mId = id;
        mType = type;
        mExpireTime = expireTime;
        mTransactionId = transactionId;
    }

    public PurchaseState(int id, String transactionId, Type type, Date expireTime, boolean isSent) {
        mId = id;
        mType = type;
        mExpireTime = expireTime;
        mTransactionId = transactionId;
        this.isSent = isSent;
    }


    public int getId() {
        return mId;
    }

    public Type getType() {
        return mType;
    }

    public Date getExpireTime() {
        return mExpireTime;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    /**
     * True only for SUBSCRIPTION with a non-null expiry not earlier than today; an expiry equal to
     * today still counts, because after() is strict.
     */
    public boolean isSubscribed(DateHelper dateHelper) {
        Date today = dateHelper.today();
        boolean subscriptionIsNotActive = getExpireTime() == null || today.after(getExpireTime());
        return !subscriptionIsNotActive && getType() == Type.SUBSCRIPTION;
    }

    public static PurchaseState create(String transactionId, Type type) {
        return new PurchaseState(type.getValue(), transactionId, type);
    }

    public static PurchaseState create(String transactionId, Type type, Date expireTime) {
        return new PurchaseState(type.getValue(), transactionId, type, expireTime);
    }

    public static PurchaseState create(String transactionId, Type type, Date expireTime, boolean isSent) {
        return new PurchaseState(type.getValue(), transactionId, type, expireTime, isSent);
    }

    /**
     * Sentinel record: type NOT_PAID, id 4, transaction id "not-paid", no expiry date and isSent
     * false.
     */
    public static PurchaseState notPaid() {
        return create("not-paid", Type.NOT_PAID);
    }

    public boolean isValid() {
        return mType == Type.INAPP_PURCHASE ||
            mType == Type.SUBSCRIPTION ||
            (mExpireTime != null && System.currentTimeMillis() > mExpireTime.getTime());
    }

    /**
     * The values 1, 3 and 4 become record ids through the create factories.
     */
    public enum Type {
        INAPP_PURCHASE(1),
        SUBSCRIPTION(3),
        NOT_PAID(4);

        private int mValue;
        Type(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static final String APP_SAVED_TRANSACTION_ID = "-1";
}
