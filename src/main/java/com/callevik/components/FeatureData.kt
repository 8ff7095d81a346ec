/*
 * Holds three integer fields for a feature: an icon, a title and a description.
 */
package com.callevik.components

data class FeatureData(val icon: Int, val title: Int, val description: Int)
