// Stand-in for AMap search's com.amap.api.services.core.PoiItem: a place found by a POI search.
package com.amap.api.services.core;

public class PoiItem {
    private Places.Place place;

    public PoiItem(Places.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.lat, place.lng);
    }

    public String getTitle() {
        return place.name;
    }

    public String getSnippet() {
        return place.street;
    }

    public String getCityName() {
        return place.city;
    }

    public String getAdName() {
        return place.district;
    }

    public String getAdCode() {
        return place.adCode;
    }
}
