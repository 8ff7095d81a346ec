/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class TransactionExistAnotherUserException extends PhotoboltBaseException {
    public TransactionExistAnotherUserException(String detailMessage) {
        super(detailMessage);
    }
}
