// Stand-in for the Tencent XG push SDK, which no registry serves: a clicked push notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
