/*
 * Declares an account contract: authorization state, the current User, login, registration,
 * password reset, logout and refreshing user details. The asynchronous operations report a User or
 * a Boolean through Callback. getDataSource returns a DataSource bound to the same T and S types,
 * so album and asset work is reached through the service.
 */
package com.gartaro.framework;

import android.app.Activity;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.model.User;
import com.gartaro.framework.model.assets.AssetFile;
import com.gartaro.framework.model.assets.Folder;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.model.login.UserLogin;
import com.gartaro.framework.model.register.PBUserResetPassword;
import com.gartaro.framework.model.register.UserRegister;

public interface Service<L extends UserLogin, R extends UserRegister, T extends Folder, S extends AssetFile> {

    boolean isAuthorized();
    User getCurrentUser();
    void login(Activity activity, L userlogin, Callback<User, ErrorCore<?>> callback);
    void register(Activity activity , R userRegister, Callback<User, ErrorCore<?>> callback);
    void forgotPassword(Activity activity, PBUserResetPassword resetPassword, Callback<Boolean, ErrorCore<?>> callback);
    void logout();
    void refreshUserInformation(Callback<User, ErrorCore<?>> callback);
    DataSource<T, S> getDataSource();
}
