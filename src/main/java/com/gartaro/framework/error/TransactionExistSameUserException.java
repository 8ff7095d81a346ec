/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class TransactionExistSameUserException extends PhotoboltBaseException {
    public TransactionExistSameUserException(String detailMessage) {
        super(detailMessage);
    }
}
