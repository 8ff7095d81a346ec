/*
 * Supplies the Ktor HTTP client engine on Android, built on OkHttp.
 */
package com.callevik.shared.data

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

fun getEngine(): HttpClientEngine = OkHttp.create()
