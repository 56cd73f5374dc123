/*
 * Shows a screen with a close control and up to four recommended voice rooms fetched from the
 * server. After the view is created it requests the first page of online rooms, drops locked rooms
 * and the room currently held in VoiceRoom, and lists the rest in a two-column grid. Tapping a
 * room stores the list in AppHolder and posts a RoomMessageDeliver with code 60204 and that room
 * over EventBus. Closing clears VoiceRoom and finishes the activity.
 */
package com.tg.live.ui.module.voice.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.VoiceEmptyBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.PageList;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.util.DensityUtil;
import com.tg.live.ui.module.home.adapter.HomeVoiceAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

public class VoiceEmptyFragment extends BaseFragment implements View.OnClickListener {
    private VoiceEmptyBinding binding;

    public static VoiceEmptyFragment newInstance() {

        Bundle args = new Bundle();

        VoiceEmptyFragment fragment = new VoiceEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_empty, container, false);
        binding.setClickListener(this);
        // On API 19 and above the close icon is pushed below the status bar, 5 dp past its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.closeIcon.getLayoutParams();
            lp.topMargin = DensityUtil.getStatusBarHeight(getActivity()) + DensityUtil.dp2px(5.0F);
            binding.closeIcon.setLayoutParams(lp);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads page 1 of part 1 only; no further pages are requested.
        loadOnlineRooms(1, 1);
    }

    private void loadOnlineRooms(int pageIndex, int part) {
        // Sends the user's level and grade with the page query. Results are observed on the main
        // thread, and RxLife disposes the request with the fragment's lifecycle.
        RxHttp.get("/live/GetVoiceOnlineList.aspx")
                .setDomainToRoomIfAbsent()
                .add("level", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("part", part)
                .add("pagenum", pageIndex)
                .asResponsePageList(VoiceOnline.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(this::onRoomsLoaded, this::onLoadFailed);
    }

    private void onRoomsLoaded(PageList model) throws Exception {
        showRooms(model);
    }

    /**
     * On failure only the recommendation header is hidden; the grid stays without an adapter.
     */
    private void onLoadFailed(Throwable throwable) throws Exception {
        binding.recommendText.setVisibility(View.GONE);
    }

    private void showRooms(PageList<VoiceOnline> model) {
        List<VoiceOnline> dataList = new LinkedList<>();

        List<VoiceOnline> dataListOri = model.getList();
        for (int i = 0; i < dataListOri.size(); i++) {
            VoiceOnline item = dataListOri.get(i);
            // Skips rooms with islock 1 and the room whose id matches the current VoiceRoom.
            if (item.getIslock() == 1 || item.getRoomid() == VoiceRoom.getInstance().getRoomId())
                continue;
            dataList.add(item);
        }

        // Keeps the first four remaining rooms; 7 kept rooms are cut to indices 0 to 3.
        if (dataList.size() > 4) {
            dataList.subList(4, dataList.size()).clear();
        }
        // An empty result hides the header but still installs an empty adapter.
        if (dataList.size() <= 0) {
            binding.recommendText.setVisibility(View.GONE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recommendList.setLayoutManager(layoutManager);

        HomeVoiceAdapter adapter = new HomeVoiceAdapter<>(dataList);
        binding.recommendList.setAdapter(adapter);

        adapter.setOnItemClickListener((parent, view, item, position) -> {
            // position indexes this trimmed list, which is also the list AppHolder receives.
            AppHolder.voiceOnlineList = dataList;

            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(60204);
            deliver.setArg1(dataList.get(position));
            EventBus.getDefault().post(deliver);
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both the icon and the text close the screen.
        if (vid == R.id.iv_close || vid == R.id.tv_close) {
            VoiceRoom.getInstance().clear();
            getActivity().finish();
        }
    }
}
