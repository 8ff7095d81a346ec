/*
 * Abstract folder entry; subclasses add a media count and path.
 */
package com.callevik.model.assets

abstract class CommonFolder : CommonObject() {
    abstract val mediaCount: Int
    abstract val path: String
}
