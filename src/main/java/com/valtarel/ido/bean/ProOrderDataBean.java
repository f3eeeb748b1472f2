/*
 * Groups one product order's shipping details, store info and goods list, each in a nested class
 * whose fields are all strings. The toString methods nest, so printing the outer bean prints every
 * part.
 */
package com.valtarel.ido.bean;

import java.util.List;

public class ProOrderDataBean {
    public shipData shippingDetail;
    public storeData storeInfo;
    public List<goodsData> goodsList;

    @Override
    public String toString() {
        // goodsList prints through List.toString, which calls goodsData.toString on each element.
        // A null list prints as null.
        return "ProOrderDataBean{" +
                "shippingDetail=" + shippingDetail +
                ", storeInfo=" + storeInfo +
                ", goodsList=" + goodsList +
                '}';
    }

    /**
     * A non-static inner class, so code that creates one needs an enclosing instance, as in
     * outer.new shipData(). The same holds for storeData and goodsData.
     */
    public class shipData {
        public String address;
        public String contactName;
        public String orderId;
        public String diliveryPhone;
        public String diliveryman;
        public String contactPhone;
        public String notes;
        public String shippingType;
        public String status;
        public String updateTime;
        /**
         * Kept as text like every field here, so a caller that needs a number has to parse it.
         */
        public String fee;

        @Override
        public String toString() {
            return "shipData{" +
                    "address='" + address + '\'' +
                    ", contactName='" + contactName + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", diliveryPhone='" + diliveryPhone + '\'' +
                    ", diliveryman='" + diliveryman + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", fee='" + fee + '\'' +
                    ", notes='" + notes + '\'' +
                    ", shippingType='" + shippingType + '\'' +
                    ", status='" + status + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }

    public class storeData {
        public String mainImgs;
        public String memberId;
        public String nickname;
        public String portrait;
        public String storeDesc;
        public String storeName;

        @Override
        public String toString() {
            return "storeData{" +
                    "mainImgs='" + mainImgs + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", portrait='" + portrait + '\'' +
                    ", storeDesc='" + storeDesc + '\'' +
                    ", storeName='" + storeName + '\'' +
                    '}';
        }
    }

    public class goodsData {
        public String name;
        /**
         * count and price are both strings, so a line total means parsing both and multiplying.
         */
        public String count;
        public String price;

        @Override
        public String toString() {
            return "goodsData{" +
                    "name='" + name + '\'' +
                    ", count='" + count + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }
}
