package io.ktor.client.features.auth.providers

import kotlinx.atomicfu.atomic

/**
 * An authentication token holder.
 */
class AuthTokenHolder<Token : Any>(private val loadTokens: suspend () -> Token) {

    private val initialized = atomic(false)
    private val cachedBearerTokens = atomic<Token?>(null)

    /**
     * Clear the [cachedBearerTokens] value.
     */
    internal fun clearToken() {
        cachedBearerTokens.value = null
    }

    /**
     * Get or load the [cachedBearerTokens].
     */
    internal suspend fun loadToken(): Token? {
        // Only the first caller runs loadTokens. Callers that arrive while it runs, or after it
        // throws, get the cached value, which may be null. After clearToken, this keeps returning
        // null until setToken runs.
        return if (initialized.compareAndSet(false, true)) {
            loadTokens().also { cachedBearerTokens.value = it }
        } else {
            cachedBearerTokens.value
        }
    }

    /**
     * Set the [cachedBearerTokens] to [block] result.
     */
    internal suspend fun setToken(block: suspend () -> Token): Token? {
        // If block throws, the cached value stays unchanged.
        return block().also { cachedBearerTokens.value = it }
    }
}
