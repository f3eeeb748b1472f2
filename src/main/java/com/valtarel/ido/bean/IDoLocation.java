/*
 * Serializable holder for the current location, with coordinates as doubles and the address,
 * region names and codes as strings.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

/**
 * 当前定位信息
 */
public class IDoLocation implements Serializable {
    /**
     * 经纬度
     */
    public double lng;
    /**
     * Latitude goes with lng above, and both read 0.0 until they are set.
     */
    public double lat;
    /**
     * 地址
     */
    public String address;
    /**
     * 省份
     */
    public String province;
    /**
     * 城市名称
     */
    public String city;

    /**
     * 城市对应的代码
     */
    public String cityCode;
    /**
     * 区码
     */
    public String adCode;


}
