// Stand-in for Account Kit's LoginType.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE,
    EMAIL
}
