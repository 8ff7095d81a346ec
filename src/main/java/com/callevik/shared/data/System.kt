/*
 * Reports the platform name as the fixed string android.
 */
package com.callevik.shared.data

fun getSystemName(): String = "android"
