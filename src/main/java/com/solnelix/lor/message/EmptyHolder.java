/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solnelix.lor.message;

class EmptyHolder {
}
