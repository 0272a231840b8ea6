/*
 * Declares two static native methods, each taking two strings and returning an int.
 */
package com.solnelix.lor.utils;

public class HHTools {

   public native static int getFileUnsafe(String spname, String flname);
 
   public native static int saveFileToSafe(String spname, String flname);
}
