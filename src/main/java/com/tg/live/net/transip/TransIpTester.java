/*
 * Probes each "host:port" transfer address in turn on a background thread, timing a TCP connect
 * with a three-second limit, and keeps the index of the quickest address that connected. The
 * winner is written to the current room, when there is one, and handed with its index to the
 * shared room socket. start() runs at most one probe thread at a time, so a retest() while a probe
 * is still running adds nothing.
 */
package com.tg.live.net.transip;

import com.tg.live.AppHolder;
import com.tg.live.net.socket.BaseSocket;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Times a TCP connect to each of the room's transfer addresses ("host:port") and moves the room
 * socket to the fastest one that answers. retest() probes the list again.
 */
public class TransIpTester {
    private static final int TIMEOUT_MS = 3000;
    private final List<String> addresses;
    private Thread thread;

    public TransIpTester(List<String> addresses) {
        // Copied, so the indices later passed to changeTransIP always refer to this list, whatever
        // the caller does to its own list.
        this.addresses = new ArrayList<>(addresses);
    }

    public void start() {
        if (thread != null && thread.isAlive()) return;
        thread = new Thread(this::test, "TransIpTester");
        thread.start();
    }

    public void retest() {
        start();
    }

    private void test() {
        int best = -1;
        long bestTime = Long.MAX_VALUE;
        for (int i = 0; i < addresses.size(); i++) {
            long time = connectTime(addresses.get(i));
            // Failed probes give -1 and are skipped; on equal times the earlier address wins
            // because the comparison is strict.
            if (time >= 0 && time < bestTime) {
                bestTime = time;
                best = i;
            }
        }
        // When no address connected, the room and the socket keep their current address.
        if (best < 0) return;
        String address = addresses.get(best);
        if (AppHolder.currentRoom != null) {
            AppHolder.currentRoom.setTransIpWithPort(address);
        }
        BaseSocket.getInstance().changeTransIP(best, address);
    }

    private static long connectTime(String address) {
        int index = address.lastIndexOf(':');
        if (index <= 0) return -1;
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.substring(0, index),
                    Integer.parseInt(address.substring(index + 1))), TIMEOUT_MS);
            return System.currentTimeMillis() - start;
        } catch (Exception e) {
            // A timeout, a refused connection or a port that isn't a number all count as
            // unreachable.
            return -1;
        }
    }
}
