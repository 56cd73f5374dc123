/*
 * Bottom dialog that shows every emoji from EmojiManager as swipeable five-column grid pages, with
 * a radio-button page indicator. Tapping an emoji sends it over BaseSocket in the way chosen by
 * the EmojiType given to newInstance. onCreate reads the type from the arguments. onViewCreated
 * first sizes the indicator, then builds the pages, and the pager listener keeps the checked
 * button and currentPage matched to the visible page. A tap sends the emoji, logs an analytics
 * event for LIVE and VOICE, and closes the dialog.
 */
package com.tg.live.ui.module.voice.df;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.EmojiPanelBinding;
import com.tg.live.entity.EmojiData;
import com.tg.live.entity.ImToUser;
import com.tg.live.entity.RoomUser;
import com.tg.live.manager.EmojiManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.EmojiAdapter;
import com.tg.live.ui.adapter.ViewPagerAdapter;
import com.tg.live.ui.view.EmojiItemDecoration;
import com.tg.live.util.DensityUtil;
import com.zalveren.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EmojiDialogFragment extends BaseDialogFragment {

    /**
     * TO_USER_KEY is written only by the two-argument newInstance and read only in the IM branch.
     */
    private static final String TO_USER_KEY_NAME = "TO_USER_KEY";
    private static final String TYPE_KEY_NAME = "TYPE_KEY";

    /**
     * Emojis per page; in the five-column grid this gives three rows per page.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Page the pager is moved to when renderPages runs; starts at 0 and follows swipes.
     */
    private int currentPage = 0;

    private EmojiType type;

    private EmojiPanelBinding binding;

    public EmojiDialogFragment() {

    }

    public static EmojiDialogFragment newInstance(EmojiType type) {
        EmojiDialogFragment f = new EmojiDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(TYPE_KEY_NAME, type);
        f.setArguments(args);
        return f;
    }

    /**
     * IM dialogs must be built with this overload, because the IM branch of onEmojiClick reads the
     * recipient from TO_USER_KEY.
     */
    public static EmojiDialogFragment newInstance(EmojiType type, RoomUser user) {
        EmojiDialogFragment f = newInstance(type);
        assert f.getArguments() != null;
        f.getArguments().putSerializable(TO_USER_KEY_NAME, user);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance guarantees the arguments exist; a fragment built with the bare
        // constructor has none.
        assert getArguments() != null;
        type = (EmojiType) getArguments().getSerializable(TYPE_KEY_NAME);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            window.setDimAmount(0f);
        }
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.emoji_panel_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<EmojiData.EmojiBean> emojiBeans = EmojiManager.getInstance().getEmojiList();
        updateIndicator(emojiBeans);
        renderPages(emojiBeans);
    }


    private void renderPages(List<EmojiData.EmojiBean> emojiBeans) {
        if (emojiBeans == null) return;
        ViewPager viewPager = binding.emojiPager;
        //提前加载所有表情
        viewPager.setOffscreenPageLimit(10);
        List<ViewGroup> nestedScrollViews = new ArrayList<>();
        // Ceiling division: 31 emojis give 31/15 = 2, and the remainder of 1 adds a page, making
        // 3; 30 emojis give exactly 2.
        int pagerCount = emojiBeans.size() / PAGE_SIZE;
        if (emojiBeans.size() % PAGE_SIZE != 0) {
            pagerCount += 1;
        }
        for (int i = 0; i < pagerCount; i++) {
            nestedScrollViews.add(createPage(emojiBeans, i));
        }
        viewPager.setAdapter(new ViewPagerAdapter(nestedScrollViews, null));
        // The listener is added after this call, so moving to currentPage here does not fire
        // onPageSelected.
        viewPager.setCurrentItem(currentPage, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) binding.radioGroup.getChildAt(position)).setChecked(true);
                currentPage = position;
            }
        });
    }

    private void updateIndicator(List<EmojiData.EmojiBean> emojiBeans) {
        // Null or empty input leaves the indicator as it is; renderPages then builds zero pages
        // for an empty list.
        if (emojiBeans == null || emojiBeans.size() == 0) return;
        int pagerCount = emojiBeans.size() / PAGE_SIZE;
        if (emojiBeans.size() % PAGE_SIZE != 0) {
            pagerCount += 1;
        }
        // Matches the button count to the page count. Surplus buttons are removed at index
        // pagerCount repeatedly, because each removal shifts the next one down: 5 buttons and 3
        // pages removes index 3 twice. Missing buttons are appended.
        int old = binding.radioGroup.getChildCount();
        if (old > pagerCount) {
            for (int i = pagerCount; i < old; i++) {
                binding.radioGroup.removeViewAt(pagerCount);
            }
        } else if (old < pagerCount) {
            for (int i = old; i < pagerCount; i++) {
                RadioButton button = new AppCompatRadioButton(getActivity());
                // The 10dp left padding spaces the indicator buttons apart.
                button.setPadding(DensityUtil.dip2px(getContext(), 10.0F), 0, 0, 0);
                button.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                binding.radioGroup.addView(button, i);
            }
        }
        // Checks the first button, matching a pager that starts on page 0.
        RadioButton checkedButton = (RadioButton) binding.radioGroup.getChildAt(0);
        checkedButton.setChecked(true);
    }

    /**
     * 表情页
     */
    private RecyclerView createPage(List<EmojiData.EmojiBean> beans, int page) {
        Context context = getContext();
        RecyclerView nestedScrollView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_recycleview_scroll, binding.emojiPager, false);
        nestedScrollView.setLayoutManager(new GridLayoutManager(context, 5));
        nestedScrollView.addItemDecoration(new EmojiItemDecoration(getContext()));
        // Every page gets the full list plus its page number, so the tapped emoji must come from
        // emojiAdapter.getEmoji(position), not from beans.get(position).
        EmojiAdapter emojiAdapter = new EmojiAdapter(R.layout.emoji_list_item, page);
        emojiAdapter.setNewData(beans);
        nestedScrollView.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener((adapter, view, position) -> onEmojiClick(emojiAdapter, adapter, view, position));
        return nestedScrollView;
    }

    private void onEmojiClick(EmojiAdapter emojiAdapter, BaseQuickAdapter adapter, View view, int position) {
        EmojiData.EmojiBean emoji = emojiAdapter.getEmoji(position);
        // type must be set from the arguments; a switch on a null enum throws
        // NullPointerException.
        switch (type) {
            case LIVE:
                //视频直播间发言
                MobclickAgent.onEvent(getContext(), "Expression-click");
                BaseSocket.getInstance().videoEmoji(emoji.getId(), emoji.getType(), 0);
                break;
            case VOICE:
                //语音直播间发言
                MobclickAgent.onEvent(getContext(), "voice-Expression-click");
                BaseSocket.getInstance().sendEmoji(AppHolder.getInstance().getUserIdx(), emoji.getId(), emoji.getType(), 0);
                break;
            case IM:
                //私信
                RoomUser roomUser = (RoomUser) getArguments().getSerializable(TO_USER_KEY_NAME);
                // The recipient is sent as the JSON of an ImToUser built from the RoomUser,
                // together with the values 310052 and 3 as written.
                ImToUser userBean = new ImToUser(roomUser);
                //想人家发送表情
                BaseSocket.getInstance().sendMsg(310052, 3, AppHolder.getInstance().getUserIdx(), emoji.getId(), emoji.getType(), JsonUtils.toJson(userBean));
                break;
        }
        // Every tap closes the panel, whatever the type.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }

    public enum EmojiType {
        LIVE, VOICE, IM
    }

}
