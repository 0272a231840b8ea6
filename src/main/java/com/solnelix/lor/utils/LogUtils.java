package com.solnelix.lor.utils;

/**
 * The name most callers import for LogUtil; the logging itself is LogUtil's.
 */
public class LogUtils extends LogUtil {
}
