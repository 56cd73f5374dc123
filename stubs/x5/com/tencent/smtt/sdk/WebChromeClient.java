// Stand-in for the Tencent X5/TBS SDK, which no registry serves: the default chrome client (the system one underneath).
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
