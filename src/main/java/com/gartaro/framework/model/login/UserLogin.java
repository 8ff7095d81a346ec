/*
 * Empty base type for login request objects such as PBUserLogin.
 */
package com.gartaro.framework.model.login;

public abstract class UserLogin {

}
