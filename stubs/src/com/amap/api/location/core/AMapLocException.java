// Stand-in for the old AMap location API's com.amap.api.location.core.AMapLocException: error code 0 is a good fix.
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    private int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
