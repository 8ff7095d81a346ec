/*
 * Holds state for the main screen: the current navigation destination, which starts at Home, the
 * URL string from Utils.getUrlString, and a Compose ScaffoldState. The screen and the address are
 * exposed as read-only LiveData. The address is re-read only when updateIpAddress is called. The
 * ScaffoldState is a plain field that stays null until setScaffoldState runs.
 */
package com.callevik.viewmodel

import androidx.compose.material.ScaffoldState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.callevik.CalleVikApp
import com.callevik.Utils
import com.callevik.model.NavigationBase

import javax.inject.Inject

class MainViewModel @Inject constructor() : ViewModel() {
    private var scafState: ScaffoldState? = null

    private val _currentScreen = MutableLiveData<NavigationBase>(NavigationBase.DrawerScreens.Home)
    val currentScreen: LiveData<NavigationBase> = _currentScreen


    /**
     * The initial value is read once, when the view model is constructed.
     */
    private val _ipAddress = MutableLiveData(Utils.getUrlString(CalleVikApp.mContext))
    val ipAddress: LiveData<String> = _ipAddress

    /**
     * Setting .value directly means callers must be on the main thread.
     */
    fun setCurrentScreen(screen: NavigationBase) {
        _currentScreen.value = screen
    }

    /**
     * The address never refreshes by itself, so callers must call this after the network changes.
     */
    fun updateIpAddress() {
        _ipAddress.value = Utils.getUrlString(CalleVikApp.mContext)
    }

    fun getScaffoldState(): ScaffoldState? {
        return scafState
    }

    fun setScaffoldState(scaffoldState: ScaffoldState) {
        scafState = scaffoldState
    }

}
