/*
 * Shows the pre-broadcast panel as a dialog where the user picks at most one share target, toggles
 * location sharing and opens beauty settings. The start button hands both choices to a
 * LivePreviewActions presenter. Every click from the data-bound layout arrives in onClick, which
 * either changes local state or calls the presenter. The share choice lives in selectedShareIndex
 * and is drawn on five icons through the parallel shareImageViews, imgDisable and imgClick arrays,
 * so those arrays must keep the same order. setPresenter has to be called before start, beauty or
 * exit is clicked, because those cases call the presenter directly.
 */
package com.tg.live.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.FragmentLivePreviewBinding;
import com.tg.live.listener.LivePreviewActions;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.ui.df.BeautyFragment;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.PermissionChecker;
import com.tg.live.util.ToastUtils;

import java.util.List;

public class LivePreviewDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentLivePreviewBinding binding;
    private LivePreviewActions presenter;

    /**
     * Slot i holds the icon for share index i + 1, so slot 0 is wechat and slot 4 is weibo; the
     * slots are filled in onViewCreated once the binding exists.
     */
    private ImageView[] shareImageViews = new ImageView[5];
    private int[] imgDisable;
    private int[] imgClick;

    /**
     * Starts with moments chosen; 0 means no share target, and 1 to 5 map to slots 0 to 4 of the
     * icon arrays.
     */
    private int selectedShareIndex = 2;//0-none,1-wechat.2-moments3-qq,4-qzone,5-weibo
    /**
     * Whether location sharing is on; it is passed to onStartLive and drawn by updateLocalIcon.
     */
    private boolean isLocalClick = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays follow the shareImageViews order, so one index picks the view, its idle icon
        // and its selected icon.
        imgDisable = new int[]{R.drawable.start_share_weixin_disable, R.drawable.start_share_friend_disable, R.drawable.start_share_qq_disable, R.drawable.start_share_qzone_disable, R.drawable.start_share_weibo_disable,};
        imgClick = new int[]{R.drawable.start_share_weixin, R.drawable.start_share_friend, R.drawable.start_share_qq, R.drawable.start_share_qzone, R.drawable.start_share_weibo,};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_preview, container, false);
        binding.setListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DensityUtil.setupWindow(getDialog().getWindow());

        // The binding's image names do not follow share order; this mapping ties each share index
        // to its icon view.
        shareImageViews[0] = binding.fifthImage;
        shareImageViews[1] = binding.thirdImage;
        shareImageViews[2] = binding.fourthImage;
        shareImageViews[3] = binding.seventhImage;
        shareImageViews[4] = binding.sixthImage;
        // Draws the location icon from the current flag, which starts off.
        updateLocalIcon(isLocalClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_beauty_face:
                // 美颜
                binding.groupId.setVisibility(View.GONE);
                // The preview controls stay hidden while the beauty panel is open and are shown
                // again by its close listener, whatever string that listener passes.
                BeautyFragment beautyFragment = new BeautyFragment();
                beautyFragment.showDialog(getChildFragmentManager());
                beautyFragment.setOnCloseListener(s -> {
                    showBeautyFaceButton(s);
                });
                break;
            // Passes the chosen share index (0 for none) and the location flag to the presenter.
            case R.id.start:
                // 开播
                presenter.onStartLive(selectedShareIndex, isLocalClick);
                break;
            // Each share button passes its 1-based index; tapping the target that is already
            // chosen clears the choice.
            case R.id.moments:
                // 分享
                selectShare(2);
                break;
            case R.id.wechat:
                selectShare(1);
                break;
            case R.id.qq:
                selectShare(3);
                break;
            case R.id.zone:
                selectShare(4);
                break;
            case R.id.weibo:
                selectShare(5);
                break;
            case R.id.local:
                // 定位
                if (PermissionChecker.hasFineLocationPermission(getContext())){
                    toggleLocalShare();
                }
                else {
                    PermissionRequest.with(getContext())
                            .showRationale(true)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .onGranted(this::onLocationGranted)
                            .onDenied(LivePreviewDialogFragment::showLocationSettingsTip)
                            .request();
                }
                break;
            case R.id.beauty:
                // 美颜
                presenter.onBeautyClick();
                break;
            case R.id.exit:
                // 退出
                presenter.onExitClick();
                break;
            default:
                break;
        }
    }

    private void onLocationGranted(List<String> list) {
        toggleLocalShare();
    }

    private static void showLocationSettingsTip(List<String> list) {
        ToastUtils.showText("请前往手机权限设置开启定位信息");
    }

    private void showBeautyFaceButton(String s) {
        binding.groupId.setVisibility(View.VISIBLE);
    }

    private void toggleLocalShare() {
        isLocalClick = !isLocalClick;
        updateLocalIcon(isLocalClick);
    }

    /**
     * Resets the current icon to its idle image first, then either clears the choice when the same
     * index is tapped again or selects and highlights the new one. Example: with moments (2)
     * chosen, tapping wechat (1) idles slot 1 and highlights slot 0; tapping wechat again idles
     * slot 0 and sets the index to 0.
     */
    private void selectShare(int idx) {
        // Index 0 has no icon, so the reset is skipped when nothing is chosen.
        if (selectedShareIndex != 0 && selectedShareIndex <= 5) {
            shareImageViews[selectedShareIndex - 1].setImageResource(imgDisable[selectedShareIndex - 1]);
        }

        if (idx == selectedShareIndex) {
            selectedShareIndex = 0;
            return;
        }
        selectedShareIndex = idx;
        shareImageViews[idx - 1].setImageResource(imgClick[idx - 1]);
    }

    private void updateLocalIcon(boolean isSelected){
        if (isSelected)
            binding.secondImage.setImageResource(R.drawable.start_share_local_click);
        else
            binding.secondImage.setImageResource(R.drawable.start_share_local_click_disable);
    }

    public void setPresenter(LivePreviewActions presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Pressing back on this dialog finishes the host activity as well as closing the dialog,
        // so leaving the preview also leaves the screen.
        return new Dialog(getActivity(), R.style.ActivityDialog_MainDialog) {
            @Override
            public void onBackPressed() {
                getActivity().finish();
                super.onBackPressed();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
