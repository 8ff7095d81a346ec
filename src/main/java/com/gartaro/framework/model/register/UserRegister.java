/*
 * Empty base type shared by the registration and password reset requests.
 */
package com.gartaro.framework.model.register;

public abstract class UserRegister {
}
