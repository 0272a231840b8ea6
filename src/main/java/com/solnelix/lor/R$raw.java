/*
 * Holds the id of the single raw resource, type 0x05, entry index 0.
 */
package com.solnelix.lor;

public final class R$raw {
    public static final int city                                   =0x7f050000;
}
