/*
 * Holds upload settings that can only be created through Builder, because the constructor is
 * private; they carry one file resolution.
 */
package com.callevik.shared.domain.model.config

import com.callevik.shared.domain.model.FileResolution

class UploadConfiguration private constructor(
    val resolution: FileResolution
) {

    class Builder {
        /**
         * Stays FULL when withResolution is never called before build.
         */
        private var resolution: FileResolution = FileResolution.FULL

        fun withResolution(resolution: FileResolution) = apply {
            this.resolution = resolution
        }

        fun build(): UploadConfiguration {
            return UploadConfiguration(
                resolution = this.resolution
            )
        }

    }

}
