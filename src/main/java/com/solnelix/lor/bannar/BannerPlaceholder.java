/*
 * Declares an empty package-private class with no members.
 */
package com.solnelix.lor.bannar;

class BannerPlaceholder
{
}
