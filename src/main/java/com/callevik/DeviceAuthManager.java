/*
 * Keeps a name for each authorized device id in memory, backed by a private SharedPreferences
 * file. initialize must run first: it sets prefs, which addAndPersist and deleteAll need, and
 * loads every stored pair into the map. addToMemoryOnly keeps a pair only while the process lives.
 * addAndPersist also writes the pair with a synchronous commit.
 */
package com.callevik;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public enum DeviceAuthManager {
    SINGLETON;

    private SharedPreferences prefs;

    private Map<String, String> authorizedDevices = new HashMap<String, String>();
    boolean fetchedFromDisk = false;

    public String getDeviceId(String deviceId) {
        // Despite the method name, this returns the stored device name for the given id, or null
        // when the id is unknown.
        return authorizedDevices.get(deviceId);
    }


    public void addToMemoryOnly(String deviceID, String deviceName) {
        authorizedDevices.put(deviceID, deviceName);
    }

    public void addAndPersist(String deviceID, String deviceName) {
        authorizedDevices.put(deviceID, deviceName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(deviceID, deviceName);
        editor.commit();
    }

    public void initialize(Context context) {
        prefs = context.getSharedPreferences("connectdevices", Context.MODE_PRIVATE);
        Map<String, ?> authorizedDevicesFromPref = prefs.getAll();

        for (String deviceID : authorizedDevicesFromPref.keySet()) {
            authorizedDevices.put(deviceID, prefs.getString(deviceID, null));
        }

    }

    public void deleteAll() {

        if (authorizedDevices != null) {
            // Only keys present in the map are removed from the file, each with its own
            // asynchronous apply.
            for (String key : authorizedDevices.keySet()) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.apply();
            }
        }

        if (authorizedDevices != null)
            authorizedDevices.clear();


    }
}
