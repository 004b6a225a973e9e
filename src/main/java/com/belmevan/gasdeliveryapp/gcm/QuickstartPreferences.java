/*
 * Holds two string constants named for registration completion and for a token sent to the server.
 */
package com.belmevan.gasdeliveryapp.gcm;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    
}
