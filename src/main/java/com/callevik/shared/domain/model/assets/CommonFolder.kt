/*
 * Defines a serializable asset of type FOLDER that has an optional title.
 */
package com.callevik.shared.domain.model.assets

import kotlinx.serialization.Serializable

@Serializable
open class CommonFolder : CommonAsset() {
    var title: String? = null

    override fun type(): AssetType {
        return AssetType.FOLDER
    }
}
