// Stand-in for the Tencent X5/TBS SDK, which no registry serves: the SSL error handed to WebViewClient.onReceivedSslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
