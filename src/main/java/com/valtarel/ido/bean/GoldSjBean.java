/*
 * Serializable bean with public string fields for a store and its owner, a list of productBean
 * entries, and a toString for logging.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;
import java.util.List;

//商家信息
public class GoldSjBean implements Serializable {

    public String mainImgs;
    public String memberId;
    public String nickname;
    public String portrait;
    public String storeDesc;
    public String storeName;
    public List<productBean> list;

    /**
     * The list is added through List.toString, so each productBean prints through its own
     * toString, and a null list prints as list=null.
     */
    @Override
    public String toString() {
        return "GoldSjBean{" +
                "mainImgs='" + mainImgs + '\'' +
                ", memberId='" + memberId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", portrait='" + portrait + '\'' +
                ", storeDesc='" + storeDesc + '\'' +
                ", storeName='" + storeName + '\'' +
                ", list=" + list +
                '}';
    }
}
