/*
 * Wraps the PhotoBolt HTTP endpoints as suspend functions over two Ktor clients built lazily on
 * one shared engine. One client attaches the stored user token through TokenInterceptor. The other
 * only parses JSON, and callers add a Basic client-credential header to it request by request
 * where needed. signUp and login go through the plain client and store the returned token, which
 * the token client then reads for later calls such as registerDevice, me and the album calls.
 * Every public call runs inside requestAndCatch, which turns error responses into PB exceptions.
 * Uploads stream a local file through StreamContent, and downloads copy a response body into the
 * caller's channel.
 */
package com.callevik.shared.data.photobolt

import com.callevik.shared.data.fileReadChannel
import com.callevik.shared.data.fileSize
import com.callevik.shared.data.photobolt.model.AlbumsResponse
import com.callevik.shared.data.photobolt.model.PBCreateAssetBody
import com.callevik.shared.data.photobolt.model.PBCreateAssetResponse
import com.callevik.shared.data.photobolt.model.PBDeleteFolderResponse
import com.callevik.shared.data.photobolt.model.PBDownloadStartBody
import com.callevik.shared.data.photobolt.model.PBDownloadStartResponse
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFilesResponse
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.data.photobolt.model.PBFolderBody
import com.callevik.shared.data.photobolt.model.PBNetworkError
import com.callevik.shared.data.photobolt.model.PBRegisterDeviceBody
import com.callevik.shared.data.photobolt.model.PBTransactionBody
import com.callevik.shared.data.photobolt.model.PBUserLogin
import com.callevik.shared.data.photobolt.model.PBUserRegister
import com.callevik.shared.data.photobolt.model.PBUserResetPassword
import com.callevik.shared.data.photobolt.model.Token
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.domain.Storage
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.features.ResponseException
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.encodeBase64
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.copyTo
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * tokenStorage is shared state: saveToken writes it and the token client's interceptor reads it,
 * while userStorage is written only by me().
 */
class PhotoBoltApi(
    private val photoBoltApiUrl: String,
    private val engine: HttpClientEngine,
    private val tokenStorage: Storage<Token>,
    private val userStorage: Storage<User>
) {

    /**
     * TokenInterceptor reads token storage on every request, so a token saved by signUp or login is
     * sent on later calls without rebuilding the client, and refreshes it when it is about to expire
     * or the server refuses it.
     */
    private val client by lazy {
        // Both clients are created on first use and reuse the same engine, so building them costs
        // nothing until a call needs them.
        HttpClient(engine) {
            install(JsonFeature) {
                // Unknown JSON fields in responses are skipped instead of failing decoding, so
                // added server fields do not break these models.
                serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true })
            }
            install(TokenInterceptor) {
                photoBoltApiUrl = this@PhotoBoltApi.photoBoltApiUrl
                storage = tokenStorage
            }
        }
    }

    /**
     * Has no TokenInterceptor, so it serves calls made before any token exists, calls
     * authenticated with the Basic client header, and calls to given URLs that need no header.
     */
    private val basicClient by lazy {
        HttpClient(engine) {
            install(JsonFeature) {
                serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true })
            }
        }
    }

    suspend fun signUp(userRegister: PBUserRegister): Token =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.post<Token>(urlString = "$photoBoltApiUrl/users") {
                // No user token exists yet at sign-up, so the request is authenticated only with
                // the app's Basic client credentials.
                addBasicAuthHeader()

                body = FormDataContent(
                    Parameters.build {
                        append("password", userRegister.password)
                        append("email", userRegister.email)
                        append("deviceIdentifier", userRegister.deviceIdentifier)
                    }
                )
            }.apply {
                // Runs only when the post succeeded. saveToken stamps createdAt on this same
                // instance, so the caller receives the token with createdAt already filled.
                saveToken(tokenStorage, this)
            }
        }

    suspend fun login(userLogin: PBUserLogin): Token =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.post<Token>(urlString = "$photoBoltApiUrl/auth/token") {
                addBasicAuthHeader()

                body = FormDataContent(
                    Parameters.build {
                        // grantType and scope come from the caller unchanged; the form names
                        // follow the server's token endpoint.
                        append("grant_type", userLogin.grantType)
                        append("password", userLogin.password)
                        append("scope", userLogin.scope)
                        append("username", userLogin.username)
                    }
                )
            }.apply {
                saveToken(tokenStorage, this)
            }
        }

    suspend fun registerDevice(deviceId: String): HttpResponse = requestAndCatch(client) { httpClient ->
        return@requestAndCatch httpClient.post<HttpResponse>(urlString = "$photoBoltApiUrl/users/registerdevice") {
            contentType(ContentType.Application.Json)
            body = PBRegisterDeviceBody(deviceId)
        }
    }

    suspend fun me(): User = requestAndCatch(client) { httpClient ->
        return@requestAndCatch httpClient.get<User>("$photoBoltApiUrl/users/me")
    }.apply {
        // Reached only after a successful fetch, and it overwrites any user already stored under
        // this key.
        userStorage.put("user.storage.key", this, User.serializer())
    }

    /**
     * Decodes the wrapper response and returns only its albums list.
     */
    suspend fun getAlbums(): List<PBFolder> = requestAndCatch(client) { httpClient ->
        return@requestAndCatch httpClient.get<AlbumsResponse>(urlString = "$photoBoltApiUrl/albums")
    }.albums

    suspend fun createAlbum(folder: PBFolder): PBFolder = requestAndCatch(client) { httpClient ->
        return@requestAndCatch httpClient.post<PBFolder>(urlString = "$photoBoltApiUrl/albums") {
            contentType(ContentType.Application.Json)
            // Only the title is sent; every other field of the given folder is ignored, and the
            // server's reply is returned as the new folder.
            body = PBFolderBody(
                title = folder.title,
            )
        }
    }

    /**
     * The album is addressed by folder.uri in the path. The body copies every field from file
     * except assetType, which is always 0.
     */
    suspend fun createAsset(
        file: PBFile,
        folder: PBFolder
    ): PBCreateAssetResponse =
        requestAndCatch(client) { httpClient ->
            return@requestAndCatch httpClient.post<PBCreateAssetResponse>(urlString = "$photoBoltApiUrl/albums/${folder.uri}/assets") {
                contentType(ContentType.Application.Json)
                body = PBCreateAssetBody(
                    assetType = 0,
                    contentType = file.mimeType,
                    filename = file.filename,
                    size = file.size,
                    height = file.height,
                    width = file.width,
                    dateTaken = file.dateTaken,
                    duration = file.duration,
                    caption = file.caption,
                    latitude = file.latitude,
                    longitude = file.longitude,
                )
            }
        }

    /**
     * Uses the given url as-is rather than joining it to the base URL, and sends no Authorization
     * header. Any response body is discarded.
     */
    suspend fun uploadAsset(url: String, filePath: String): Unit =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.put<Unit>(url) {
                body = StreamContent(filePath)
            }
        }

    suspend fun assetUploaded(albumUri: String, assetUri: String): Unit =
        requestAndCatch(client) { httpClient ->
            return@requestAndCatch httpClient.post<Unit>(urlString = "$photoBoltApiUrl/albums/$albumUri/assets/$assetUri/uploaded")
        }

    /**
     * Authenticates with the Basic client header rather than the user's token, so it works without
     * anyone being logged in.
     */
    suspend fun getAssets(albumUri: String): List<PBFile> {
        return requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.get<PBFilesResponse>(urlString = "$photoBoltApiUrl/albums/${albumUri}/assets") {
                addBasicAuthHeader()
            }
        }.files
    }

    suspend fun verifyAlbum(albumUri: String): PBFolder =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.get<PBFolder>(urlString = "$photoBoltApiUrl/albums/${albumUri}") {
                addBasicAuthHeader()
            }
        }

    suspend fun deleteAlbum(albumUri: String): PBDeleteFolderResponse =
        requestAndCatch(client) { httpClient ->
            return@requestAndCatch httpClient.delete<PBDeleteFolderResponse>(urlString = "$photoBoltApiUrl/albums/${albumUri}")
        }

    /**
     * Uses the Basic client header like getAssets. The returned response is what downloadCompleted
     * also decodes.
     */
    suspend fun downloadStart(assetIds: List<Int>): PBDownloadStartResponse =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.post<PBDownloadStartResponse>(urlString = "$photoBoltApiUrl/download_start") {
                contentType(ContentType.Application.Json)
                addBasicAuthHeader()
                body = PBDownloadStartBody(assets = assetIds)
            }
        }

    suspend fun downloadAsset(
        url: String,
        channel: ByteWriteChannel
    ): Boolean {
        // ResponseException is caught inside the block, so a non-2xx reply comes back as a value.
        // As a result, requestAndCatch's 401 and error-body mapping never runs here, and only
        // other failures propagate.
        val call: suspend (HttpClient) -> HttpResponse = { httpClient ->
            try {
                httpClient.get<HttpResponse>(url)
            } catch (e: ResponseException) {
                e.response
            }
        }
        val response = requestAndCatch(basicClient, call)
        // For example, a 404 returns false and writes nothing to the channel.
        if (!response.status.isSuccess()) return false
        // copyAndClose copies the whole body and then closes the caller's channel, so the reader
        // sees end of stream.
        response.content.copyAndClose(channel)
        return true
    }

    suspend fun downloadCompleted(downloadId: Int): PBDownloadStartResponse =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.post<PBDownloadStartResponse>(urlString = "$photoBoltApiUrl/download_complete/$downloadId") {
                addBasicAuthHeader()
            }
        }

    suspend fun forgotPassword(email: String): HttpResponse =
        requestAndCatch(basicClient) { httpClient ->
            return@requestAndCatch httpClient.post<HttpResponse>(urlString = "$photoBoltApiUrl/users/requestpasswordreset") {
                contentType(ContentType.Application.Json)
                addBasicAuthHeader()
                body = PBUserResetPassword(email)
            }
        }

    suspend fun registerTransaction(transactionBody: PBTransactionBody): HttpResponse =
        requestAndCatch(client) { httpClient ->
            return@requestAndCatch httpClient.post<HttpResponse>(urlString = "$photoBoltApiUrl/transactions/add") {
                contentType(ContentType.Application.Json)
                body = transactionBody
            }
        }

    /**
     * Success results pass through unchanged; the work here happens only on failure.
     */
    private suspend fun <T> requestAndCatch(httpClient: HttpClient, block: suspend (HttpClient) -> T): T =
        try {
            block(httpClient)
        } catch (e: Throwable) {
            when (e) {
                is ResponseException -> {
                    // A 401 is checked before the body is read and becomes
                    // UserUnauthorizedException with an empty message.
                    if (e.response.status == HttpStatusCode.Unauthorized) throw PBNetworkError.PBException.UserUnauthorizedException(
                        ""
                    )
                    try {
                        // readText consumes the error body. If it decodes as PBNetworkError, the
                        // exception built by parseException is thrown; it is not a
                        // SerializationException, so it leaves the inner catch.
                        val text: String = e.response.readText()
                        val pbException = Json { ignoreUnknownKeys = true }
                            .decodeFromString<PBNetworkError>(text).parseException()
                        throw pbException
                    } catch (ex: SerializationException) {
                        // Body is not a known error payload; rethrow the original exception below
                    }
                    // Reached only when the body was not a PBNetworkError, so the caller gets the
                    // original ResponseException. Any other throwable is rethrown untouched.
                    throw e
                }
                else -> throw e
            }
        }

    @OptIn(InternalAPI::class) // encodeBase64 is marked internal in Ktor 1.x
    private fun HttpRequestBuilder.addBasicAuthHeader(): HttpRequestBuilder {
        // The header value is re-encoded on every request.
        val value = "CLIENT_ID:CLIENT_SECRET"
            .encodeBase64()
        header(HttpHeaders.Authorization, "Basic $value")
        return this
    }

    companion object {
        /**
         * createdAt is the current instant in ISO-8601 text. It is written under the same key that
         * the client's TokenInterceptor reads.
         */
        fun saveToken(storage: Storage<Token>, token: Token) {
            // This mutates the token passed in rather than a copy, which is why signUp and login
            // return it with createdAt set.
            token.createdAt = Clock.System.now().toString()
            storage.put("token.storage.key", token, Token.serializer())
        }
    }

    inner class StreamContent(
        private val filePath: String
    ) : OutgoingContent.WriteChannelContent() {
        /**
         * Every upload is labelled JPEG, whatever the file's real type is.
         */
        override val contentType: ContentType =
            ContentType.Image.JPEG

        /**
         * The size is read once, when the content object is built in uploadAsset.
         */
        override val contentLength: Long =
            fileSize(filePath)

        override suspend fun writeTo(channel: ByteWriteChannel) {
            val fileChannel = fileReadChannel(filePath)
            try {
                // Copies at most 1024 bytes per pass until copyTo returns 0. For example, a
                // 2,500-byte file goes through passes whose sizes add to 2,500, followed by one
                // final pass that returns 0.
                do {
                    val written = fileChannel.copyTo(channel, 1024L)
                } while (written > 0L)
            } catch (cause: Throwable) {
                // Cancelling with the cause releases the file channel, and the rethrow makes the
                // PUT, and so uploadAsset, fail.
                fileChannel.cancel(cause)
                throw cause
            }
        }
    }
}
