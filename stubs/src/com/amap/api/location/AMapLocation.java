// Stand-in for the old AMap location API's com.amap.api.location.AMapLocation: a device position with the
// address of the nearest place of the search stand-in's list (no address when none is near).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    private static final float NEAR = 200;
    private AMapLocException exception;
    private String province, city, cityCode, adCode, address;

    AMapLocation(Location location, AMapLocException exception) {
        super(location);
        this.exception = exception;
        Places.Place place = Places.nearest(getLatitude(), getLongitude());
        if (exception.getErrorCode() == 0 && place != null) {
            province = place.province;
            city = place.city;
            cityCode = place.cityCode;
            adCode = place.adCode;
            address = place.formatAddress(getLatitude(), getLongitude(), NEAR);
        }
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
