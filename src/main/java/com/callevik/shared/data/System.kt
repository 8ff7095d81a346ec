package com.callevik.shared.data

/**
 * Android value of the shared platform name.
 */
actual val systemName = "android"
