// Stand-in for AMap search's com.amap.api.services.geocoder.RegeocodeAddress. All null when no place is near.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

public class RegeocodeAddress {
    private String formatAddress, province, city, cityCode, adCode;

    RegeocodeAddress(Places.Place place, String formatAddress) {
        if (place != null) {
            this.formatAddress = formatAddress;
            province = place.province;
            city = place.city;
            cityCode = place.cityCode;
            adCode = place.adCode;
        }
    }

    public String getFormatAddress() {
        return formatAddress;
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
}
