/*
 * Wraps a Google Play Services client and fused location updates behind one lazily created
 * instance. Callers first hand it a Context with addContext, because start builds the client from
 * that context; they then call start and later stop. start builds the client and a high-accuracy
 * request once, then either requests updates at once or connects and lets onConnected request
 * them. The instance registers itself as connection callback, failure listener and location
 * listener, so all three kinds of event come back to this object.
 */
package com.syteren.android.kiosk.managers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    com.google.android.gms.location.LocationListener {

  /**
   * Updates are asked for every 5000 ms and accepted as often as every 2000 ms. They come only
   * after the device has moved at least 10 meters.
   */
  private static final int INTERVAL_MILLIS = 5000;
  private static final int INTERVAL_FASTEST_MILLIS = 2000;
  private static final int SMALLEST_DISPLACEMENT_METERS = 10;

  private static LocationManager mInstance;
  private Context mContext;
  protected GoogleApiClient mGoogleApiClient;
  private LocationRequest mLocationRequest;
  protected Location mLastLocation;
  /**
   * Set by addLocationUpdateListener; a later call replaces the earlier listener rather than
   * adding a second one.
   */
  private LocationListener mListener;


  interface LocationListener {
    void onLocationUpdated(Location newLocation);
  }

  public static LocationManager getInstance() {
    if (mInstance == null) {
      mInstance = new LocationManager();
    }
    return mInstance;
  }

  public void addLocationUpdateListener(LocationListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("Location listener must be not null");
    }
    mListener = listener;
  }

  /**
   * Must be called before the first start, because initializeGooglePlayServicesApi passes this
   * context to the client builder.
   */
  public void addContext(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("Context must be not null");
    }
    mContext = context;
  }

  /**
   * The client and the request are each built only once and reused by later calls. Updates are
   * requested now if the client is already connected. Otherwise the client is connected and
   * updates are requested once the connection succeeds.
   */
  public void start() {

    // Initialize the Google Play Services API

    if (mGoogleApiClient == null) {
      initializeGooglePlayServicesApi();
    }

    // Initialize the Location Request

    if (mLocationRequest == null) {
      mLocationRequest = new LocationRequest();
      mLocationRequest.setInterval(INTERVAL_MILLIS);
      mLocationRequest.setFastestInterval(INTERVAL_FASTEST_MILLIS);
      mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT_METERS);
    }

    // Request Location Updates

    if (mGoogleApiClient.isConnected()) {
      LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
          mLocationRequest, this);
    } else {
      mGoogleApiClient.connect();
    }
  }



  /**
   * Removes this object's updates only while the client is connected, then disconnects the client.
   */
  public void stop() {
    // stop reads the client that start builds, so it must follow at least one call to start.
    if (mGoogleApiClient.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }
    mGoogleApiClient.disconnect();
  }

  private void initializeGooglePlayServicesApi() {
    mGoogleApiClient = new GoogleApiClient.Builder(mContext)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build();
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Only start calls connect, and it builds mLocationRequest first, so the request passed here
    // is already set.
    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
        mLocationRequest, this);
  }

  @Override
  public void onLocationChanged(Location location) {

  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }
}
