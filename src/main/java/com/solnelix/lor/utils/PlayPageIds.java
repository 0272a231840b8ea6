/*
 * Static holder of a mutable page index and ten page identifier strings.
 */
package com.solnelix.lor.utils;

/**
 * 播放界面的ID
 *
 */
public class PlayPageIds {
    /**
     * Mutable and shared process-wide; it starts at zero, and nothing here bounds it.
     */
    public static int playPageIndex = 0;
    public static String playPage01 = "playpage01";
    public static String playPage02 = "playpage02";
    public static String playPage03 = "playpage03";
    public static String playPage04 = "playpage04";
    public static String playPage05 = "playpage05";
    public static String playPage06 = "playpage06";
    public static String playPage07 = "playpage07";
    public static String playPage08 = "playpage08";
    public static String playPage09 = "playpage09";
    public static String playPage10 = "playpage10";
}
