/*
 * Runs a network diagnostic shown in one text view: a header with app and device details, a public
 * IP lookup, then pings of four service hosts one after another. Pings are chained: each success
 * or error callback advances currentIndex and calls checkNextHost, so the next ping starts only
 * after the previous one ends. When the index reaches the host count, the index is reset to 0 and
 * an end marker is written. The IP lookup fills the blank header labels later by text replacement.
 */
package com.tg.live.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.entity.NetIp;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.PingClient;

import java.util.ArrayList;
import java.util.List;

public class NetWorkCheckActivity extends BaseActivity {

    private TextView infoView;
    /**
     * Host names taken from four API base URLs, in the order they are pinged.
     */
    private List<String> hosts = new ArrayList<>();
    private StringBuilder logBuilder = new StringBuilder();
    /**
     * Position of the host being pinged; reset to 0 at the end so a new check starts from the
     * first host.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_check);
        infoView = findViewById(R.id.tv_info);
        setTitle("网络检测");

        hosts.add(Uri.parse(ApiUrls.mobileHost).getHost());
        hosts.add(Uri.parse(ApiUrls.roomHost).getHost());
        hosts.add(Uri.parse(ApiUrls.payHost).getHost());
        hosts.add(Uri.parse(ApiUrls.yuebaHost).getHost());
        startCheck();
    }

    private void startCheck() {
        logBuilder.setLength(0);
        logBuilder.append("-----------开始检测-----------\n");
        appendDeviceInfo();
        // The lookup is asynchronous; the header already holds the empty IP and carrier labels
        // that onPublicIpLoaded fills in.
        loadPublicIp();
        infoView.setText(logBuilder.toString());
        checkNextHost();
    }

    private void checkNextHost() {
        if (currentIndex < hosts.size()) {
            String host = hosts.get(currentIndex);
            // Progress as position and total, e.g. "2/4" while the second of four hosts is pinged.
            infoView.append("\n" + (currentIndex + 1) + "/" + hosts.size());
            infoView.append("-----------" + host);
            PingClient.ping(host).as(RxLife.asOnMain(this))
                    .subscribe(this::onPingSuccess, throwable -> onPingError(host, throwable));
        } else {
            currentIndex = 0;
            infoView.append("\n-----------检测结束-----------");
        }
    }

    /**
     * Logs the string emitted by the ping, then moves on to the next host.
     */
    private void onPingSuccess(String host) throws Exception {
        infoView.append("\n" + host);
        currentIndex++;
        checkNextHost();
    }

    /**
     * Moves on to the next host, so later hosts are still pinged after a failure.
     */
    private void onPingError(String host, Throwable error) throws Exception {
        infoView.append("\nping " + host + " 异常");
        currentIndex++;
        checkNextHost();
    }

    /**
     * Version name and code are written as literals, not read from the installed package.
     */
    private void appendDeviceInfo() {
        logBuilder.append("\n应用名称:")
                .append(getString(R.string.app_name))
                .append("_")
                .append(ChannelUtils.getChannelName())
                .append("_")
                .append("com.Zalveren.ChatRoom")
                .append("\n应用版本:")
                .append("6.0.3")
                .append("(")
                .append(603)
                .append(")")
                .append("\n设备型号:")
                .append(Build.BRAND)
                .append(" ")
                .append(Build.MODEL)
                .append("\n系统版本:")
                .append(Build.VERSION.SDK_INT)
                .append("(").append(Build.VERSION.RELEASE).append(")")
                .append("\n网络类型:")
                .append(NetworkUtils.getNetworkTypeName())
                .append("\n本机IP1:")
                .append(NetworkUtils.getIpAddress(true))
                .append("\n本机外网IP:")
                .append("\n运营商:")
                .append("\n");
    }

    private void loadPublicIp() {
        RxHttp.get(ApiUrls.ipLookupUrl)
                .asClass(NetIp.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onPublicIpLoaded, throwable -> { });
    }

    /**
     * Rebuilds the text from what the view already shows, so ping lines appended before the reply
     * are kept; String.replace fills every occurrence of each label.
     */
    private void onPublicIpLoaded(NetIp ip) throws Exception {
        String address = ip.getIp();
        String carrier = ip.getAddr();
        String log = infoView.getText().toString()
                .replace("本机外网IP:", "本机外网IP:" + address)
                .replace("运营商:", "运营商:" + carrier);
        infoView.setText(log);
    }
}
