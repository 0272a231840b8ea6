// Stand-in for Fresco's GenericDraweeHierarchy (the app only passes it to a SimpleDraweeView constructor).
package com.facebook.drawee.generic;

public class GenericDraweeHierarchy {
}
