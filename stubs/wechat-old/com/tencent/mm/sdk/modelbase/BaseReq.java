// Stand-in for the old WeChat SDK (libammsdk), which no registry serves: a request to the WeChat client.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
