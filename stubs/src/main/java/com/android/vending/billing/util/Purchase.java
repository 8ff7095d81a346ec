// Stand-in for the Play in-app billing v3 sample's Purchase: the type only; this stand-in never creates one, since no
// purchase can be made or owned without Play billing.
package com.android.vending.billing.util;

public class Purchase {

    private final String sku;

    private Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
