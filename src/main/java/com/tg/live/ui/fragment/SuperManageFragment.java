/*
 * Shows a live room's diagnostic details in a dialog that covers most of the screen: proxy, room,
 * transfer and user addresses, product, client system, version and phone, anchor and room ids, and
 * the current stream address. setManageBox must be called before the dialog is shown, or it
 * dismisses itself when its view is created. The ids come from arguments. The stream address
 * follows RoomManager's status LiveData while the fragment lives, and outside code can set the two
 * location labels once the views exist.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.SuperManageBox;
import com.tg.live.manager.RoomManager;
import com.tg.live.ui.view.InputIpDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperManageFragment extends DialogFragment implements View.OnClickListener {

    private TextView idLabel, roomLabel, systemLabel, versionLabel;
    private SuperManageBox manageBox;
    private TextView flvAddressView;
    private TextView phoneLabel;
    private int anchorId;

    private int roomId;
    /**
     * Filled by setManageBox from the ';'-separated anchor IP string. Each call appends, so
     * entries pile up if the box is set more than once.
     */
    private List<String> anchorIps = new ArrayList<>();
    private TextView proxyIpLabel;
    private TextView serverLocationView, anchorLocationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_super_manager, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_user_dialog));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // manageBox is set only through setManageBox; if it is missing when the view is created,
        // the dialog closes itself here.
        if (manageBox == null) {
            dismiss();
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When arguments exist, both keys must hold Integer values, because the cast unboxes
            // them.
            anchorId = (int) arguments.get("super_anchor_id");
            roomId = (int) arguments.get("super_room_id");
        }
        ((TextView) view.findViewById(R.id.label1)).setText(manageBox.getProxyIP());
        ((TextView) view.findViewById(R.id.label2)).setText(manageBox.getRoomIP());
        ((TextView) view.findViewById(R.id.label3)).setText(manageBox.getTransIP());
        ((TextView) view.findViewById(R.id.label4)).setText(manageBox.getUserIP());
        ((TextView) view.findViewById(R.id.label6)).setText(manageBox.getProduct());

        versionLabel = view.findViewById(R.id.label7);
        phoneLabel = view.findViewById(R.id.label_phone);
        idLabel = view.findViewById(R.id.label_id);
        roomLabel = view.findViewById(R.id.label_room);
        serverLocationView = view.findViewById(R.id.label_server_location);
        anchorLocationView = view.findViewById(R.id.anchor_ip_location);
        systemLabel = view.findViewById(R.id.label8);
        flvAddressView = view.findViewById(R.id.tv_flv_address);
        view.findViewById(R.id.input_ip).setOnClickListener(this);

        // bindInfo needs the labels found above and the anchorId and roomId read from arguments.
        bindInfo();
        // Observing with the fragment as owner stops the updates once it is destroyed.
        RoomManager.getInstance().getStatusLiveData().observe(this, this::setFlvAddress);
    }

    private void setFlvAddress(String flv) {
        flvAddressView.setText(flv);
    }

    private void bindInfo() {

        idLabel.setText(String.valueOf(anchorId));
        roomLabel.setText(String.valueOf(roomId));

        // A missing operator or client type becomes "-1", so the parse below gets a number and
        // "-1" falls through to the "no system" label.
        if (manageBox.getOperator() == null) {
            manageBox.setOperator("-1");
        }
        if (manageBox.getClientType() == null) {
            manageBox.setClientType("-1");
        }


        // Client type codes 3, 9 and 8 map to PC, Android and iOS; any other number shows the
        // unknown label. A non-numeric string makes parseInt throw.
        int type = Integer.parseInt(manageBox.getClientType());

        String system;
        switch (type) {
            case 3:
                system = getString(R.string.system_pc);
                break;
            case 9:
                system = getString(R.string.system_android);
                break;
            case 8:
                system = getString(R.string.system_ios);
                break;
            default:
                system = getString(R.string.system_no);
                break;
        }
        systemLabel.setText(system);

        String version = manageBox.getVersion();
        // The version text is split at the first ';': "2.1;Pixel 5" shows "2.1" as the version and
        // "Pixel 5" as the phone. Without a ';' the whole string is shown and the phone label
        // keeps its layout text.
        if (version != null && !"".equals(version) && version.contains(";")) {
            String v = version.substring(0, version.indexOf(";"));
            String phone = version.substring(version.indexOf(";") + 1, version.length());
            versionLabel.setText(v);
            phoneLabel.setText(phone);
        } else {
            versionLabel.setText(version);

        }

    }

    public void setManageBox(SuperManageBox manageBox) {
        this.manageBox = manageBox;
        // A null IP string becomes ";", which split turns into an empty array, so no addresses are
        // added.
        if (manageBox.getAnchorIps() == null) {
            manageBox.setAnchorIps(";");
        }
        String[] ips = manageBox.getAnchorIps().split(";");
        anchorIps.addAll(Arrays.asList(ips));
    }

    /**
     * Calls made before onViewCreated are dropped, because the views have not been looked up yet.
     */
    public void setServerLocation(String location) {
        if (serverLocationView != null) {
            serverLocationView.setText(location);
        }
    }

    public void setAnchorLocation(String location) {
        if (anchorLocationView != null) {
            anchorLocationView.setText(location);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_ip:
                InputIpDialog dialog = new InputIpDialog(getActivity());
                dialog.show();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sets the window to 85% of screen width and 90% of height; a 1080×1920 screen gives
            // 918×1728 pixels.
            int width = (int) (dm.widthPixels * 0.85);
            int height = (int) (dm.heightPixels * 0.9);
            dialog.getWindow().setLayout(width, height);
        }
    }
}
