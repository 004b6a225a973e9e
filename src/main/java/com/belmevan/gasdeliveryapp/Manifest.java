/*
 * Holds one permission name string as a constant in a nested class.
 */
package com.belmevan.gasdeliveryapp;

public final class Manifest {

    public static final class permission {
        public static final String MAPS_RECEIVE = "com.belmevan.gasdeliveryapp.permission.permission.MAPS_RECEIVE";
    }
}
