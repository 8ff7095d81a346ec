/*
 * Message event whose optional progress counts default to zero, not null.
 */
package com.callevik.receiver

data class MessageEvent(
    val message: String,
    val percentage: Int? = 0,
    val currentPhoto: Int? = 0,
    val totalPhotos: Int? = 0,
)
