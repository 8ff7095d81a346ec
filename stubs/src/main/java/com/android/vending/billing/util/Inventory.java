// Stand-in for the Play in-app billing v3 sample's Inventory: always empty here (no purchases are owned).
package com.android.vending.billing.util;

public class Inventory {

    Inventory() {
    }

    /** Always null: nothing is owned without Play billing. */
    public Purchase getPurchase(String sku) {
        return null;
    }
}
