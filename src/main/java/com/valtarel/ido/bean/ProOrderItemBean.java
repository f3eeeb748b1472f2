/*
 * One row of a product order list, with every field as a public string. It is Serializable with a
 * fixed version id.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

public class ProOrderItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mainImgs;
    public String id;
    public String status;
    public String storeName;
    public String nickName;
    public String totalMoney;
    public String createTime;
}
