/*
 * Root abstract type: every subclass must provide id and name.
 */
package com.callevik.model.assets

abstract class CommonObject {
    abstract val id: String
    abstract val name: String
}
