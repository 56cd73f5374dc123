/*
 * Holds static network settings in the same shape as the chat SDK config, but with app id 1, API
 * roots, and a test server host and port.
 */
package com.daldero.chatlib;

/**
 * gameim 内部网络配置文件
 * GameIMConfig.java
 */
public class GameIMConfig {
    
    //gameim appid
    public static int appid = 1;
    
    //internet  内网 测试网络
    public static final String api_root = "http://api.chat.example/";
    public static final String api_root_test = "http://203.0.113.20/";
    public static final String serverAddr_test = "203.0.113.20";
    public static final int serverPort_test = 9100;
    
}
