// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook.share.model;

public abstract class ShareContent {
}
