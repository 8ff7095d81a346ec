/*
 * Error payload read from a server response through the Gson keys errorCode and description, or
 * built directly with create. parseException turns the numeric code into a matching typed
 * exception that carries the description as its message, so callers can branch on exception type
 * instead of raw numbers. Only eleven codes have their own exception type. Every other value
 * becomes UnknownErrorException, including codes declared here but absent from the switch, and 0.
 */
package com.gartaro.framework.model.error;

import com.gartaro.framework.error.AlbumExpiredException;
import com.gartaro.framework.error.AlbumNotExistException;
import com.gartaro.framework.error.DeviceLimitReachedException;
import com.gartaro.framework.error.DownloadAlbumLimitException;
import com.gartaro.framework.error.InvalidEmailException;
import com.gartaro.framework.error.NotEnoughBandwidthException;
import com.gartaro.framework.error.SubscriptionExpiredException;
import com.gartaro.framework.error.TransactionExistAnotherUserException;
import com.gartaro.framework.error.TransactionExistSameUserException;
import com.gartaro.framework.error.UnknownErrorException;
import com.gartaro.framework.error.UserAlreadyExistException;
import com.gartaro.framework.error.UserNotFoundException;
import com.google.gson.annotations.SerializedName;

public class PBNetworkError {

    /**
     * Codes that parseException compares against errorCode. They are grouped by tens per area:
     * general 1-5, users 10-13, albums 20-24, downloads 30-34, transactions 40-42, asset 50,
     * bandwidth and subscription 60-62, devices 70-71, and email key 80.
     */
    private final static int UNEXPECTED_ERROR = 1;

    private final static int MISSING_PARAM = 2;

    private final static int NOT_IMPLEMENTED = 3;

    private final static int RESOURCE_NOT_FOUND = 4;

    private final static int INVALID_DATATYPE = 5;

    private final static int CREATE_USER_UNIQUE_CONSTRAINT = 10;

    private final static int USER_NOT_FOUND = 11;

    private final static int EMAIL_ALREADY_EXISTS = 12;

    private final static int INVALID_EMAIL = 13;

    private final static int ALBUM_NOT_FOUND = 20;

    private final static int ALBUM_EMPTY = 21;

    private final static int ALBUM_EXPIRED = 22;

    private final static int INVALID_VERIFICATION_TOKEN = 23;

    private final static int INVALID_RESET_PASSWORD_TOKEN = 24;

    private final static int ASSET_NOT_FOUND = 50;

    private final static int DOWNLOAD_NOT_FOUND = 30;

    private final static int ERROR_CREATING_DOWNLOAD_FOLDER = 31;

    private final static int ERROR_CREATING_ZIP_FILE = 32;

    private final static int ERROR_UPLOADING_ZIP_FILE = 33;

    private final static int DOWNLOADS_LIMIT_REACHED = 34;

    private final static int DEVICES_LIMIT_REACHED = 70;

    private final static int DEVICE_EXISTS_OTHER_USER = 71;

    private final static int NOT_ENOUGH_BANDWIDTH = 60;

    private final static int SUBSCRIPTION_EXPIRED = 61;

    private final static int USER_HAS_NO_SUBSCRIPTION = 62;

    private final static int TRANSACTION_EXISTS_SAME_USER = 40;

    private final static int TRANSACTION_EXISTS_ANOTHER_USER = 41;

    private final static int INVALID_TRANSACTION_TYPE = 42;

    private final static int EMAIL_KEY_NOT_EXISTS = 80;

    /**
     * Read from the errorCode JSON key and matched against the constants above in parseException.
     */
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("description")
    private String description;

    /**
     * Private, so code outside this class builds instances only through create or Gson
     * deserialization.
     */
    private PBNetworkError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * No check is made that errorCode is one of the known constants. Any int is accepted, and an
     * unmatched value maps to UnknownErrorException when parseException runs.
     */
    public static PBNetworkError create(int errorCode, String description) {
        return new PBNetworkError(errorCode,description);
    }

    /**
     * Builds the exception but does not throw it; the caller decides whether to throw it or pass
     * it on. Example: errorCode 34 yields DownloadAlbumLimitException, while 33, also in the
     * download range, falls to the default and yields UnknownErrorException. A null description is
     * passed through unchanged as the exception message.
     */
    public Exception parseException(){
        switch (errorCode){
            case EMAIL_ALREADY_EXISTS:
                return new UserAlreadyExistException(this.description);
            case INVALID_EMAIL:
                return new InvalidEmailException(this.description);
            case USER_NOT_FOUND:
                return new UserNotFoundException(this.description);
            case TRANSACTION_EXISTS_SAME_USER:
                return new TransactionExistSameUserException(this.description);
            case TRANSACTION_EXISTS_ANOTHER_USER:
                return new TransactionExistAnotherUserException(this.description);
            case DOWNLOADS_LIMIT_REACHED:
                return new DownloadAlbumLimitException(this.description);
            case DEVICES_LIMIT_REACHED:
                return new DeviceLimitReachedException(this.description);
            case NOT_ENOUGH_BANDWIDTH:
                return new NotEnoughBandwidthException(this.description);
            case SUBSCRIPTION_EXPIRED:
                return new SubscriptionExpiredException(this.description);
            case ALBUM_EXPIRED:
                return new AlbumExpiredException(this.description);
            case ALBUM_NOT_FOUND:
                return new AlbumNotExistException(this.description);
            default:
                return new UnknownErrorException(this.description);
        }
    }
}
