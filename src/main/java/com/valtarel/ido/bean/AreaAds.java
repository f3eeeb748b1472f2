/*
 * Holds two lists of AdItem entries, one for the province and one for the city.
 */
package com.valtarel.ido.bean;

import java.util.List;

public class AreaAds {
    public List<AdItem> province;
    public List<AdItem> city;
}
