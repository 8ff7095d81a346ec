/*
 * Builds a PhotoboltServiceManager on first request and caches it for later calls. The build reads
 * the app's SharedPreferences, wraps them in token and user storages, passes the token storage to
 * a PBOAuthServiceManager, and hands that OAuth service plus the user storage to the manager.
 */
package com.callevik.core.provider;

import android.content.SharedPreferences;

import com.gartaro.framework.service.photobolt.PhotoboltServiceManager;
import com.gartaro.framework.service.photobolt.oauth.PBOAuthService;
import com.gartaro.framework.service.photobolt.oauth.PBOAuthServiceManager;
import com.google.gson.Gson;
import com.callevik.CalleVikApp;
import com.callevik.shared.SharedPreferencesStorage;
import com.callevik.shared.data.photobolt.model.Token;
import com.callevik.shared.data.photobolt.model.User;
import com.callevik.shared.domain.Storage;
import com.callevik.util.GsonFactory;

public class PTAFrameworkProvider
{
    private PhotoboltServiceManager photoboltService;

    public PTAFrameworkProvider()
    {
    }

    public PhotoboltServiceManager getPhotoboltService()
    {
        // Later calls return the cached instance, so the preferences are read only on the first
        // call.
        if (photoboltService == null)
        {
            photoboltService = providePhotoboltService();
        }
        return photoboltService;
    }

    private PhotoboltServiceManager providePhotoboltService()
    {
        SharedPreferences prefs = provideSharedPreferences();
        // Token and user storages both wrap the same SharedPreferences instance.
        Storage<Token> tokenStorage = provideTokenStorage(prefs);
        Storage<User> userStorage = provideUserStorage(prefs);

        PBOAuthService oAuthService = provideOAuthService(tokenStorage);

        return new PhotoboltServiceManager(oAuthService, userStorage);
    }

    private Storage<Token> provideTokenStorage(SharedPreferences prefs)
    {
        return new SharedPreferencesStorage<>(prefs);
    }

    private Storage<User> provideUserStorage(SharedPreferences prefs)
    {
        return new SharedPreferencesStorage<>(prefs);
    }

    private SharedPreferences provideSharedPreferences()
    {
        // Needs CalleVikApp.getInstance() to be set up before the first getPhotoboltService call.
        return CalleVikApp.getInstance().getPreferences().mPreferences;
    }

    private Gson provideGson()
    {
        return GsonFactory.create();
    }

    private PBOAuthService provideOAuthService(Storage<Token> tokenStorage)
    {
        return new PBOAuthServiceManager(tokenStorage);
    }
}
