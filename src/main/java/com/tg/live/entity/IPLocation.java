/*
 * A read-only location for an IP address: the city, the ISP and the region, all as text.
 */
package com.tg.live.entity;

public class IPLocation {
    private String city;
    private String isp;
    private String region;

    public String getCity() {
        return city;
    }

    public String getIsp() {
        return isp;
    }

    public String getRegion() {
        return region;
    }
}
