// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
