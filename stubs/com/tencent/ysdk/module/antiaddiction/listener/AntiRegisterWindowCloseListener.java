// Stand-in for Tencent YSDK's AntiRegisterWindowCloseListener.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
