package com.callevik.shared.presentation

object CalleVikInjector {
    private var ptaInjector:InjectionModule ?= null
    private val defaultInjector = InjectionModule()


    // Falls back to the default module until one is configured
    operator fun invoke():InjectionModule{
        return ptaInjector ?:defaultInjector
    }

    /**
     * Later invoke() calls return this module; it still needs init before use.
     */
    fun config(injector: InjectionModule) {
        ptaInjector = injector
    }
}
