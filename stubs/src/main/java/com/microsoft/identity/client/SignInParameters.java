// Stand-in for MSAL's SignInParameters: the activity, scopes and callback of an interactive sign-in, made with
// SignInParameters.builder()...build().
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SignInParameters {

    private final Activity activity;
    private final List<String> scopes;
    private final AuthenticationCallback callback;

    private SignInParameters(Activity activity, List<String> scopes, AuthenticationCallback callback) {
        this.activity = activity;
        this.scopes = scopes;
        this.callback = callback;
    }

    public static SignInParametersBuilder builder() {
        return new SignInParametersBuilder();
    }

    public Activity getActivity() {
        return activity;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public AuthenticationCallback getCallback() {
        return callback;
    }

    public static class SignInParametersBuilder {
        private Activity activity;
        private List<String> scopes = new ArrayList<>();
        private AuthenticationCallback callback;

        public SignInParametersBuilder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public SignInParametersBuilder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public SignInParametersBuilder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public SignInParameters build() {
            return new SignInParameters(activity, scopes, callback);
        }
    }
}
