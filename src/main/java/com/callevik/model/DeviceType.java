/*
 * Maps the four device kinds to fixed integer ids and back. A static SparseArray, filled once when
 * the class loads, serves the reverse lookup.
 */
package com.callevik.model;

import android.util.SparseArray;

import java.util.EnumSet;

public enum DeviceType {

    IOS(1), ANDROID(2), OSX(3), WINDOWS(4);

    private static final SparseArray<DeviceType> lookup = new SparseArray<>();

    static {
        for (DeviceType s : EnumSet.allOf(DeviceType.class))
            lookup.put(s.getId(), s);
    }

    private int id;

    DeviceType(int id) {
        this.id = id;
    }

    /**
     * Returns null for an id with no entry, such as 0 or 5.
     */
    public static DeviceType lookup(int id) {
        return lookup.get(id);
    }

    public int getId() {
        return id;
    }
}
