/*
 * Shared constants: a buffer size, a charset name, and user-facing messages about GPS, internet
 * connection and card entry.
 */
package com.belmevan.gasdeliveryapp.Utils;

public interface Constants {
    public static final int BUFFER_SIZE = 8192;
    public static final String UTF8 = "utf-8";
    public static final String checkGPS = "Please Check GPS Settings";
    public static final String checkInternet = "Please Check Internet Connection";
    public static final String validCard = "Invalid card entry, please check all numbers were entered correctly. Thanks!";
}
