/*
 * Lists the supported cloud providers; toString gives each one's display name, such as "Google
 * Drive".
 */
package com.callevik.activities.cloud

enum class CloudProviderType {
    DROPBOX,
    ONEDRIVE,
    GOOGLEDRIVE;

    override fun toString(): String {
        return when (this) {
            DROPBOX -> "Dropbox"
            ONEDRIVE -> "OneDrive"
            GOOGLEDRIVE -> "Google Drive"
        }
    }
}
