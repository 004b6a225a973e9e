/*
 * Loads typefaces from the app's fonts asset folder and caches them in a static map keyed by file
 * name, so each file is read once per process. It can also apply a typeface to a single text view
 * or, recursively, to every text view inside a view group.
 */
package com.belmevan.gasdeliveryapp.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from assets/fonts, each loaded once and cached.
 */
public class FontUtils {

    /**
     * Shared by all callers; every read and write of it happens inside the synchronized block in
     * getFont.
     */
    private static final Map<String, Typeface> sFonts = new HashMap<String, Typeface>();

    public static Typeface getFont(Context context, String fontFile) {
        synchronized (sFonts) {
            Typeface typeface = sFonts.get(fontFile);
            if (typeface == null) {
                // The asset path is fonts/ followed by the given name, e.g. "Gotham-Book.ttf"
                // resolves to fonts/Gotham-Book.ttf.
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fontFile);
                sFonts.put(fontFile, typeface);
            }
            return typeface;
        }
    }

    /**
     * Sets the font on a TextView (EditText and Button included) or on every TextView inside a
     * ViewGroup.
     */
    public static void setFont(View view, String fontFile) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(getFont(view.getContext(), fontFile));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into nested groups; views that are neither text views nor groups are left
            // as they are.
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(group.getChildAt(i), fontFile);
            }
        }
    }
}
