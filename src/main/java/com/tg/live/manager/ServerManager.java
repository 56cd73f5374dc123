/*
 * Chooses a server index by resolving a host name, and adds room server IP and port pairs fetched
 * from the main domain to BaseSocket's address list. selectFastestServer resolves on an IO thread
 * and stores the index on the main thread. refresh loads the port list independently, and
 * getServerIndex returns 0 until a selection has finished.
 */
package com.tg.live.manager;

import com.tg.live.entity.RoomIpInfo;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.TextFormatUtils;

import java.io.IOException;
import java.net.InetAddress;

import rxhttp.wrapper.param.RxHttp;

/**
 * Server Manager
 */
public class ServerManager {
    private static ServerManager instance;
    /**
     * Stays 0 until a resolution succeeds; a failed resolution keeps the previous value.
     */
    private int serverIndex;

    public static ServerManager getInstance() {
        if (instance == null) {
            synchronized (ServerManager.class) {
                instance = new ServerManager();
            }
        }
        return instance;
    }

    public int getServerIndex() {
        return serverIndex;
    }

    public void refresh() {
        loadPortList();
    }

    /**
     * InetAddress.getAllByName blocks, so it runs on the IO scheduler; errors are swallowed and
     * the index is left unchanged.
     */
    public void selectFastestServer() {
        io.reactivex.Observable.just(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ServerManager::resolveServerIndex)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setServerIndex, throwable -> { });
    }

    /**
     * Maps the first resolved address of testRoomHost to index 0-2; unknown addresses give 0,
     * and no addresses throws IOException.
     */
    private static Integer resolveServerIndex(Integer i) throws Exception {
        InetAddress[] addrs = InetAddress.getAllByName(ApiUrls.testRoomHost);
        if (addrs.length == 0) throw new IOException();
        String address = addrs[0].getHostAddress();
        if ("203.0.113.1".equals(address)) {
            return 0;
        } else if ("203.0.113.2".equals(address)) {
            return 1;
        }else if ("203.0.113.3".equals(address)) {
            return 2;
        } else {
            return 0;
        }
    }

    private void setServerIndex(Integer integer) throws Exception {
        this.serverIndex = integer;
    }

    /**
     * Only replies containing ';' reach the parser, and addresses are added on the main thread.
     */
    private void loadPortList() {
        RxHttp.get("/ServerInfo/get_ServerPortList")
                .setDomainToMainIfAbsent()
                .asString()
                .filter(ServerManager::isValidPortList)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ServerManager::parseAndAddServers);
    }

    private static boolean isValidPortList(String result) throws Exception {
        // A reply with exactly one entry and no separator is rejected, even if that entry is
        // valid.
        return result.contains(";");
    }

    private static void parseAndAddServers(String data) throws Exception {
        // String.split drops trailing empty strings, so "a;b;" yields two items. Each item is
        // parsed by RoomIpInfo, and items whose IP fails validation are skipped.
        for (String item : data.split(";")) {
            RoomIpInfo roomIpInfo = new RoomIpInfo(item);
            if (TextFormatUtils.isValidIpAddress(roomIpInfo.getIp()))
                BaseSocket.getInstance().addIP(roomIpInfo.getIp(), roomIpInfo.getPort());
        }
    }
}
