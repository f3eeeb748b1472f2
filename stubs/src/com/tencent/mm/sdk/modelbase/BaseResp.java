// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer to a request.
// errCode: 0 done, -1 failed, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the WeChat SDK, where BaseResp is abstract and getType() is abstract, this class is
 * concrete and takes its type in the constructor.
 */
public class BaseResp {
    public int errCode;
    private int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
