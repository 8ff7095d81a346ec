/*
 * A typed key-value store contract: get and put move single values through a KSerializer, while
 * getAll and putAll handle lists without one, and the constants name fixed keys.
 */
package com.callevik.shared.domain

import kotlinx.serialization.KSerializer

const val TOKEN_STORAGE_KEY = "token.storage.key"
const val USER_STORAGE_KEY = "user.storage.key"

/**
 * Provides a generic key-value-based storage mechanism for persisting data.
 */
interface Storage<T : Any> {
    fun get(key: String, serializer: KSerializer<T>): T?
    fun getAll(key: String): List<T>?
    fun put(key: String, value: T, serializer: KSerializer<T>): Boolean
    fun putAll(key: String, items: List<T>): Boolean
    fun remove(key: String): Boolean
}
