// Stand-in for Google Play services' AutocompletePrediction, written for this project.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final String mPlaceId;
    private final String mFullText;

    public AutocompletePrediction(String placeId, String fullText) {
        mPlaceId = placeId;
        mFullText = fullText;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    /**
     * The whole description; matched parts are not styled.
     */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return mFullText;
    }
}
