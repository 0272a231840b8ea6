/*
 * Four mutable static int counters, each starting at zero, shared process-wide.
 */
package com.solnelix.lor.utils;

public class CounterHolder {
    public static int counterA = 0;
    public static int counterB = 0;
    public static int counterC = 0;
    public static int counterD = 0;
}
