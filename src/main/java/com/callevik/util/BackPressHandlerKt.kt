/*
 * Connects composables to the Android back-press dispatcher. The dispatcher comes through
 * LocalBackPressedDispatcher, and BackPressHandler keeps a callback registered while it stays in
 * composition, passing each back press to the newest lambda.
 */
package com.callevik.util

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Must be provided above any BackPressHandler, because reading it otherwise throws.
 */
val LocalBackPressedDispatcher = staticCompositionLocalOf<OnBackPressedDispatcher> {
    error("No Back Dispatcher provided")
}

@Composable
fun BackPressHandler(
    onBackPressed: () -> Unit,
) {
    // Lets the remembered callback call the newest lambda without being recreated or registered
    // again.
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBackPressed()
            }
        }
    }
    val dispatcher = LocalBackPressedDispatcher.current
    // Keyed on the dispatcher, so a new dispatcher removes the callback and adds it to the new
    // one.
    DisposableEffect(dispatcher) {
        dispatcher.addCallback(backCallback)

        onDispose {
            backCallback.remove()
        }
    }
}
