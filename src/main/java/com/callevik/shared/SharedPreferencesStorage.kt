/*
 * Stores single values in SharedPreferences as JSON strings, encoding with the caller's serializer
 * on put and decoding with it on get; the list methods getAll and putAll throw
 * UnsupportedOperationException.
 */
package com.callevik.shared

import android.content.SharedPreferences
import com.callevik.shared.domain.Storage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class SharedPreferencesStorage<T : Any>(
    private val sharedPreferences: SharedPreferences,
) : Storage<T> {
    override fun get(key: String, serializer: KSerializer<T>): T? = with(sharedPreferences) {
        val text = getString(key, null)
        // A missing key and an empty stored string both give null without decoding; malformed JSON
        // makes decodeFromString throw.
        if (text == null || text.isEmpty()) null else castValue(text, serializer)
    }

    override fun getAll(key: String): List<T> {
        throw UnsupportedOperationException("getAll(String key) not supported")
    }

    override fun put(key: String, t: T, serializer: KSerializer<T>): Boolean {
        val text = Json.encodeToString(serializer, t)
        // commit writes synchronously and reports whether the write succeeded, which becomes put's
        // result.
        return sharedPreferences.edit().apply { putString(key, text) }.commit()
    }

    override fun putAll(key: String, t: List<T>): Boolean {
        throw UnsupportedOperationException("putAll(String key, List<T> t) not supported")
    }

    override fun remove(key: String): Boolean {
        return sharedPreferences.edit().apply { remove(key) }.commit()
    }

    private fun castValue(value: String, serializer: KSerializer<T>): T {
        return Json.decodeFromString(serializer, value)
    }
}
