/*
 * Holds the id of the single menu resource, type 0x0e, entry index 0.
 */
package com.solnelix.lor;

public final class R$menu {
    public static final int main=0x7f0e0000;
}
