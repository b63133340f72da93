// Stand-in for Account Kit's AccountKitError.
package com.facebook.accountkit;

/**
 * Only two of the library's error types exist here.
 */
public class AccountKitError {
    public enum Type {
        INTERNAL_ERROR("The login failed"),
        LOGIN_INVALIDATED("No account is logged in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
