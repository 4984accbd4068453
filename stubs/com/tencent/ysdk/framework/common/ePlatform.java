// Stand-in for Tencent YSDK's ePlatform (the login platforms).
package com.tencent.ysdk.framework.common;

public enum ePlatform { None, QQ, WX, Guest }
