// Stand-in for the old Weibo share SDK (3.x), which no registry serves: IWeiboHandler.Response, told the result of a share.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
