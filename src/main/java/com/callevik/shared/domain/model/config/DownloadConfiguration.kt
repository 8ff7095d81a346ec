/*
 * Holds a single immutable destination folder string for downloads.
 */
package com.callevik.shared.domain.model.config

class DownloadConfiguration(
    val destinationFolder: String
)
