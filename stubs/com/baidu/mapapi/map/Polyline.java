// Stand-in for the Baidu map SDK's Polyline overlay (the app only declares a field of this type).
package com.baidu.mapapi.map;

public final class Polyline {

    private Polyline() {
    }
}
