/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * Base of the search results: error is NO_ERROR or RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
