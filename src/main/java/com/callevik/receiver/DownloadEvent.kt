/*
 * Event pairing a type string with an optional asset count.
 */
package com.callevik.receiver

class DownloadEvent(val type: String, val assets: Int? = null)
