/*
 * Returns a new random UUID in its standard hyphenated string form.
 */
package com.callevik.shared

import java.util.UUID

fun randomUUID(): String = UUID.randomUUID().toString()
