// Stand-in for Google Cloud Messaging (Play services), written for this project.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
