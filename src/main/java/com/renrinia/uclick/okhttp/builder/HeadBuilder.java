/*
 * Builds HTTP HEAD requests from the url, tag, params, headers and route that GetBuilder collects,
 * passing no body content.
 */
package com.renrinia.uclick.okhttp.builder;

import com.renrinia.uclick.okhttp.request.OtherRequest;
import com.renrinia.uclick.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers,route).build();
    }
}
