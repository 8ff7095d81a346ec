/*
 * Finds one device location through the Android location service and checks the fine-location
 * permission through Dexter before each step. getLocation records the method and listener, checks
 * the permission and reports the provider's cached fix if there is one. Without a cached fix,
 * requestUpdates asks the provider for live updates, and the first one that arrives removes the
 * updates and is reported. When a provider is off or can't be used, onProviderDisabled either
 * falls back from network to GPS for NETWORK_THEN_GPS or reports that no location was found.
 * Results and permission outcomes all go to the one stored listener.
 */
package com.syteren.android.kiosk.managers;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class LocationProvider implements LocationListener {

    /**
     * These small limits let nearly any new fix through. Only the first one is used, because
     * onLocationChanged cancels the updates.
     */
    private static final int TIME_INTERVAL = 100;
    private static final int DISTANCE_INTERVAL = 1;
    private static final String LOG_TAG = LocationProvider.class.getSimpleName();

    private Context context;
    private Method method;
    private Listener listener;

    private android.location.LocationManager locationManager;

    public enum Method {
        NETWORK,
        GPS,
        NETWORK_THEN_GPS
    }

    public interface Listener {
        void onPermissionDenied();

        void onPermissionRationaleShouldBeShown();

        void onLocationFound(Location location);

        void onLocationNotFound();
    }

    public LocationProvider(Context context) {
        this.context = context;
        locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Each call replaces the stored method and listener, so a request still in flight reports to
     * the newest listener and follows the newest method.
     */
    public void getLocation(Method method, final Listener listener) {
        this.method = method;
        this.listener = listener;

        switch (this.method) {
            // NETWORK_THEN_GPS starts exactly like NETWORK. The method only matters later, in
            // onProviderDisabled, where it allows the switch to GPS.
            case NETWORK_THEN_GPS:
            case NETWORK:
                locateWithPermission(android.location.LocationManager.NETWORK_PROVIDER);
                break;

            // This branch reads the last known GPS location after a Dexter permission check.
            case GPS:
                locateWithPermission(android.location.LocationManager.GPS_PROVIDER);
                break;
        }
    }

    /**
     * Checks the location permission, then reports the provider's last known location or, without
     * one, requests updates from it.
     */
    private void locateWithPermission(final String provider) {
        // While another Dexter request is running, this returns without calling the listener, so
        // the caller gets no callback for this attempt.
        if (Dexter.isRequestOngoing()) {
            return;
        }

        // The permission is checked on the calling thread. When granted, a cached
        // fix is preferred over requesting fresh updates.
        Dexter.checkPermissionOnSameThread(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // request current location
                Location currentLocation = locationManager.getLastKnownLocation(provider);
                if (currentLocation != null) {
                    LocationProvider.this.listener.onLocationFound(currentLocation);
                } else {
                    // new location requested
                    requestUpdates(provider);
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                listener.onPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                listener.onPermissionRationaleShouldBeShown();
                // Continuing the token lets Dexter go on with the permission request after the
                // listener has been told that a rationale applies.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Updates are requested only when the provider is enabled and connectivity matches. NETWORK
     * needs any connection, and GPS needs none. Every other case is handled as a
     * disabled provider.
     */
    private void requestUpdates(String provider) {
        // For example, with NETWORK_THEN_GPS, an enabled network provider and no connection, this
        // goes to onProviderDisabled, which then calls requestUpdates with GPS_PROVIDER.
        if (locationManager.isProviderEnabled(provider)) {
            // Provider is enabled
            if (provider.contentEquals(android.location.LocationManager.NETWORK_PROVIDER) && Connectivity.isConnected(context)) {
                // requestLocationUpdateWithPermission starts with NETWORK_PROVIDER and network is connected
                requestLocationUpdateWithPermission(provider);
            } else if (provider.contentEquals(android.location.LocationManager.GPS_PROVIDER)) {
                // requestLocationUpdateWithPermission starts with GPS_PROVIDER
                requestLocationUpdateWithPermission(provider);
            } else {
                // possible scenarios
                // requestLocationUpdateWithPermission starts with NETWORK_PROVIDER and network is not connected
                // provider is neither NETWORK_PROVIDER nor GPS_PROVIDER
                onProviderDisabled(provider);
            }
        } else {
            // Provider is disabled
            onProviderDisabled(provider);
        }
    }

    private void requestLocationUpdateWithPermission(final String provider) {

        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermissionOnSameThread(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Registers this object as the listener, so fixes arrive in onLocationChanged and
                // provider shutdowns in onProviderDisabled.
                locationManager.requestLocationUpdates(provider, TIME_INTERVAL, DISTANCE_INTERVAL, LocationProvider.this);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                listener.onPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                listener.onPermissionRationaleShouldBeShown();
                token.continuePermissionRequest();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Updates are removed only inside the permission-granted callback. If a Dexter request is
     * running or the permission is refused, the updates stay registered.
     */
    public void cancel() {

        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermissionOnSameThread(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                locationManager.removeUpdates(LocationProvider.this);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                listener.onPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                listener.onPermissionRationaleShouldBeShown();
                token.continuePermissionRequest();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed before the fix is handed on, which ends the live request that
        // produced it.
        cancel();
        listener.onLocationFound(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(LOG_TAG, "onStatusChanged: Provider: " + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(LOG_TAG, "onProviderEnabled: ");
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Reached both from requestUpdates and from the system when a registered provider is
        // turned off. The GPS retry goes straight to requestUpdates, so no cached GPS fix is read.
        // If GPS is also off, the second pass takes the else branch and reports
        // onLocationNotFound.
        if (this.method == Method.NETWORK_THEN_GPS && provider.contentEquals(android.location.LocationManager.NETWORK_PROVIDER)) {
            cancel();
            requestUpdates(android.location.LocationManager.GPS_PROVIDER);
        } else {
            cancel();
            listener.onLocationNotFound();
        }
    }
}
