/*
 * User label whose name can be read and replaced through its setter.
 */
package com.valtarel.ido.bean;

/**
 * 我的标签
 */
public class Mytags {
    private String labelname;

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }
}
