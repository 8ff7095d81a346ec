/*
 * Exposes the activity's default view model factory as a no-argument function object.
 */
package com.callevik.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on every call, not cached here.
        return activity.defaultViewModelProviderFactory
    }
}
