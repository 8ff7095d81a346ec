/*
 * Pairs a flag for receiving with a transfer mode given as text.
 */
package com.callevik.model

data class SelectedModel(val isReceive: Boolean, val transferMode: String)
