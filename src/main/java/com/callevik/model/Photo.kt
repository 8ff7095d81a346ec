/*
 * Wraps one photo's data, held as a single string field.
 */
package com.callevik.model

data class Photo (
    val photoData: String
)
