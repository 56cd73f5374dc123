// Stand-in for the iFlytek MSC speech SDK, which no registry serves: the recognition listener (no result ever comes here).
package com.iflytek.cloud;

public interface RecognizerListener {
}
