/*
 * Dialog that fills three suggestion slots, each either an anchor from the server's one-to-one
 * home list or a room from AppHolder.anchorList. onCreate reads fromOneChat, which decides whether
 * hint views show and how tall the content is. onViewCreated then starts loadHomeList. Success
 * stores the list and failure keeps the previous one, and both end in refreshItems, which builds
 * entities and either fills the slots or dismisses. Tapping a slot opens anchor detail or a room
 * according to the entry's type; the share button posts EventChatCard(1).
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.CommentsOverLayoutBinding;
import com.tg.live.entity.CommentsOverEntity;
import com.tg.live.entity.ListBean;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventChatCard;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.ui.activity.AnchorDetailActivity;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtil;

import rxhttp.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentsOverDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private CommentsOverLayoutBinding binding;

    /**
     * The last list received from the server; null until a request succeeds.
     */
    private List<ListBean> listBeans;

    /**
     * Server entries come first, then local anchors; only indexes 0 to 2 are ever shown.
     */
    private List<CommentsOverEntity> entities = new ArrayList<>();

    /**
     * Slot i in both arrays displays entities.get(i).
     */
    private CircleImageView[] avatarViews;
    private TextView[] videoTexts;

    /**
     * Stays false when no arguments were set.
     */
    private boolean fromOneChat;

    public static CommentsOverDialogFragment newInstance() {
        return new CommentsOverDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.comments_over_layout, container, false);
        binding.setClickHandler(this);

        // A window feature has to be requested before the dialog's content is set, which is why
        // this is done while the view is being created.
        if (getDialog() != null && isAdded()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        avatarViews = new CircleImageView[]{binding.avatar1, binding.avatar2, binding.avatar3};
        videoTexts = new TextView[]{binding.videoText1, binding.videoText2, binding.videoText3};

        // Outside a one-to-one chat both hints are hidden and the content height is fixed at
        // 230dp.
        if (!fromOneChat) {
            binding.hintView1.setVisibility(View.GONE);
            binding.hintView2.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(230);
            binding.contentLayout.setLayoutParams(layoutParams);
        }

        loadHomeList();
    }

    private void loadHomeList() {
        // Only page 1 with type 0 is requested, which is enough to fill three slots.
        RxHttp request = RxHttp.postForm("/OnetoOne/GetOnetoOneHomeList_V2");
        request.setDomainToMainIfAbsent();
        request.add("viplevel", AppHolder.getInstance().userInfo.getLevel());
        request.add("grade", AppHolder.getInstance().userInfo.getGradeLevel());
        request.add("type", 0);
        request.add("useridx", AppHolder.getInstance().getUserIdx());
        request.add("page", 1);
        // RxLife.asOnMain delivers results on the main thread and drops the subscription with this
        // fragment's lifecycle.
        request.asResponsePageList(ListBean.class).onErrorResumeNext(new ErrorResumeFunction<>())
                .as(RxLife.asOnMain(this))
                .subscribe(this::onListLoaded, this::onLoadError);
    }

    private void onListLoaded(PageList<ListBean> listBeanPageList) {
        if (!isContextAlive()) dismissAllowingStateLoss();
        listBeans = listBeanPageList.getList();
        refreshItems();
    }

    /**
     * listBeans is left unchanged, so refreshItems uses an earlier result or none at all.
     */
    private void onLoadError(Throwable throwable) {
        if (!isContextAlive()) dismissAllowingStateLoss();
        refreshItems();
    }

    private boolean isContextAlive() {
        return isAdded() && getActivity() != null;
    }

    private void refreshItems() {
        // Cleared on every call so that repeated loads don't append duplicates.
        entities.clear();

        if (listBeans != null && listBeans.size() > 0) {
            for (ListBean listBeanTmp : listBeans) {
                entities.add(new CommentsOverEntity(listBeanTmp, null, 1));
            }
        }

        List<RoomHome> anchorList = AppHolder.anchorList;
        // Local anchors are added only when the server gave fewer than three, and then all of them
        // are appended. For example, 1 server entry and 5 anchors make 6 entries, and the slots
        // show the server entry, anchor 1 and anchor 2.
        if (entities.size() < 3 && anchorList != null && anchorList.size() > 0) {

            for (RoomHome anchor : anchorList) {
                entities.add(new CommentsOverEntity(null, anchor, 2));
            }
        }

        // With too few entries the dialog closes without showing, for example 2 server entries and
        // an empty anchorList.
        if (entities.size() < 3) {
            dismissAllowingStateLoss();
            return;
        }

        // Type 1 entries use the ListBean image and the anchor_video text; type 2 entries use the
        // RoomHome head and look_anchor.
        for (int i = 0; i < 3; i++) {
            if (entities.get(i).getFromAnchor() == 1) {
                avatarViews[i].setImage(entities.get(i).getListBean().getImgurl());
                videoTexts[i].setText(R.string.anchor_video);
            } else {
                avatarViews[i].setImage(entities.get(i).getRoomHome().getHeadImg());
                videoTexts[i].setText(R.string.look_anchor);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        fromOneChat = getArguments().getBoolean("fromOneChat");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) return;
        if (!isContextAlive()) return;
        final Window window = dialog.getWindow();
        if (window == null) return;
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed 290dp width, centred, height following the content; the transparent background
        // lets the layout's own shape show.
        attributes.width = ScreenUtil.dp2px(290);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                dismissAllowingStateLoss();
                // The dialog closes before the event is posted.
                EventBus.getDefault().post(new EventChatCard(1));
                break;
            // The head image and the video text of a slot both lead to the same index.
            case R.id.iv_head1:
            case R.id.tv_video1:
                onItemClicked(0);
                break;
            case R.id.iv_head2:
            case R.id.tv_video2:
                onItemClicked(1);
                break;
            case R.id.iv_head3:
            case R.id.tv_video3:
                onItemClicked(2);
                break;
            default:
                break;
        }
    }

    private void onItemClicked(int index) {
        // Ignores indexes past the three slots or past the number of entries.
        if (index > 2) return;
        if (index > entities.size() - 1) return;
        if (entities.get(index).getFromAnchor() == 1) {
            openAnchorDetail(entities.get(index).getListBean().getUseridx());
        } else {
            openRoom(entities.get(index).getRoomHome());
        }
        // Closes after either navigation.
        dismissAllowingStateLoss();
    }

    private void openRoom(RoomHome anchor) {
        RoomNavigator.openRoomHome(getActivity(), anchor);
    }

    private void openAnchorDetail(int anchorIdx) {
        if (getActivity() == null) {
            dismissAllowingStateLoss();
        }

        Intent intent = new Intent(getActivity(), AnchorDetailActivity.class);
        intent.putExtra("anchorIdx", anchorIdx);
        startActivity(intent);
        // Finishes the host activity after starting the detail screen.
        getActivity().finish();
    }
}
