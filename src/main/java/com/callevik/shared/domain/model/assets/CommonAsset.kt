package com.callevik.shared.domain.model.assets

import kotlinx.serialization.Serializable

/**
 * Base of files and folders: type() tells them apart without instanceof checks.
 */
@Serializable
abstract class CommonAsset {
    abstract fun type(): AssetType
}

enum class AssetType {
    FOLDER, FILE
}
