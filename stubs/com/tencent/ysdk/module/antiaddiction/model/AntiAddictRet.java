// Stand-in for Tencent YSDK's AntiAddictRet (an anti-addiction notice: type 1 tip, type 2 stop).
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public String ruleFamily;
    public String title;
    public String content;

    public AntiAddictRet(int ret, int type, String ruleFamily, String title, String content) {
        this.ret = ret;
        this.type = type;
        this.ruleFamily = ruleFamily;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", ruleFamily=" + ruleFamily + ", title=" + title + "}";
    }
}
