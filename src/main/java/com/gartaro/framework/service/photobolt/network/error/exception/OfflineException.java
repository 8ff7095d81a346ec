/*
 * Unchecked exception with no members, wrapped in ErrorCore when the network is unreachable.
 */
package com.gartaro.framework.service.photobolt.network.error.exception;

public class OfflineException extends RuntimeException {

}
