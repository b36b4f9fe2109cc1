// Stand-in for the Baidu map SDK's PoiIndoorResult (the app asks for no indoor searches).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {

    private PoiIndoorResult(ERRORNO error) {
        super(error);
    }
}
