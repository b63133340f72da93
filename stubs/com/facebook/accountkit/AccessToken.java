// Stand-in for Account Kit's AccessToken.
package com.facebook.accountkit;

/**
 * Keeps only the account id, unlike the library's token.
 */
public class AccessToken {
    private final String accountId;

    AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
