package com.callevik.shared.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches block in this scope on the main (UI) thread, so presenters can render into their views
 * directly. The job is a child of the scope's job, so Presenter.detachView cancels it.
 */
fun CoroutineScope.launchInMain(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main, block = block)

/**
 * The same, for a caller that names its scope: launchInMain(this) { }.
 */
@JvmName("launchInMainOf")
fun launchInMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchInMain(block)
