/*
 * Public-field holder for a dimension type plus weedfisId, id and name strings.
 */
package com.renrinia.uclick.domain;

public class HomeWelcomeEvent {

    public String dimensiontype;//维度类型
    public String weedfisId;
    public String id;
    public String name;
}
