// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (the app asks for no reverse lookups).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }
}
