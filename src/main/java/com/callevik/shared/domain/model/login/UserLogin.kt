/*
 * Open class with no members, so subclasses supply every login field.
 */
package com.callevik.shared.domain.model.login

open class UserLogin {

}
