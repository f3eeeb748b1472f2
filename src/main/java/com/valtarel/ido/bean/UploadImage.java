/*
 * Carries one origin value as a public string.
 */
package com.valtarel.ido.bean;

public class UploadImage {
    public String origin;
}
