/*
 * Lets the user pick a sticker from StickerDataManager's list, shown four to a row in a bottom
 * sheet. A tap stores the sticker's id under a per-user preference key, then posts a StickerEvent
 * with the tapped position and closes the dialog.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.FragmentStickerTemplateBinding;
import com.tg.live.entity.StickerData;
import com.tg.live.entity.StickerDataManager;
import com.tg.live.entity.StickerEvent;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The anchor's sticker templates (the list loaded at home start): the one picked is saved as the
 * user's sticker and the room shows it.
 */
public class StickerTemplateDF extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentStickerTemplateBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker_template, container, false);
        binding.templateTextView.setText(R.string.live_action_sticker);
        // The adapter shows the manager's list as it is when the view is made, and the position
        // handed to the click is an index into that same list.
        StickerAdapter adapter = new StickerAdapter(StickerDataManager.getInstance().getStickerDataList());
        // The click listener hands the item back as an Object, hence the cast to StickerData.
        adapter.setOnItemClickListener((parent, view, item, position) -> onStickerPicked((StickerData) item, position));
        binding.templateRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.templateRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onStickerPicked(StickerData sticker, int position) {
        // The key is the user index followed by sticker_id_bg, so each account on the device keeps
        // its own choice; for example, user 1024 stores under 1024sticker_id_bg.
        SpUtil.put(AppHolder.getInstance().getUserIdx() + "sticker_id_bg", sticker.getId());
        // Posted after the save, so a subscriber that reads the preference while handling the
        // event finds the new id.
        EventBus.getDefault().post(new StickerEvent(position, 1));
        dismiss();
    }
}
