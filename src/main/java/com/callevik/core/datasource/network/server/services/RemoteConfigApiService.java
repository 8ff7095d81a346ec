package com.callevik.core.datasource.network.server.services;

/**
 * The remote configuration service; the app asks it nothing yet.
 */
public interface RemoteConfigApiService {
}
