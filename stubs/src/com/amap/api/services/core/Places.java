// Part of the AMap search and location stand-ins: the small place list that reverse geocoding and POI
// search answer from, in place of AMap's servers.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Only these fourteen places in Beijing and Shanghai exist. Searches elsewhere find nothing, and
 * points farther than MAX_DISTANCE from all of them get no address, where AMap answers from its
 * servers.
 */
public class Places {
    /** Beyond this distance from every place, a point has no address. */
    public static final double MAX_DISTANCE = 50000;

    public static class Place {
        public final String name, street, district, adCode, city, cityCode, province;
        public final double lat, lng;

        Place(String name, String street, String district, String adCode, String city, String cityCode,
              double lat, double lng) {
            this.name = name;
            this.street = street;
            this.district = district;
            this.adCode = adCode;
            this.city = city;
            this.cityCode = cityCode;
            this.province = city;
            this.lat = lat;
            this.lng = lng;
        }

        /** The address of a point near this place: "附近" once it is farther than radius metres. */
        public String formatAddress(double pointLat, double pointLng, double radius) {
            return city + district + street + name + (distance(pointLat, pointLng, lat, lng) > radius ? "附近" : "");
        }
    }

    public static final List<Place> ALL = new ArrayList<Place>();

    static {
        bj("天安门广场", "东长安街", "东城区", "110101", 39.9031, 116.3975);
        bj("王府井百货大楼", "王府井大街255号", "东城区", "110101", 39.9142, 116.4105);
        bj("西单大悦城", "西单北大街131号", "西城区", "110102", 39.9109, 116.3735);
        bj("国贸大厦", "建国门外大街1号", "朝阳区", "110105", 39.9087, 116.4597);
        bj("三里屯太古里", "三里屯路19号", "朝阳区", "110105", 39.9335, 116.4540);
        bj("北京西站", "莲花池东路118号", "丰台区", "110106", 39.8946, 116.3219);
        bj("中关村广场", "中关村大街", "海淀区", "110108", 39.9835, 116.3160);
        bj("北京大学", "颐和园路5号", "海淀区", "110108", 39.9928, 116.3055);
        sh("人民广场", "人民大道", "黄浦区", "310101", 31.2304, 121.4737);
        sh("外滩", "中山东一路", "黄浦区", "310101", 31.2400, 121.4900);
        sh("东方明珠", "世纪大道1号", "浦东新区", "310115", 31.2397, 121.4998);
        sh("徐家汇", "肇嘉浜路1111号", "徐汇区", "310104", 31.1950, 121.4370);
        sh("静安寺", "南京西路1686号", "静安区", "310106", 31.2235, 121.4456);
        sh("上海虹桥站", "申贵路1500号", "闵行区", "310112", 31.1940, 121.3206);
    }

    private static void bj(String name, String street, String district, String adCode, double lat, double lng) {
        ALL.add(new Place(name, street, district, adCode, "北京市", "010", lat, lng));
    }

    private static void sh(String name, String street, String district, String adCode, double lat, double lng) {
        ALL.add(new Place(name, street, district, adCode, "上海市", "021", lat, lng));
    }

    /** The place nearest to the point, or null when none is within MAX_DISTANCE. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = MAX_DISTANCE;
        for (Place p : ALL) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Metres between two points on the earth's surface. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Places whose name, street or district holds the keyword, in the given city (name or code; "" any). */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<Place>();
        if (keyword == null || keyword.length() == 0) {
            return found;
        }
        for (Place p : ALL) {
            boolean inCity = city == null || city.length() == 0 || city.equals(p.cityCode)
                    || p.city.startsWith(city);
            if (inCity && (p.name.contains(keyword) || p.street.contains(keyword) || p.district.contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }
}
