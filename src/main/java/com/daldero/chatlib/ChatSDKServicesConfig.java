/*
 * Holds static network settings for the chat SDK: a mutable app id of 100, production and test API
 * roots, and a test server host and port.
 */
package com.daldero.chatlib;

/**
 * ChatSDK 内部网络配置文件
 * ChatSDKServicesConfig.java
 */
public class ChatSDKServicesConfig {
   
    //appid
    public static int appid = 100;
    
    //internet  内网 测试网络
    public static final String api_root = "http://api.chat.example/";
    public static final String api_root_test = "http://203.0.113.20/";
    public static final String serverAddr_test = "203.0.113.20";
    public static final int serverPort_test = 9100;
    
}
