/*
 * Shows a bottom dialog ranking the companions of an anchor, with the anchor id, grade and room id
 * read from the arguments. loadRank posts a request, and both its success and error paths refill
 * the shared companies list, update the header and bottom bar, and notify the grid adapter.
 * Pull-to-refresh repeats the request. Tapping a ranked user opens their profile through the
 * parent fragment, while the anchor sees a medal-name button instead of the bottom bar with its
 * open button.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.GuardRankDfBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.MyCompany;
import com.tg.live.entity.MyCompanyList;
import com.tg.live.util.DensityUtil;
import com.tg.live.ui.adapter.GuardAdapter;
import com.tg.live.ui.fragment.GuardIntroDF;
import com.tg.live.ui.fragment.OpenGuardDF;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class GuardRankDF extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * The list backing rankAdapter. It is cleared and refilled on every load, and a blank
     * MyCompany is added when it ends up empty.
     */
    private List<MyCompany> companies = new ArrayList<>();
    private GuardRankDfBinding binding;
    private GuardAdapter rankAdapter;

    /**
     * The current user's 1-based place in companies, with 0 meaning not ranked. A value of 3 shows
     * the third entry's fansexp in the bottom bar.
     */
    private int myRank;
    private int anchorGrade;
    private int anchorIdx;
    private String anchorPhoto;

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.guard_rank_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.swipeLayout.setOnRefreshListener(this);
        binding.swipeLayout.setColorSchemeResources(R.color.color_primary);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Positions 1 and 2 take one span each and share a row, while every other position fills
        // both spans.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 1 || position == 2 ? 1 : 2;
            }
        });
        Bundle arguments = getArguments();
        // Each value falls back to null or 0 when there are no arguments.
        anchorPhoto = arguments != null ? arguments.getString("anchor_photo") : null;
        anchorIdx = arguments != null ? arguments.getInt("anchor_idx") : 0;
        anchorGrade = arguments != null ? arguments.getInt("anchor_grade") : 0;

        // Results come back through the main-thread scheduler, so they arrive after rankAdapter is
        // created below.
        loadRank();
        rankAdapter = new GuardAdapter(getContext(), companies);
        binding.guardList.setLayoutManager(manager);
        binding.guardList.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener((container1, itemView, itemData, position) -> GuardRankDF.this.onItemClick(container1, itemView, (MyCompany) itemData, position));

        binding.openGuardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGuard();
            }
        });

        binding.guardIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GuardIntroDF().showSafely(getChildFragmentManager());
            }
        });

        // The intro button is shown only when the viewer is the anchor.
        binding.guardIntro.setVisibility(anchorIdx == AppHolder.getInstance().getUserIdx() ? View.VISIBLE : View.GONE);
        binding.setMedalName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room id is read from the arguments again at click time.
                EditMedalNameDF editMedalNameDF = EditMedalNameDF.newInstance(anchorIdx, anchorGrade, arguments != null ? arguments.getInt("room_id") : 0);
                editMedalNameDF.showSafely(getParentFragmentManager());
            }
        });
        binding.guardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The background scrolls by the same delta as the list, so it moves with the list.
                binding.rootBg.scrollBy(dx, dy);
            }
        });
    }

    /**
     * A positive user id opens that user's profile through whichever supported parent hosts this
     * dialog. An id of 0, tapped by someone other than the anchor, opens the guard purchase
     * instead.
     */
    private void onItemClick(ViewGroup container, View itemView, MyCompany itemData, int position) {
        if (itemData.getUseridx() > 0) {
            if (getParentFragment() instanceof TopLayerFragment) {
                ((TopLayerFragment) getParentFragment()).showUserDialogById(itemData.getUseridx());
            } else if (getParentFragment() instanceof VoiceMainFragment) {
                ((VoiceMainFragment) getParentFragment()).showUserDialogById(itemData.getUseridx());
            }
        } else if (itemData.getUseridx() == 0 && AppHolder.getInstance().getUserIdx() != anchorIdx) {
            // 开通守护
            openGuard();
        }
    }

    /**
     * A guest is sent to login through the parent fragment. Anyone else gets the purchase dialog.
     * Either way this dialog closes afterwards.
     */
    private void openGuard() {
        if (AppHolder.getInstance().isGuestUser()) {
            if (getParentFragment() instanceof TopLayerFragment) {
                ((TopLayerFragment) getParentFragment()).showLogin();
            } else if (getParentFragment() instanceof VoiceMainFragment) {
                ((VoiceMainFragment) getParentFragment()).showLoginDialog();
            }
        } else {
            OpenGuardDF openGuardDF = new OpenGuardDF();
            Bundle bundle = new Bundle();
            bundle.putInt("room_id", getArguments() != null ? getArguments().getInt("room_id") : 0);
            bundle.putInt("anchor_idx", anchorIdx);
            openGuardDF.setArguments(getArguments());
            // The purchase dialog is added through the parent manager, not this dialog's child
            // manager, so the dismiss() below does not take it down. State loss is allowed so the
            // commit does not throw after state is saved.
            FragmentTransaction r = getParentFragmentManager().beginTransaction();
            r.add(openGuardDF, "openGuardDF");
            r.commitAllowingStateLoss();
        }   // 开通守护
        dismiss();
    }

    /**
     * The button reads upgrade when the current user is already in the list, and open otherwise.
     * The anchor sees medal-name editing, and viewers see their own rank, nickname and avatar.
     */
    private void updateViews() {
        binding.guardRankNum.setVisibility(View.GONE);
        boolean isMineGuardIn = false;
        for (MyCompany md : companies) {
            if (md.getUseridx() == AppHolder.getInstance().getUserIdx()) {
                isMineGuardIn = true;
                break;
            }
        }
        if (isMineGuardIn) {
            binding.openGuardButton.setText("升级守护");
        } else {
            binding.openGuardButton.setText("开通守护");
        }
        // The title counts companies before the placeholder is added, so an empty result shows 0
        // while the list holds one blank entry.
        binding.title.setText(getString(R.string.guard_rank_title, companies == null ? 0 : companies.size()));
        if (AppHolder.getInstance().getUserIdx() == anchorIdx) {
            binding.groupBottomBtn.setVisibility(View.GONE);
            binding.setMedalName.setVisibility(View.VISIBLE);
        } else {
            binding.setMedalName.setVisibility(View.GONE);
            binding.groupBottomBtn.setVisibility(View.VISIBLE);
            if (myRank == 0) {
                binding.guardBottomText.setText("您还不是TA的陪伴哦~");
                binding.guardRankNum.setVisibility(View.GONE);
            } else {
                binding.guardBottomText.setText(companies.get(myRank - 1).getFansexp());
                binding.guardRankNum.setText(String.valueOf(myRank));
            }
            binding.guardBottomName.setText(AppHolder.getInstance().userInfo.getNick());
            binding.anchorHead.setImage(AppHolder.getInstance().userInfo.getHeadUrl());
        }
        // The blank entry keeps one cell in the grid next to the introduction text.
        if (companies.isEmpty()) {
            binding.guardRankIntroduction.setVisibility(View.VISIBLE);
            companies.add(new MyCompany());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(422));
    }

    /**
     * Posts the user, anchor and room ids as form fields. The response is handled on the main
     * thread. doFinally stops the refresh spinner on both success and error, and RxLife ties the
     * subscription to this fragment.
     */
    private void loadRank() {
        Bundle arguments = getArguments();
        RxHttp.postForm("/Guard/GetAnchorAccompanySeatList").setDomainToMainIfAbsent().add("useridx", AppHolder.getInstance().getUserIdx())
                .add("anchoridx", anchorIdx)
                .add("roomid", arguments != null ? arguments.getInt("room_id") : 0)
                .asResponse(MyCompanyList.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::hideRefreshing)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onRankLoaded, this::onRankError);

    }

    private void hideRefreshing() throws Exception {
        binding.swipeLayout.setRefreshing(false);
    }

    /**
     * Views are updated before the adapter is notified, so a placeholder added by updateViews is
     * included in the redraw.
     */
    private void onRankLoaded(MyCompanyList list) throws Exception {
        companies.clear();
        myRank = list.getMyrankid();
        companies.addAll(list.getData());
        updateViews();
        rankAdapter.notifyDataSetChanged();
    }


    /**
     * A failed request shows the same state as an empty ranking, with no companions and the
     * placeholder entry.
     */
    private void onRankError(Throwable error) throws Exception {
        companies.clear();
        updateViews();
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadRank();
    }
}
