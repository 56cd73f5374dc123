/*
 * Builds a debug settings screen from the debug_setting preference resource and points the shared
 * BaseSocket at a custom server. The stored IP and port are read into fields once, when the
 * preferences are created, and the change listeners keep those fields current. Toggling the
 * debug-socket switch, or editing the IP or port while that switch is stored as on, calls
 * reconnectSocket. reconnectSocket pushes the switch state, host and port to BaseSocket and then
 * closes the socket.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.PreferenceFragmentCompat;

import com.Zalveren.ChatRoom.R;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.NetWorkCheckActivity;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;

public class MiaoDebugFragment extends PreferenceFragmentCompat {

    /**
     * Host and port that reconnectSocket uses when no custom value is stored or entered.
     */
    public static final int DEFAULT_PORT = 9007;
    public static final String DEFAULT_IP = "203.0.113.10";

    /**
     * These keys are used both to look up the preferences and to read their stored values through
     * SpUtil.
     */
    public static final String DEBUG_SOCKET_KEY = "debug_socket";
    public static final String CUSTOM_IP_KEY = "custom_ip";
    public static final String CUSTOM_PORT_KEY = "custom_port";

    /**
     * Latest IP and port text, null until a value is stored or entered; both are passed on every
     * reconnect so that changing one keeps the other.
     */
    private String customIp;
    private String customPort;

    public static MiaoDebugFragment newInstance(){
        Bundle args = new Bundle();

        MiaoDebugFragment fragment = new MiaoDebugFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.debug_setting);
        customIp = SpUtil.getString(CUSTOM_IP_KEY, null);
        customPort = SpUtil.getString(CUSTOM_PORT_KEY, null);

        findPreference("channel").setSummary(ChannelUtils.getChannelName());

        findPreference("network_check").setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), NetWorkCheckActivity.class));
            // Returning false lets the preference's default click handling run as well.
            return false;
        });

        findPreference(DEBUG_SOCKET_KEY).setOnPreferenceChangeListener((preference, newValue) -> {
            Boolean newBoolean = (Boolean) newValue;
            reconnectSocket(newBoolean, customIp, customPort);
            return true;
        });

        findPreference(CUSTOM_IP_KEY).setOnPreferenceChangeListener((preference, newValue) -> {
            customIp = (String) newValue;
            // The new IP is not stored yet when this listener runs, so the switch state is read
            // from SpUtil and the IP from newValue.
            if (SpUtil.getBoolean(DEBUG_SOCKET_KEY, false)) {
                reconnectSocket(true, customIp, customPort);
            }
            return true;
        });

        findPreference(CUSTOM_PORT_KEY).setOnPreferenceChangeListener((preference, newValue) -> {
            // isDigitsOnly is true for an empty string, so clearing the port is accepted and
            // reconnectSocket then uses DEFAULT_PORT; returning false rejects the edit and keeps
            // the stored port.
            if (!TextUtils.isDigitsOnly((String) newValue)) {
                ToastUtils.showText("输入纯数字");
                return false;
            }
            customPort = (String) newValue;
            if (SpUtil.getBoolean(DEBUG_SOCKET_KEY, false)) {
                reconnectSocket(true, customIp, customPort);
            }
            return true;
        });

    }

    private void reconnectSocket(boolean enable, String customIp, String customPort) {
        // The switch state, host and port are all set before closeSocket runs last; for example,
        // an empty customPort sends 9007.
        BaseSocket.getInstance().switchIP(enable);
        if (!TextUtils.isEmpty(customIp)) {
            BaseSocket.getInstance().customIP(customIp);
        } else {
            BaseSocket.getInstance().customIP(DEFAULT_IP);
        }
        if (!TextUtils.isEmpty(customPort)) {
            BaseSocket.getInstance().customPort(Integer.parseInt(customPort));
        } else {
            BaseSocket.getInstance().customPort(DEFAULT_PORT);
        }
        BaseSocket.getInstance().closeSocket();
    }
}
