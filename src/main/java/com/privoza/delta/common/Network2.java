/*
 * Lists two named network variants and an UNSPECIFIED constant.
 */
package com.privoza.delta.common;

public enum Network2 {
    FOXNATION,
    FOXNEWSINTERNATIONAL,
    UNSPECIFIED
}
