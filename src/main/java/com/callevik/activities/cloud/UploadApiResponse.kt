/*
 * Upload outcome: success carries no data; failure carries the exception.
 */
package com.callevik.activities.cloud

sealed class UploadApiResponse {
    data object Success: UploadApiResponse()
    data class Failure(val exception: Exception): UploadApiResponse()
}
