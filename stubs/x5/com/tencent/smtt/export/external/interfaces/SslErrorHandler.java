// Stand-in for the Tencent X5/TBS SDK, which no registry serves: answers an SSL error (proceed or cancel the load).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
