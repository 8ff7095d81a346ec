/*
 * Queries and updates the ERCPromoCode table on Parse through one shared instance.
 * checkIfPromoCodeIsValid treats the promo code as an objectId and passes the matching unredeemed
 * row to the caller. That row can then go to savePromoCode, which marks it redeemed with the
 * package name and product id and saves it. checkIfExistEmailsOnParse only reports whether any row
 * carries one of the given addresses. Every query and save runs in the background and answers
 * through Callback; a null callback is allowed, and the result is then simply dropped.
 */
package com.callevik.controller;

import android.content.Context;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

public class ParseController {

    public interface Callback {
        void onSuccess(ParseObject response);
        void onError();
    }

    private static final String TAG  = ParseController.class.getName();
    private static ParseController mInstance;

    private static final String ERCPromoCode_TABLE = "ERCPromoCode";
    private static final String ERCPromoCode_TABLE_APP_BUNDLE_IDENTIFIER = "appBundleIdentifier";
    private static final String ERCPromoCode_TABLE_EMAIL = "emailAddress";
    private static final String ERCPromoCode_TABLE_HAS_BEEN_REDEEMED = "hasBeenRedeemed";
    private static final String ERCPromoCode_TABLE_OBJECT_ID = "objectId";
    private static final String ERCPromoCode_TABLE_PRODUCT_ID = "productID";

    private ParseController() { }

    /**
     * The instance is created lazily on first use and reused afterwards.
     */
    public static ParseController getInstance() {
        if ( mInstance == null ) mInstance = new ParseController();
        return mInstance;
    }

    public void checkIfPromoCodeIsValid(String promoCode, final Callback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(ERCPromoCode_TABLE);
        // Surrounding whitespace is trimmed from the code before it is matched against objectId.
        query.whereEqualTo(ERCPromoCode_TABLE_OBJECT_ID, promoCode.trim());
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> values, ParseException e) {
                if (e == null) {
                    // Only the first row is examined; the match is on objectId, so at most one row
                    // is expected.
                    if (values.size()>0) {
                        boolean hasBeenRedeemed = values.get(0).getBoolean(ERCPromoCode_TABLE_HAS_BEEN_REDEEMED);
                        // A redeemed code is reported with the same onError as an unknown code or
                        // a failed query, so the caller cannot tell these cases apart.
                        if (!hasBeenRedeemed) {
                            if (callback!=null) callback.onSuccess(values.get(0));
                        } else {
                            if (callback!=null) callback.onError();
                        }
                    } else {
                        if (callback != null) callback.onError();
                    }
                } else {
                    if (callback!=null) callback.onError();
                }
            }
        });
    }

    public void checkIfExistEmailsOnParse(List<String> mails, final Callback callback) {

        // One equality query per address, joined by OR, so a row matching any single address
        // counts; for example, two addresses of which one is on file give success.
        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        for (int index=0; index<mails.size(); index++) {
            String mail = mails.get(index);
            ParseQuery<ParseObject> queryEmail = ParseQuery.getQuery(ERCPromoCode_TABLE);
            queryEmail.whereEqualTo(ERCPromoCode_TABLE_EMAIL, mail);
            queries.add(queryEmail);
        }
        ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
        mainQuery.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> values, ParseException e) {
                if (e == null) {
                    if (values!=null && values.size()>0) {
                        // onSuccess receives null here, since the caller only learns that a match
                        // exists and not which row matched.
                        if (callback != null) callback.onSuccess(null);
                    } else {
                        if (callback != null) callback.onError();
                    }
                } else {
                    if (callback!=null) callback.onError();
                }
            }
        });

    }

    /**
     * The values object must be a row fetched from ERCPromoCode, such as the one
     * checkIfPromoCodeIsValid returns, so the save updates that row.
     */
    public void savePromoCode(Context context, ParseObject values, String productId, final Callback callback) {
        values.put(ERCPromoCode_TABLE_APP_BUNDLE_IDENTIFIER, context.getPackageName());
        // Setting the redeemed flag makes later validity checks on this code fail.
        values.put(ERCPromoCode_TABLE_HAS_BEEN_REDEEMED, true);
        values.put(ERCPromoCode_TABLE_PRODUCT_ID, productId);
        values.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    if (callback!=null) callback.onSuccess(null);
                } else {
                    if (callback!=null) callback.onError();
                }
            }
        });
    }

}
