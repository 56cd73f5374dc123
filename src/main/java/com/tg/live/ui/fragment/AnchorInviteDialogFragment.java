/*
 * A centred, undimmed dialog that recommends a room based on the device location. onCreateView
 * inflates the binding and starts a request that sends the last known longitude and latitude with
 * the user index. The reply fills the view and is kept for the OK button, and any error dismisses
 * the dialog. OK records an analytics event, clears AppHolder.voiceOnlineList and opens the
 * recommended room; refuse only dismisses.
 */
package com.tg.live.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.AnchorInviteBinding;
import com.tg.live.entity.AnchorInvite;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.LocationHelper;
import com.tg.live.util.RoomNavigator;
import com.tg.live.crypto.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

public class AnchorInviteDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private AnchorInviteBinding binding;
    private AnchorInvite invite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog exists, so the fragment applies it when it creates
        // the dialog.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows centred at a fixed 265 by 298 dp; the dim amount of 0 then keeps the screen behind
        // fully visible.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(265), DensityUtil.dp2px(298));
        Window window = getDialog().getWindow();
        if (window != null)
            window.setDimAmount(0f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.anchor_invite_dialog, container, false);
        binding.setClickListener(this);
        // The request starts before the view is returned. Its handlers use binding, assigned just
        // above, and RxLife ties the subscription to this fragment's lifecycle.
        loadRecommendation();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refuse:
                dismissDialog();
                break;

            case R.id.btn_ok:
                MobclickAgent.onEvent(getContext(), "room_recommend_click");
                AppHolder.voiceOnlineList = null;
                // invite is the reply stored by onInviteLoaded. dismissAllowingStateLoss avoids
                // the state-loss exception if the activity saves its state while navigating.
                RoomNavigator.openAnchorInviteRoom(getActivity(), invite);
                dismissAllowingStateLoss();
                break;
        }
    }

    private void loadRecommendation() {
        LocationHelper locationHelper = new LocationHelper(getContext());
        locationHelper.initLocationManager();
        Location location = locationHelper.getLastLocation();

        RxHttp.get("/live/GetLoginRecommend.aspx")
                .setDomainToRoomIfAbsent()
                .add("xpoint", location != null ? location.getLongitude() : 0.0d)
                .add("ypoint", location != null ? location.getLatitude() : 0.0d)
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponse(AnchorInvite.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(response -> onInviteLoaded((AnchorInvite) response),
                        error -> onLoadError((Throwable) error));
    }

    /**
     * Reveals the content, then fills avatar, label, address and nickname. The address row is
     * hidden only when the address equals the empty string; a null address takes the visible
     * branch.
     */
    private void onInviteLoaded(AnchorInvite invite) throws Exception {
        this.invite = invite;
        binding.content.setVisibility(View.VISIBLE);
        binding.ivHead.setImage(invite.getHeadimg());
        binding.tvLabel.setText(StringUtils.toDisplayText(invite.getLable()));
        if (!"".equals(invite.getAddress())) {
            binding.tvAddress.setVisibility(View.VISIBLE);
            binding.tvAddress.setText(invite.getAddress());
        } else {
            binding.tvAddress.setVisibility(View.GONE);
        }
        binding.tvNickname.setText(StringUtils.toDisplayText(invite.getNickname()));
    }

    /**
     * Any error from the request closes the dialog, so no empty card is left showing.
     */
    private void onLoadError(Throwable error) {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface AnchorInviteListener {
        void onInvite();
    }

}
