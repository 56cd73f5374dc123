package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;
import android.os.Handler;

import java.net.InetAddress;

/** Times how long a host takes to answer and tells the handler (12, the time in ms as a Float). */
public class PingTask extends AsyncTask<String, Void, Float> {
    private final Handler handler;

    public PingTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Float doInBackground(String... hosts) {
        long start = System.nanoTime();
        try {
            if (!InetAddress.getByName(hosts[0]).isReachable(3000)) {
                return Float.MAX_VALUE;
            }
        } catch (Exception e) {
            return Float.MAX_VALUE;
        }
        return (System.nanoTime() - start) / 1000000f;
    }

    @Override
    protected void onPostExecute(Float time) {
        handler.sendMessage(handler.obtainMessage(12, time));
    }
}
