// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
