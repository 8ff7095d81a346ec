/*
 * Open class with no members, so subclasses supply every registration field.
 */
package com.callevik.shared.domain.model.register

open class UserRegister {

}
