// Stand-in for Tencent YSDK's UserLoginRet (a login answer: flag 0 is success).
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public String msg = "";
    public String open_id = "";
    public int platform;
    private final int loginType;

    public UserLoginRet(int flag, String msg, String openId, int platform, int loginType) {
        this.flag = flag;
        this.msg = msg;
        this.open_id = openId;
        this.platform = platform;
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", msg=" + msg + ", open_id=" + open_id + ", platform=" + platform + "}";
    }
}
