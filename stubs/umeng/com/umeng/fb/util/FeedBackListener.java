// Stand-in for the Umeng feedback SDK, which no registry serves: the callback run when a feedback is submitted.
package com.umeng.fb.util;

public interface FeedBackListener {
    void onSubmitFB();
}
