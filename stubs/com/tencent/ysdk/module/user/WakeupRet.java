// Stand-in for Tencent YSDK's WakeupRet (a wake-up answer).
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;

    public WakeupRet(int flag) {
        this.flag = flag;
    }
}
