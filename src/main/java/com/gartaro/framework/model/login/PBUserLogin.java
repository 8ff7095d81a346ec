/*
 * Login request for a password grant. create fills grant_type with "password" and scope with
 * "email", uses the email as username, and attaches a freshly generated random UUID as the device
 * identifier. create is the only way to build one, so every login object gets its own new device
 * identifier, even for repeated logins by the same user.
 */
package com.gartaro.framework.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class PBUserLogin extends UserLogin {

    @SerializedName("grant_type")
    private String grantType;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("scope")
    private String scope;

    private String deviceIdentifier;

    /**
     * Private, so the fixed grant type and scope set in create cannot be overridden by callers.
     */
    private PBUserLogin(String grantType, String username, String password, String scope, String deviceIdentifier) {
        this.grantType = grantType;
        this.username = username;
        this.password = password;
        this.scope = scope;
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public static PBUserLogin create(String email, String password) {
        return new PBUserLogin("password", email, password, "email", UUID.randomUUID().toString());
    }
}
