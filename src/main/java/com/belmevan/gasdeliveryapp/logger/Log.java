package com.belmevan.gasdeliveryapp.logger;

/**
 * Static log calls passed on to a LogNode, by default one that writes to android.util.Log.
 */
public class Log {

    private static final LogNode mLogNode = new LogWrapper();

    private static void println(int priority, String tag, String msg) {
        mLogNode.println(priority, tag, msg, null);
    }

    public static void v(String tag, String msg) {
        println(android.util.Log.VERBOSE, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(android.util.Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(android.util.Log.ERROR, tag, msg);
    }
}
