/*
 * Password reset request carrying only the email. It extends UserRegister, so it fits wherever a
 * registration-type request is accepted.
 */
package com.gartaro.framework.model.register;

import com.google.gson.annotations.SerializedName;

public class PBUserResetPassword extends UserRegister {

    @SerializedName("email")
    private String email;

    private PBUserResetPassword(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public static PBUserResetPassword create(String email){
        return new PBUserResetPassword(email);
    }
}
