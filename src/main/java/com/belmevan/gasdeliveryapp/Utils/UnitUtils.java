/*
 * Holds the external storage root path, read once when the class loads, and converts dp to pixels.
 */
package com.belmevan.gasdeliveryapp.Utils;

import android.content.res.Resources;
import android.os.Environment;

public class UnitUtils {

    public static final String SD_CARD = Environment.getExternalStorageDirectory().getPath();

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
