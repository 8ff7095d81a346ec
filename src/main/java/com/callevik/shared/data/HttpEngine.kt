package com.callevik.shared.data

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine

/**
 * Each call builds a new OkHttp engine with default settings.
 */
actual fun getEngine(): HttpClientEngine = OkHttpEngine(OkHttpConfig())
