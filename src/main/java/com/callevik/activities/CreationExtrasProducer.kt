/*
 * Adapts an optional extras lambda into a producer that always returns CreationExtras.
 */
package com.callevik.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or a null result from it falls back to the activity defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
