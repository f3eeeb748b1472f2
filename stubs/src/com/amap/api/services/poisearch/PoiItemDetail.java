// Stand-in for AMap search's com.amap.api.services.poisearch.PoiItemDetail (detail searches are not asked for).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
