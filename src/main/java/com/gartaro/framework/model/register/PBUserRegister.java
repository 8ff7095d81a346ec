/*
 * Registration request holding email and password, plus a random UUID device identifier generated
 * in create, which is the only public way to build one. Each call yields a different identifier,
 * so retrying a registration sends a new one rather than reusing the previous value.
 */
package com.gartaro.framework.model.register;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class PBUserRegister extends UserRegister {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    private String deviceIdentifier;

    private PBUserRegister(String email, String password, String deviceIdentifier) {
        this.email = email;
        this.password = password;
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public static PBUserRegister create(String email, String password){
        return new PBUserRegister(email, password, UUID.randomUUID().toString());
    }
}
