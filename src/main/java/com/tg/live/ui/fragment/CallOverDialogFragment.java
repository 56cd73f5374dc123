/*
 * Runs the rating dialog shown after a one-to-one call ends. newInstance packs the call's minutes,
 * charm value, coin count, order and state into arguments, and onCreate reads them back with the
 * configured like and dislike tag sets. Once the view exists, anchor details come from a POST
 * request, and a sticky EventBus list of used cards may arrive separately. bindAnchorInfo runs
 * after each of these but only fills the view once the anchor details are present. The user picks
 * like (feel 1) or dislike (feel 2) and up to three tags, and can follow or unfollow the anchor or
 * open a report screen. Confirming posts the rating and always dismisses the dialog, and a
 * registered callback is told only when the post succeeds.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.google.android.flexbox.FlexboxLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.CallOverBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.Anchor1V1Info;
import com.tg.live.entity.FeatureTag;
import com.tg.live.entity.UsedCardInfo;
import com.tg.live.entity.phone.PhoneResponse;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.net.LiveApi;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.util.DialogManager;
import com.tg.live.util.ListUtils;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.WindowUtils;
import com.tg.live.ui.activity.ReportActivity;
import com.tg.live.ui.view.LabelTextView;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallOverDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Copies the call result into argument keys that onCreate reads back. phoneResponse must be
     * non-null.
     */
    public static CallOverDialogFragment newInstance(PhoneResponse phoneResponse, int myUserIdx, int anchorIdx) {
        CallOverDialogFragment fragment = new CallOverDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("nMinutes", phoneResponse.getnMinutes());
        bundle.putInt("nCash", phoneResponse.getnCash());
        bundle.putInt("nCount", phoneResponse.getnCount());
        bundle.putLong("orderId", phoneResponse.getOrderId());
        bundle.putInt("anchorIdx", anchorIdx);
        bundle.putInt("userIdx", myUserIdx);
        bundle.putInt("state", phoneResponse.getState());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These static margins are written in every onCreate and shared across instances.
     */
    private static int tagMarginLeft;
    private static int tagMarginTop;
    private SparseArray<FeatureTag> goodTags;
    private SparseArray<FeatureTag> badTags;
    private CallOverBinding binding;
    private String userName, anchorName;
    /**
     * feel is 1 for like and 2 for dislike, and the constructor starts it at 1.
     */
    private int feel, anchorIdx, userIdx, orderState;
    private int callMinutes, cash, coinCount;
    /**
     * Holds the ids chosen for the current feel. updateFeelState empties it on every switch.
     */
    private ArrayList<FeatureTag> selectedTags = new ArrayList<>();
    /**
     * Set in onViewCreated. The follow observer delivers only once the fragment is started, after
     * this assignment, so the unfollowed branch can use it.
     */
    private Drawable followIcon;
    private Anchor1V1Info anchorInfo;
    private List<UsedCardInfo> usedCards;
    private long orderId;
    private OnEvaluationCallback callback;

    public CallOverDialogFragment() {
        feel = 1; //默认选好评
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagMarginLeft = ScreenUtil.dpToPx(8.0F);
        tagMarginTop = ScreenUtil.dpToPx(15.0F);
        goodTags = ConfigManager.getInstance().getLikeTags();
        badTags = ConfigManager.getInstance().getDislikeTags();
        userName = AppHolder.getInstance().userInfo.getNick();

        // Without arguments, the call figures and ids keep their default of 0.
        if (getArguments() == null) return;
        callMinutes = getArguments().getInt("nMinutes");
        cash = getArguments().getInt("nCash");
        coinCount = getArguments().getInt("nCount");
        orderId = getArguments().getLong("orderId");
        anchorIdx = getArguments().getInt("anchorIdx");
        userIdx = getArguments().getInt("userIdx");
        orderState = getArguments().getInt("state");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With back-press cancel and outside-touch cancel both off, the shown code dismisses the
        // dialog only from submitEvaluation's doFinally.
        setCancelable(false);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before any content is set, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(R.drawable.bg_call_comments);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.call_over_coments_layout, container, false);
        binding.setClickListener(this);
        // On every change of the followed-id set, the button is refreshed for this anchor's id.
        // The observer is bound to the fragment's lifecycle.
        FollowManager.getInstance().getFollowIdsLiveData().observe(this, followModels -> updateFollowButton(FollowManager.getInstance().isFollowing(anchorIdx)));
        // Registering here pairs with the unregister in onDestroyView. Sticky events are delivered
        // right away, after binding has been assigned above.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    private void updateFollowButton(boolean isFollowed) {
        Button btn = binding.btnFollow;
        if (isFollowed) {
            btn.setText(R.string.followed);
            btn.setTextColor(getResources().getColor(R.color.color_FF7756));
            btn.setBackground(getResources().getDrawable(R.drawable.xqy_unattention_bg));
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            btn.setText(R.string.follow_moudle);
            btn.setTextColor(getResources().getColor(R.color.grey_33));
            btn.setBackground(getResources().getDrawable(R.drawable.bg_sure_btn));
            btn.setCompoundDrawablesWithIntrinsicBounds(followIcon, null, null, null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(List<UsedCardInfo> cards) {
        if (cards != null && cards.size() > 0) {
            this.usedCards = cards;
            // If the anchor details have not arrived yet, this binds nothing. The later network
            // result calls bindAnchorInfo again, and usedCards is applied then.
            bindAnchorInfo();
            // Removing the sticky copy stops a later instance of this dialog from receiving the
            // same cards.
            EventBus.getDefault().removeStickyEvent(cards);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        // The width is fixed at 315dp.
        WindowUtils.setWindowSize(window, ScreenUtil.dpToPx(315.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followIcon = getResources().getDrawable(R.drawable.ic_xqy_icon_guanzhu);
        // The anchor request runs asynchronously, while the tags for the default feel are built
        // right away.
        loadAnchorInfo();
        updateFeelState(feel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_like:
            case R.id.tv_like:
                // Tapping the feel that is already active returns early, so its selected tags are
                // not cleared by updateFeelState.
                if (feel == 1) {
                    return;
                }
                feel = 1;
                updateFeelState(feel);
                break;
            case R.id.iv_dislike:
            case R.id.tv_dislike:
                if (feel == 2) {
                    return;
                }
                feel = 2;
                updateFeelState(feel);
                break;
            case R.id.tv_ensure:
                submitEvaluation();
                break;
            case R.id.btn_follow:
                if (FollowManager.getInstance().isFollowing(anchorIdx)) {
                    // Unfollowing (state 2) first asks for confirmation naming the anchor, while
                    // following (state 1) is sent straight away. anchorName is null until the
                    // anchor details load.
                    DialogManager.getInstance().showConfirm(getActivity(), getString(R.string.cancel_follow_tip, anchorName), getString(R.string.ok), getString(R.string.cancel), () -> followUser(2));
                } else {
                    followUser(1);
                }
                break;
            case R.id.iv_report:
                if (getActivity() == null) return;
                getActivity().startActivity(new Intent(getActivity(), ReportActivity.class));
                break;
        }
    }

    private void followUser(int state) {
        // The success value is ignored, and a failure shows its message as a toast.
        LiveApi.followUser2(anchorIdx, state).as(RxLife.as(this)).subscribe((s) -> {
        }, (e) -> ToastUtil.show(e.getMessage()));
    }

    /***
     * 通过当前好差评的状态来决定，更新TagView的数据
     * @param feel 当前是好评还是差评，1：好，2：差
     */
    private void updateFeelState(int feel) {
        selectedTags.clear(); //切换的时候，清空已选中
        binding.tagLayout.removeAllViews();
        if (feel == 1) {
            binding.ivLike.setImageResource(R.drawable.ic_pj_icon_like);
            binding.ivDislike.setImageResource(R.drawable.ic_pj_icon_wuai);
            binding.tvDislike.setTextColor(getResources().getColor(R.color.grey_99));
            binding.tvLike.setTextColor(getResources().getColor(R.color.color_FF3E3E));
            // Like always leaves confirm enabled. The dislike branch instead calls
            // updateBottomButton(2), and because selectedTags was just emptied it starts disabled.
            binding.tvEnsure.setBackgroundResource(R.drawable.bg_call_bottom_comments);
            binding.tvEnsure.setEnabled(true);
            addTags(goodTags, 1);
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_pj_icon_like2);
            binding.ivDislike.setImageResource(R.drawable.ic_pj_icon_wuai2);
            binding.tvDislike.setTextColor(getResources().getColor(R.color.color_FF3E3E));
            binding.tvLike.setTextColor(getResources().getColor(R.color.grey_99));
            addTags(badTags, 2);
            updateBottomButton(feel);
        }
    }

    private void loadAnchorInfo() {
        RxHttp se = RxHttp.postForm("/OnetoOne/GetAnchorInfo");
        se.setDomainToMainIfAbsent();
        se.add("useridx", anchorIdx);
        // The result is delivered on the main thread and tied to this fragment's lifecycle before
        // it reaches onAnchorInfo.
        se.asResponse(Anchor1V1Info.class).as(RxLife.asOnMain(this))
                .subscribe((e) -> onAnchorInfo((Object) e));
    }

    private void onAnchorInfo(Object object) {
        if (object instanceof Anchor1V1Info) {
            anchorInfo = (Anchor1V1Info) object;
            bindAnchorInfo();
        }
    }

    private void bindAnchorInfo() {
        if (anchorInfo != null) {
            anchorName = anchorInfo.getMyname();
            binding.ivHead.setImage(anchorInfo.getAnchorheadimageurl());
            binding.setAnchorInfo(anchorInfo);
            // The coin-only consume text set here is replaced below when used cards exist.
            binding.tvTime.setText(getString(R.string.call_consume_time, callMinutes));
            binding.tvConsume.setText(getString(R.string.call_consume_coin, coinCount));
            /** 主播的魅力值 */
            binding.tvCharm.setText(getString(R.string.anchor_charm_values, cash + ""));
            if (usedCards != null && usedCards.size() > 0) {
                StringBuffer sb = new StringBuffer();
                // Counts cards by their value, which is used directly as the index, so values must
                // lie between 0 and 99. For example, values 10, 10 and 50 give counts[10] = 2 and
                // counts[50] = 1. That produces two card entries in ascending value order,
                // followed by the coin text if coinCount > 0.
                int[] cardCounts = new int[100];
                for (int i = 0; i < usedCards.size(); i++) {
                    cardCounts[usedCards.get(i).getnCardVal()] += 1;
                }
                for (int i = 0; i < cardCounts.length; i++) {
                    if (cardCounts[i] > 0) {
                        sb.append(getResources().getString(R.string.call_sonsume_card, i, cardCounts[i]));
                        sb.append(" ");
                    }
                }
                if (coinCount > 0) {
                    sb.append(getString(R.string.call_consume_coin, coinCount));
                }
                binding.tvConsume.setText(sb.toString());
            }
        }
    }

    private void submitEvaluation() {
        // The selected tags are sent as one JSON string in the form field "tags".
        String tags = ConfigManager.getInstance().toJson(selectedTags);
        RxHttp se = RxHttp.postForm("/OnetoOne/SaveOnetoOneEvaluationInfo_V2");
        se.setDomainToMainIfAbsent();
        se.add("fromeuseridx", userIdx);
        se.add("touseridx", anchorIdx);
        se.add("fromename", userName);
        se.add("toname", anchorName);
        se.add("orderidx", orderId);
        se.add("orderstate", orderState);
        se.add("feel", feel);
        se.add("tags", tags);
        // Errors pass through ErrorResumeFunction and are then handled by CallOverErrorHandler.
        // doFinally dismisses the dialog on both success and error, and the callback runs only on
        // success.
        se.asResponse(String.class).onErrorResumeNext(new ErrorResumeFunction<>()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissAllowingStateLoss)
                .as(RxLife.as(this))
                .subscribe((state) -> {
                    if (callback != null) {
                        callback.onEvaluated();
                    }
                }, CallOverErrorHandler.INSTANCE);
    }

    /***
     * 添加标签列表
     * @param sparseArray 数据源
     * @param type 当前是好评还是差评，1：好，2：差
     */
    private void addTags(SparseArray<FeatureTag> sparseArray, int type) {
        // Iterates the SparseArray in ascending key order, adding one checkable label per tag to
        // tagLayout.
        for (int i = 0; i < sparseArray.size(); i++) {
            FeatureTag tag = sparseArray.valueAt(i);
            LabelTextView textView = new LabelTextView(getActivity(), tag, false);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(tagMarginLeft, tagMarginTop, 0, 0);
            textView.setLayoutParams(lp);
            binding.tagLayout.addView(textView);
            // A tag is pre-checked when its id matches a selected entry. This happens before the
            // listener is attached, so it does not trigger selectTag.
            if (ListUtils.isNotEmpty(selectedTags)) { //如果是已选择的，就勾上
                for (FeatureTag langs : selectedTags) {
                    if (tag.getId() == langs.getId()) {
                        textView.setChecked(true);
                        break;
                    }
                }
            }

            // Checking a label adds its tag through selectTag, and unchecking removes it. Either
            // way the confirm button is re-evaluated for this feel type.
            textView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectTag(tag);
                } else {
                    selectedTags.remove(tag);
                }
                updateBottomButton(type);
            });
        }
    }

    private void selectTag(FeatureTag tag) {
        // Once three tags are selected, the label whose tag id matches the first entry is
        // unchecked and index 0 is removed, before the new tag is appended.
        if (selectedTags.size() >= 3) {
            for (int j = 0; j <= binding.tagLayout.getChildCount(); j++) {
                LabelTextView v = (LabelTextView) binding.tagLayout.getChildAt(j);
                if (selectedTags.get(0).getId() == v.getTagId()) {
                    v.setChecked(false);
                    break;
                }
            }
            selectedTags.remove(0);
        }
        selectedTags.add(tag);
    }

    public void updateBottomButton(int type) {
        TextView button = binding.tvEnsure;
        // Confirm is disabled only for dislike with no tags. For example, like with zero tags
        // stays enabled, while dislike with zero tags is greyed out.
        if (selectedTags.size() == 0 && type == 2) {
            button.setBackgroundResource(R.drawable.bg_call_bottom_no_comments);
            button.setEnabled(false);
        } else {
            button.setBackgroundResource(R.drawable.bg_call_bottom_comments);
            button.setEnabled(true);
        }
    }

    /**
     * Optional. While it is unset, a successful submit only dismisses the dialog.
     */
    public void setCallback(OnEvaluationCallback callback) {
        this.callback = callback;
    }

    public interface OnEvaluationCallback {
        void onEvaluated();
    }
}
