/*
 * Predefined tag that has only a name.
 */
package com.valtarel.ido.bean;

/**
 * 系统标签
 */
public class SystemTag {
    private String name;

    public String getName() {
        return name;
    }
}
