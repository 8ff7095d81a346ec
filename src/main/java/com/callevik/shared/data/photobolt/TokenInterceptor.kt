/*
 * Adds an Authorization header to each request of an HttpClient and renews the token through a
 * separate refresh call. The companion installs two hooks. A Before-phase interceptor calls
 * processRequest, which uses the stored token and refreshes it first when none is stored or it is
 * close to expiry. An HttpSend interceptor resends a 401 response with a freshly refreshed token.
 * refreshToken posts the stored refresh token to the auth endpoint and hands the result to
 * PhotoBoltApi.saveToken.
 */
package com.callevik.shared.data.photobolt

import com.callevik.shared.data.getEngine
import com.callevik.shared.data.photobolt.model.RefreshTokenBody
import com.callevik.shared.data.photobolt.model.Token
import com.callevik.shared.domain.Storage
import io.ktor.client.HttpClient
import io.ktor.client.features.HttpClientFeature
import io.ktor.client.features.HttpSend
import io.ktor.client.features.feature
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import io.ktor.util.InternalAPI
import io.ktor.util.encodeBase64
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.serialization.json.Json

class TokenInterceptor(
    private val photoBoltApiUrl: String,
    private val storage: Storage<Token>,
) {
    companion object : HttpClientFeature<Config, TokenInterceptor> {
        override val key = AttributeKey<TokenInterceptor>("TokenInterceptor")

        /**
         * Both Config fields are lateinit, so an install block that leaves either unset fails here
         * with UninitializedPropertyAccessException.
         */
        override fun prepare(block: Config.() -> Unit): TokenInterceptor {
            val config = Config().apply(block)
            return TokenInterceptor(config.photoBoltApiUrl, config.storage)
        }

        override fun install(feature: TokenInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Phases.Before) {
                    feature.processRequest(context)
                proceed()
            }

            // The safe call means no 401 retry is registered when HttpSend is not installed on the
            // client.
            scope.feature(HttpSend)?.intercept { originCall, context ->
                if (originCall.response.status == HttpStatusCode.Unauthorized) {
                    val token = feature.refreshToken()
                    // A missing type falls back to Bearer and a missing access token to an empty
                    // string, matching processRequest.
                    context.headers[HttpHeaders.Authorization] = "${token.type ?: "Bearer"} ${token.accessToken ?: ""}"
                    return@intercept execute(context)
                }
                originCall
            }
        }
    }

    /**
     * Built on first refresh and then reused by every later refresh.
     */
    private val basicClient: HttpClient by lazy {
        createBasicClient()
    }

    /**
     * The client for the refresh call: no TokenInterceptor of its own (the refresh must not wait on
     * itself), JSON both ways for RefreshTokenBody and Token.
     */
    private fun createBasicClient(): HttpClient = HttpClient(getEngine()) {
        install(JsonFeature) {
            serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true })
        }
    }

    /**
     * Read from storage on every access, not cached in this class.
     */
    private val savedToken: Token?
        get() = storage.get("token.storage.key", Token.serializer())

    @OptIn(InternalAPI::class) // encodeBase64 is marked internal in Ktor 1.x
    internal suspend fun refreshToken(): Token {
        val token: Token = basicClient.post("$photoBoltApiUrl/auth/token") {
            val clientSecret = "CLIENT_ID:CLIENT_SECRET".encodeToByteArray().encodeBase64()
            header(HttpHeaders.Authorization, "Basic $clientSecret")
            contentType(ContentType.Application.Json)
            // With nothing stored, an empty refresh token is sent.
            body = RefreshTokenBody(refreshToken = savedToken?.refreshToken ?: "")
        }
        // Keep the previous refresh token when the server does not send a new one.
        if (token.refreshToken == null) {
            token.refreshToken = savedToken?.refreshToken
        }
        PhotoBoltApi.saveToken(storage, token)
        return token
    }

    internal suspend fun processRequest(context: HttpRequestBuilder) {
        // With no stored token, a refresh runs before the expiry check.
        var token = (savedToken ?: refreshToken())
        try {
            // Refresh 20 minutes before the token expires.
            token.createdAt?.toInstant()
                ?.plus(token.expiresIn, DateTimeUnit.SECOND)
                ?.minus(20, DateTimeUnit.MINUTE)
                ?.let {
                    // Example: createdAt 10:00 and expiresIn 3600 give expiry 11:00, so the
                    // refresh threshold is 10:40, and a request at 10:45 refreshes. A null
                    // createdAt skips the check and keeps the stored token.
                    if (Clock.System.now() > it) {
                        token = refreshToken()
                    }
                }
        } catch (e: IllegalArgumentException) {
            // Reached when createdAt cannot be parsed as an instant, so an unreadable timestamp
            // forces a refresh.
            token = refreshToken()
        }
        context.header(HttpHeaders.Authorization, "${token.type ?: "Bearer"} ${token.accessToken ?: ""}")
    }

    /**
     * Filled by the install block and read once in prepare.
     */
    class Config {
        lateinit var photoBoltApiUrl: String
        lateinit var storage: Storage<Token>
    }
}
