/*
 * Three image sizes, each carrying an integer code from 0 to 2.
 */
package com.callevik.shared.domain.model

enum class FileResolution(val value: Int) {
    FULL(0), MEDIUM(1), THUMBNAIL(2)
}
