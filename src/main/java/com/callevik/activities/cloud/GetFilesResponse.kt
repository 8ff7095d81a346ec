/*
 * Result of listing a folder: either its entries or the exception that stopped it.
 */
package com.callevik.activities.cloud

import com.callevik.model.assets.CommonObject

sealed class GetFilesResponse {
    data class Success(val files: List<CommonObject>): GetFilesResponse()
    data class Failure(val exception: Exception): GetFilesResponse()
}
