/*
 * Gives presenters a coroutine scope backed by one Job, which detachView cancels to stop every
 * coroutine launched in it. View receives Loading, Error or Success states.
 */
package com.callevik.shared.presentation

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class Presenter: CoroutineScope {

    /**
     * A getter rather than an initializer, because job is declared below. A direct initializer
     * here would still see job as null.
     */
    override val coroutineContext: CoroutineContext
        get() = job

    private val job = Job()

    interface View{
        fun render(state: State)

        sealed class State{
            object Loading:State()
            data class Error(val error:Throwable):State()
            data class Success<T>(val response:T):State()
        }
    }

    fun detachView(){
        job.cancel()
    }

}
