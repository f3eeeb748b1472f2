/*
 * Collects the contact, shipping, note, boss and fee values for a product order as public strings,
 * all set through the constructor.
 */
package com.valtarel.ido.bean;

public class ProOrderPerData {
    public String address;
    public String bossId;
    public String contactName;
    public String memberId;
    public String contactPhone;
    public String shippingType;
    public String notes;
    public String fee;

    /**
     * The parameter order differs from the field order: bossId is seventh and fee is last, so
     * positional callers must follow the signature.
     */
    public ProOrderPerData(String address, String contactName, String memberId, String contactPhone, String shippingType, String notes, String bossId, String fee) {
        this.address = address;
        this.bossId = bossId;
        this.contactName = contactName;
        this.memberId = memberId;
        this.contactPhone = contactPhone;
        this.shippingType = shippingType;
        this.notes = notes;
        this.fee = fee;
    }
}
