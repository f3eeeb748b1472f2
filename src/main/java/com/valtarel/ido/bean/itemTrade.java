/*
 * Plain holder for a trade entry: its tradeName, numeric id and tradeIcon string.
 */
package com.valtarel.ido.bean;

public class itemTrade {
    public String tradeName;
    public int id;//行业号
    public String tradeIcon;

}
