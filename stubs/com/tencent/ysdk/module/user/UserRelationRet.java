// Stand-in for Tencent YSDK's UserRelationRet (a relation query answer).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int flag;
}
