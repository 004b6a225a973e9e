package com.belmevan.gasdeliveryapp.Utils;

/**
 * Only declared as a field type by HomeActivity, which gets its location elsewhere.
 */
public class GPSTracker {
}
