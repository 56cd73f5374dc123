/*
 * Shows a web page of an anchor's charm ranking inside a header with a back button, with the
 * page's script able to call into the app. setUserInfo supplies the title name and the page
 * address, so it has to run before onViewCreated builds the header and loads the page. The page
 * reaches the app through a bridge object named "android", which opens a user card dialog, opens
 * live rooms or launches a game. A back click asks the host activity to pop this screen.
 */
package com.tg.live.ui.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.AnchorFansBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.RoomHome;
import com.tg.live.manager.GameLauncher;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.ApiUrls;
import com.tg.live.ui.activity.AnchorDetailActivity;

public class AnchorFansListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both stay null until setUserInfo is called, and setupWebView loads whatever fansUrl holds at
     * that moment.
     */
    private String fansUrl, charmName;
    private AnchorFansBinding binding;

    private void setupHeader() {
        int desColor = Color.argb(255, 128, 118, 108);
        binding.header.ivBack.setColorFilter(desColor);
        binding.header.ivRight.setVisibility(View.INVISIBLE);
        binding.header.ivShare.setVisibility(View.INVISIBLE);
        binding.header.tvTitle.setText(getString(R.string.user_charm_rank, charmName));
        binding.header.tvTitle.setTextColor(getResources().getColor(R.color.grey_33));
    }

    /**
     * The ranking address is derived from the anchor index, for example anchorIdx 1024 gives
     * buildWebUrl("/Rank/GlamourList") followed by "?useridx=1024".
     */
    public void setUserInfo(int anchorIdx, String charmName) {
        this.charmName = charmName;
        fansUrl = ApiUrls.buildWebUrl("/Rank/GlamourList") + "?useridx=" + anchorIdx;
    }

    @Override
    public void onClick(View v) {
        // The host is cast to AnchorDetailActivity, so this fragment must only be placed in that
        // activity. Any view routed here by the layout pops back.
        if (getActivity() != null) {
            ((AnchorDetailActivity) getActivity()).popBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.anchor_fans_layout, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Being offline only shows a toast, and the page load below is still attempted.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(R.string.network_error);
        }
        setupHeader();
        setupWebView();
    }

    private void setupWebView() {
        com.tencent.smtt.sdk.WebSettings settings = binding.webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to run its script and call the bridge registered
        // below.
        settings.setJavaScriptEnabled(true);
        // Keeps the default user agent and appends an app and package marker, so the page can tell
        // it runs inside this app.
        settings.setUserAgentString(buildUserAgent(settings));
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // Page script reaches the JsBridge methods through the global name "android".
        binding.webView.addJavascriptInterface(new JsBridge(), "android");
        binding.webView.loadUrl(fansUrl);
        binding.webView.setWebViewClient(new AnchorFansWebViewClient(this));
    }

    private String buildUserAgent(com.tencent.smtt.sdk.WebSettings ws) {
        return ws.getUserAgentString() + " app/exampleandroid mobile/Android packageid/com.example.liveapp";
    }

    public class JsBridge {
        @JavascriptInterface
        public void showUserCard(int userIdx) {
            Fragment fragment = new UserDialogFragment();
            Bundle args = new Bundle();
            args.putInt("dialog_idx", userIdx);
            args.putBoolean("dialog_is_room", false);
            fragment.setArguments(args);
            // The child fragment manager ties the dialog to this fragment. commitAllowingStateLoss
            // lets the commit go through even after the state has been saved.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(fragment, "dialog_user_fragment");
            transaction.commitAllowingStateLoss();
        }

        @JavascriptInterface
        public void enterRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
            RoomHome room = new RoomHome();
            room.setRoomId(roomId);
            room.setServerId(serverId);
            room.setUserIdx(userIdx);
            room.setVideoType(videoType);
            room.setHeadImg(headImg);
            RoomNavigator.openRoomActivity(getActivity(), room);
        }

        @JavascriptInterface
        public void enterRoom(int serverId) {
            RoomNavigator.fetchAndOpenUserRoom(getActivity(), serverId);
        }

        @JavascriptInterface
        public void gotoRoom(int serverId) {
            RoomNavigator.fetchAndOpenUserRoom(getActivity(), serverId);
        }

        @JavascriptInterface
        public void getGameInfo(int gameId) {
            GameLauncher.launchGame(getActivity(), gameId);
        }
    }
}
