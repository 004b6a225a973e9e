// Stand-in for Google Play services' AutocompletePredictionBuffer, written for this project.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class AutocompletePredictionBuffer {

    private final Status mStatus;
    private final List<AutocompletePrediction> mPredictions;

    public AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        mStatus = status;
        mPredictions = predictions;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getCount() {
        return mPredictions.size();
    }

    public AutocompletePrediction get(int position) {
        return mPredictions.get(position);
    }

    /**
     * Nothing to free: the stand-in's buffer is a plain list.
     */
    public void release() {
    }
}
