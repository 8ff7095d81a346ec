/*
 * Declares two reachability checks; PBNetworkDataProvider consults isNotReachable before each
 * request.
 */
package com.gartaro.framework.service.photobolt.network;

public interface Reachability {

  boolean isNotReachable();

  boolean isReachable();

}
