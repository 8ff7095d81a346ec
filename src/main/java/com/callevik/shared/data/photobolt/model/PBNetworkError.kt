/*
 * Deserializable error payload that pairs a numeric code with a server description and turns it
 * into a typed runtime exception. The private codes in the companion object are matched in
 * parseException. Each matched code yields a PBException subclass that wraps the same description,
 * which also becomes the exception message. Codes with no branch, including several declared
 * constants, fall through to UnknownErrorException, so callers can always throw or catch the
 * single PBException type.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails unless both errorCode and description are
 * present.
 */
@Serializable
internal data class PBNetworkError(val errorCode: Int, val description: String) {
    /**
     * Codes are grouped by tens: general, user, album, download, transaction, asset, subscription,
     * device and email. Values must stay distinct, because parseException picks the first branch
     * whose constant equals errorCode.
     */
    companion object {
        private const val UNEXPECTED_ERROR = 1
        private const val MISSING_PARAM = 2
        private const val NOT_IMPLEMENTED = 3
        private const val RESOURCE_NOT_FOUND = 4
        private const val INVALID_DATATYPE = 5

        private const val CREATE_USER_UNIQUE_CONSTRAINT = 10
        private const val USER_NOT_FOUND = 11
        private const val EMAIL_ALREADY_EXISTS = 12
        private const val INVALID_EMAIL = 13

        private const val ALBUM_NOT_FOUND = 20
        private const val ALBUM_EMPTY = 21
        private const val ALBUM_EXPIRED = 22
        private const val INVALID_VERIFICATION_TOKEN = 23
        private const val INVALID_RESET_PASSWORD_TOKEN = 24

        /**
         * This value is placed among the 20s and 30s, but only its value matters for matching, not
         * where it is declared.
         */
        private const val ASSET_NOT_FOUND = 50

        private const val DOWNLOAD_NOT_FOUND = 30
        private const val ERROR_CREATING_DOWNLOAD_FOLDER = 31
        private const val ERROR_CREATING_ZIP_FILE = 32
        private const val ERROR_UPLOADING_ZIP_FILE = 33
        private const val DOWNLOADS_LIMIT_REACHED = 34

        private const val TRANSACTION_EXISTS_SAME_USER = 40
        private const val TRANSACTION_EXISTS_ANOTHER_USER = 41
        private const val INVALID_TRANSACTION_TYPE = 42

        private const val NOT_ENOUGH_BANDWIDTH = 60
        private const val SUBSCRIPTION_EXPIRED = 61
        private const val USER_HAS_NO_SUBSCRIPTION = 62

        private const val DEVICES_LIMIT_REACHED = 70
        private const val DEVICE_EXISTS_OTHER_USER = 71

        private const val EMAIL_KEY_NOT_EXISTS = 80
    }

    /**
     * Parses [PBNetworkError] [errorCode] into a [PBException] containing [description] from server with
     * more details about the error.
     */
    fun parseException(): PBException = when (errorCode) {
        // For example, errorCode 20 with description "gone" yields AlbumNotExistException, whose
        // description and message are both "gone".
        ALBUM_NOT_FOUND -> PBException.AlbumNotExistException(description)
        ALBUM_EXPIRED -> PBException.AlbumExpiredException(description)
        DOWNLOADS_LIMIT_REACHED -> PBException.DownloadAlbumLimitException(description)
        DEVICES_LIMIT_REACHED -> PBException.DeviceLimitReachedException(description)
        // Codes 40 and 41 give separate exceptions, so callers can tell a transaction held by the
        // same user from one held by another.
        TRANSACTION_EXISTS_SAME_USER -> PBException.TransactionExistSameUserException(description)
        TRANSACTION_EXISTS_ANOTHER_USER -> PBException.TransactionExistAnotherUserException(description)
        NOT_ENOUGH_BANDWIDTH -> PBException.NotEnoughBandwidthException(description)
        SUBSCRIPTION_EXPIRED -> PBException.SubscriptionExpiredException(description)
        USER_NOT_FOUND -> PBException.UserNotFoundException(description)
        // Code 12 maps to UserAlreadyExistException. CREATE_USER_UNIQUE_CONSTRAINT (10) has no
        // branch and becomes UnknownErrorException.
        EMAIL_ALREADY_EXISTS -> PBException.UserAlreadyExistException(description)
        // Any code not listed above, such as 1, 23 or 62, reaches the else branch and is reported
        // as UnknownErrorException with its description kept.
        INVALID_EMAIL -> PBException.InvalidEmailException(description)
        else -> PBException.UnknownErrorException(description)
    }

    /**
     * Sealed class of different PBExceptions containing description given by server about the cause of this exception.
     */
    sealed class PBException(message: String) : RuntimeException(message) {
        /**
         * Each subclass stores description as a property and also passes it to RuntimeException,
         * so message returns the same text.
         */
        class UnknownErrorException(val description: String) : PBException(description)
        class UserNotFoundException(val description: String) : PBException(description)
        class UserAlreadyExistException(val description: String) : PBException(description)
        class InvalidEmailException(val description: String) : PBException(description)
        class AlbumNotExistException(val description: String) : PBException(description)
        class AlbumExpiredException(val description: String) : PBException(description)
        class DownloadAlbumLimitException(val description: String) : PBException(description)
        class DeviceLimitReachedException(val description: String) : PBException(description)
        class TransactionExistSameUserException(val description: String) : PBException(description)
        class TransactionExistAnotherUserException(val description: String) : PBException(description)
        class NotEnoughBandwidthException(val description: String) : PBException(description)
        class SubscriptionExpiredException(val description: String) : PBException(description)
        class UserUnauthorizedException(val description: String) : PBException(description)
    }
}
