/*
 * Progress event; @JvmOverloads also gives Java callers a no-argument constructor.
 */
package com.callevik.receiver

class DownloadProgressEvent @JvmOverloads constructor(val progress: Double? = null)
