/*
 * Common response envelope. status equals 1 on success, errorCode and info give details, and data
 * holds any payload as an untyped Object.
 */
package com.valtarel.ido.bean.response;

public class BaseResultBean {

    /**
     * data : {}
     * errorCode : 0
     * info : 注册成功
     * status : 1
     */

    public Object data;
    public String errorCode;
    public String info;
    public int status; // 1 success

    @Override
    public String toString() {
        return "BaseResultBean{" +
                "data=" + data +
                ", errorCode='" + errorCode + '\'' +
                ", info='" + info + '\'' +
                ", status=" + status +
                '}';
    }
}
