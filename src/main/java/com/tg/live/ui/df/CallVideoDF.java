/*
 * Bottom-sheet dialog that lists call gift and chat-card options in a horizontal RecyclerView and
 * reports the user's pick through SelectionListener. onCreate loads the option list from
 * CallSessionManager according to the "isAdd" argument. onViewCreated marks item 1 as default,
 * styles the header and the auto-open indicator, and wires item clicks to onItemSelected.
 * Selection takes two steps: the first tap only highlights, and any later tap highlights and also
 * calls confirmSelection, which fires the listener for the current item and dismisses. Highlight
 * state lives in selectedView, selectedItem, selectedGift, giftImage and selectedPosition, which
 * onItemSelected reads to restyle the previous card before it stores the new one.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.graphics.Color;
import androidx.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.zalveren.album.ImageLoader;
import com.tg.live.databinding.CallVideoBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.Anchor1V1ConfigList;
import com.tg.live.entity.ChatCardList;
import com.tg.live.entity.ConfigMultipleInfo;
import com.tg.live.manager.CallSessionManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.im.db.ChatDbManager;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.SpUtil;
import com.tg.live.ui.adapter.CallGiftAdapter;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SmoothLinearLayoutManager;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CallVideoDF extends BaseDialogFragment {

    /**
     * Callback for a confirmed choice. Gift items (item type 1) report the gift id and duration
     * from the gift config, and all other items report the chat card's id and card time.
     */
    public interface SelectionListener {
        void onGiftSelected(int giftid, int duration);

        void onChatCardSelected(int cardid, int duration);
    }

    /**
     * Options shown by the adapter. It is set only in onCreate and stays null when the fragment
     * has no arguments, and updateDefaultSelection rewrites the default flags of its entries.
     */
    private List<ConfigMultipleInfo> configList;
    /**
     * Row view currently styled as selected; it is restyled to unselected when another position is
     * picked.
     */
    View selectedView;
    private ConfigMultipleInfo selectedItem;
    private Anchor1V1ConfigList.ListBean selectedGift;
    /**
     * Position of the highlighted row, -1 until the first tap. onItemSelected compares against it
     * so that re-tapping the same row skips the unselect step.
     */
    private int selectedPosition = -1;
    /**
     * Copied from hasClicked at each tap, so it is false for the first tap and true for every
     * later one; confirmSelection acts only when it is true.
     */
    private boolean hasPendingSelection;
    private String headUrl;
    private boolean addMode;
    CallVideoBinding binding;

    /**
     * Image view of the last highlighted gift card; it is reloaded with the gift's static image
     * when that card is unselected.
     */
    private PhotoView giftImage;
    private boolean hasClicked;
    private SelectionListener selectionListener;

    /**
     * Clears the default flag on every entry and then sets it on index, and only when size >
     * index. With three entries and index 1, only entry 1 ends up default. With one entry and
     * index 1 nothing changes, a null list is ignored, and a negative index clears them all.
     */
    private void updateDefaultSelection(int index) {
        if (configList != null && configList.size() > index) {
            for (int i = 0; i < configList.size(); i++) {
                configList.get(i).setDefault(false);
                if (i == index) {
                    configList.get(i).setDefault(true);
                }
            }
        }
    }

    /**
     * Returns the first attached child whose horizontal span, from getLeft to getLeft plus width,
     * contains x with both ends inclusive, or null. x is in the RecyclerView's own coordinates and
     * only children currently laid out are checked: a child at left 300 with width 200 matches x
     * from 300 to 500.
     */
    public View findChildAt(int x) {
        int count = binding.rvConfig.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = binding.rvConfig.getChildAt(i);
            int left = child.getLeft();
            int right = child.getWidth() + left;
            if (x >= left && x <= right) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the method returns before loading configList, leaving it null.
        if (getArguments() == null) return;
        Bundle bundle = getArguments();
        headUrl = bundle.getString("head");
        addMode = bundle.getBoolean("isAdd");
        // isAdd true selects the call configs and false the add-time configs; onViewCreated uses
        // the same flag to choose the header.
        if (addMode) {
            configList = CallSessionManager.getInstance().getCallConfigs();
        } else {
            configList = CallSessionManager.getInstance().getAddTimeConfigs();
        }
        if (configList != null && configList.size() <= 0) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Opening the panel clears the new-chat-card flag in preferences and the unread chat-card
        // count in the database, then posts MessageRedHotEvent on the default EventBus so its
        // subscribers are notified.
        binding = DataBindingUtil.inflate(inflater, R.layout.call_video_df, container, false);
        SpUtil.putBoolean("has_new_chatcard", false);
        ChatDbManager.getInstance().resetChatCardUnread();
        EventBus.getDefault().post(new MessageRedHotEvent());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each guard returns before sizing, so without a dialog, activity or window the default
        // window layout is kept.
        Dialog dialog = getDialog();
        if (dialog == null) return;
        if (getActivity() == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams p = window.getAttributes();
        // Full screen width, with popwin_anim_style as the window's enter and exit animation.
        p.width = ScreenUtil.getScreenWidth(getActivity());
        //the gift view display on the bottom.
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.popwin_anim_style;
        window.setAttributes(p);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isOpenAutoGet = ConfigManager.getInstance().isAutoOpen();
        TextView tvAutoStatus = binding.tvAuto;
        // The second entry is marked default before the adapter is built, so the list handed to
        // CallGiftAdapter below already carries that flag.
        updateDefaultSelection(1);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutContent.getLayoutParams();
        // In add mode the content gets a 60dp top margin and the avatar shows headUrl. Otherwise
        // the avatar is removed with GONE and the margin is zero.
        if (addMode) {
            layoutParams.topMargin = ScreenUtil.dp2px(60);
            binding.ivHead.setImage(headUrl);
            binding.tvTitle.setText(getString(R.string.call_send_gift));
        } else {
            layoutParams.topMargin = 0;
            binding.ivHead.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.send_gift_add_time));
        }


        // Icon and text follow ConfigManager.isAutoOpen. The tip view is shown only when auto-open
        // is on and shouldShowAutoTip is true, and is otherwise INVISIBLE, so it keeps its space.
        if (isOpenAutoGet) {
            Drawable icon = ContextCompat.getDrawable(getContext(),
                    R.drawable.icon_auto_yes);
            tvAutoStatus.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tvAutoStatus.setCompoundDrawablePadding(ScreenUtil.dp2px(5));
            tvAutoStatus.setText(getString(R.string.call_auto_open));

            boolean isAutoEnabled = CallSessionManager.getInstance().shouldShowAutoTip();
            binding.viewAutoTip.setVisibility(isAutoEnabled ? View.VISIBLE : View.INVISIBLE);
        } else {
            Drawable icon = ContextCompat.getDrawable(getContext(),
                    R.drawable.icon_auto_no);
            tvAutoStatus.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tvAutoStatus.setCompoundDrawablePadding(ScreenUtil.dp2px(5));
            tvAutoStatus.setText(getString(R.string.call_auto_close));

            binding.viewAutoTip.setVisibility(View.INVISIBLE);
        }
        // The click callback supplies the tapped row view and its adapter position to
        // onItemSelected.
        com.zalveren.album.BaseRecyclerAdapter adapter = new CallGiftAdapter(configList, getContext());
        SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvConfig.setLayoutManager(linearLayoutManager);
        binding.rvConfig.setAdapter(adapter);
        adapter.setOnItemClickListener((group, view1, item, position) -> {
            // Order matters here: reading hasClicked before setting it makes the first tap
            // highlight only and every later tap confirm. For example, tap A sets pending to false
            // and highlights A; tap B then sets pending to true, highlights B and reports B.
            hasPendingSelection = hasClicked;
            hasClicked = true;
            onItemSelected(view1, position);

        });
        // ConfigScrollListener and the one-time tip task are both constructed with this fragment.
        binding.rvConfig.addOnScrollListener(new ConfigScrollListener(this));
        showConfigTipOnce();
    }

    /**
     * Shows the config tip at most once per stored preferences. The flag is written before
     * scheduling, so a failing task is not retried on a later open.
     */
    public void showConfigTipOnce() {
        boolean showed = SpUtil.getBoolean("call_config_tip", false);
        if (showed) return;
        SpUtil.putBoolean("call_config_tip", true);
        // Reset to 0 before the tip task is scheduled.
        tipPosition = 0;
        // A one-shot Timer runs ConfigTipTask 500 ms later on the timer's own background thread.
        // The finally block cancels the timer so its thread ends whether or not the task throws.
        final Timer timer = new Timer();
        final TimerTask tipTask = new ConfigTipTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    tipTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 500L);
    }

    /**
     * Probes the horizontal midpoint of the list; a 1080px-wide RecyclerView checks x = 540.
     * Returns null if that point falls in a gap between children.
     */
    public View findCenterChild() {
        int x = binding.rvConfig.getWidth() / 2;
        return findChildAt(x);
    }

    /**
     * Does nothing on the first tap. On later taps it reports the current item and dismisses, even
     * when no listener is set. selectedItem is non-null here because onItemSelected assigns it
     * before calling this, and for type 1 selectedGift was refreshed for the same item.
     */
    public void confirmSelection() {
        if (hasPendingSelection) {
            if (selectionListener != null) {
                if (selectedItem.getItemType() == 1) {
                    selectionListener.onGiftSelected(selectedGift.getGiftid(), selectedGift.getDuration());
                } else {
                    ChatCardList.ListBean card = selectedItem.getChatCard();
                    selectionListener.onChatCardSelected(card.getId(), card.getCardtime());
                }
            }
            dismiss();
        }
    }

    /**
     * Package-private; -1 until showConfigTipOnce sets it to 0.
     */
    int tipPosition = -1;

    /**
     * Resizes a gift card in place. Selected cards are 174dp tall with no top margin, a 116dp
     * background and 14sp white text; unselected cards are 154dp tall with a 10dp top margin, a
     * 105dp background and 11sp grey_33 text. The casts require the row to sit in a RecyclerView
     * and view_bg in a ConstraintLayout.
     */
    private void styleGiftItem(View view, boolean selected) {
        View viewBg = view.findViewById(R.id.view_bg);
        TextView lockTime = view.findViewById(R.id.tv_time);
        TextView sendCoin = view.findViewById(R.id.tv_coin);
        if (selected) {
            view.setBackgroundResource(R.drawable.ic_call_gift_select_bg);
            ViewGroup.MarginLayoutParams viewParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            viewParams.setMargins(ScreenUtil.dp2px(5), 0,
                    ScreenUtil.dp2px(5), 0);
            viewParams.width = ScreenUtil.dp2px(102);
            viewParams.height = ScreenUtil.dp2px(174);

            ViewGroup.MarginLayoutParams bgParams = (ConstraintLayout.LayoutParams) viewBg.getLayoutParams();
            bgParams.width = ScreenUtil.dp2px(102);
            bgParams.height = ScreenUtil.dp2px(116);

            lockTime.setTextColor(Color.WHITE);
            sendCoin.setTextColor(Color.WHITE);
            lockTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            sendCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            view.setBackgroundResource(R.drawable.ic_call_gift_unselect);
            ViewGroup.MarginLayoutParams viewParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            viewParams.setMargins(ScreenUtil.dp2px(5), ScreenUtil.dp2px(10),
                    ScreenUtil.dp2px(5), 0);
            viewParams.width = ScreenUtil.dp2px(102);
            viewParams.height = ScreenUtil.dp2px(154);

            ViewGroup.MarginLayoutParams bgParams = (ConstraintLayout.LayoutParams) viewBg.getLayoutParams();
            bgParams.width = ScreenUtil.dp2px(102);
            bgParams.height = ScreenUtil.dp2px(105);

            lockTime.setTextColor(getResources().getColor(R.color.grey_33));
            sendCoin.setTextColor(getResources().getColor(R.color.grey_33));
            lockTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            sendCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
    }

    /**
     * Stores the avatar URL under "head" and the mode under "isAdd", which are the keys onCreate
     * reads.
     */
    public static CallVideoDF newInstance(String headUrl, boolean add) {
        CallVideoDF myBottomDF = new CallVideoDF();
        Bundle bundle = new Bundle();
        bundle.putString("head", headUrl);
        bundle.putBoolean("isAdd", add);
        myBottomDF.setArguments(bundle);
        return myBottomDF;
    }

    /**
     * Works in a fixed order. The default flag moves to position, the previous card is unselected
     * only if it sits at a different position, the new row is then recorded and styled, and
     * confirmSelection runs last. Re-tapping the same row skips the unselect step and styles it as
     * selected again.
     */
    public void onItemSelected(View view, int position) {
        updateDefaultSelection(position);
        if (selectedItem != null && selectedPosition != position) {
            if (selectedItem.getItemType() == 1) {
                // selectedGift and giftImage still belong to the previous gift here, so that card
                // gets its static image back before it is restyled as unselected.
                loadGiftImage(selectedGift.getImg(), giftImage);
                styleGiftItem(selectedView, false);
            } else {
                styleChatCardItem(selectedView, false);
            }

        }
        selectedPosition = position;
        selectedView = view;
        // The position indexes configList directly, so it must lie within the list the adapter was
        // built from.
        selectedItem = configList.get(position);
        if (selectedItem.getItemType() == 1) {
            styleGiftItem(selectedView, true);
            giftImage = selectedView.findViewById(R.id.iv_gift);
            selectedGift = selectedItem.getConfig();
            // getAnimation must return non-null. An empty string keeps whatever image the card
            // already shows.
            if (!selectedGift.getAnimation().isEmpty()) {
                giftImage.setImage(selectedGift.getAnimation());
            }
        } else {
            styleChatCardItem(selectedView, true);
        }
        confirmSelection();
    }

    /**
     * Styles chat-card rows like gift rows, but picks backgrounds from the chat card count: at 0
     * or less the unselect drawables are used even for the highlighted card. Selected cards are
     * 174dp tall with the time label 43dp from the top. Unselected cards are 154dp tall with a
     * 10dp top margin and the label at 34dp. The label is 10sp in both states.
     */
    private void styleChatCardItem(View view, boolean b) {
        boolean nodebut = CallSessionManager.getInstance().getChatCardCount() <= 0;
        TextView lockedTime = view.findViewById(R.id.tv_chat_time);
        if (b) {
            if (nodebut) {
                view.setBackgroundResource(R.drawable.ic_chatcard_big_unselect);
            } else {
                view.setBackgroundResource(R.drawable.ic_chatcard_big_selec);
            }

            ViewGroup.MarginLayoutParams viewParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            viewParams.setMargins(ScreenUtil.dp2px(5), 0,
                    ScreenUtil.dp2px(5), 0);
            viewParams.width = ScreenUtil.dp2px(102);
            viewParams.height = ScreenUtil.dp2px(174);

            ViewGroup.MarginLayoutParams tvParams = (ConstraintLayout.LayoutParams) lockedTime.getLayoutParams();
            tvParams.topMargin = ScreenUtil.dp2px(43);
            lockedTime.setLayoutParams(tvParams);
            lockedTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            if (nodebut) {
                view.setBackgroundResource(R.drawable.ic_chatcard_small_unselec);
            } else {
                view.setBackgroundResource(R.drawable.ic_chatcard_small_select);
            }
            ViewGroup.MarginLayoutParams viewParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            viewParams.setMargins(ScreenUtil.dp2px(5), ScreenUtil.dp2px(10),
                    ScreenUtil.dp2px(5), 0);
            viewParams.width = ScreenUtil.dp2px(102);
            viewParams.height = ScreenUtil.dp2px(154);

            ViewGroup.MarginLayoutParams tvParams = (ConstraintLayout.LayoutParams) lockedTime.getLayoutParams();
            tvParams.topMargin = ScreenUtil.dp2px(34);
            lockedTime.setLayoutParams(tvParams);

            lockedTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }

    }

    /**
     * Loads through ImageLoader with Glide RequestOptions that show placeholder while loading,
     * error on failure and fallback when the URL is null.
     */
    public void loadGiftImage(String imageUrl, PhotoView view) {
        ImageLoader.load(imageUrl, view, new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.error).fallback(R.drawable.fallback));
    }

    /**
     * Must be set before a confirming tap; otherwise confirmSelection dismisses without reporting.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
