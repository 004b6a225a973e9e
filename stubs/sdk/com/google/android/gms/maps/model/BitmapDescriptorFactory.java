// Stand-in for Google Play services' BitmapDescriptorFactory, written for this project.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Usable once a map fragment has been attached, as with the real maps, which must be
 * initialised first.
 */
public final class BitmapDescriptorFactory {

    private static Context sContext;

    private BitmapDescriptorFactory() {
    }

    /**
     * Stand-in only: called by SupportMapFragment when it is attached.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Decodes the resource; throws IllegalArgumentException if it is not a bitmap.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(sContext.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("Resource 0x" + Integer.toHexString(resourceId)
                    + " is not a bitmap");
        }
        return new BitmapDescriptor();
    }
}
