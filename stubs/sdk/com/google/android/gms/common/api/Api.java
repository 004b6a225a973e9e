// Stand-in for Google Play services' Api, written for this project.
package com.google.android.gms.common.api;

/**
 * Names an API a client is built with; O is the type of its options (Void for none).
 */
public final class Api<O> {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
