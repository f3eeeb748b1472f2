// Stand-in for the old AMap location API's com.amap.api.location.LocationProviderProxy.
package com.amap.api.location;

public class LocationProviderProxy {
    public static final String AMapNetwork = "lbs";
}
