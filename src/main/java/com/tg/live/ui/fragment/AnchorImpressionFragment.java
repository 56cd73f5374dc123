/*
 * Shows a list of impression tags under a header with a back button, with one label per tag
 * carrying its name and count. setTags must supply the list before onViewCreated, because the
 * labels are built only once, at that point. A back click asks the host AnchorDetailActivity to
 * pop this screen.
 */
package com.tg.live.ui.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.AnchorImpressionBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.FeatureTag;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.activity.AnchorDetailActivity;
import com.tg.live.ui.view.LabelTextView;

import java.util.List;

public class AnchorImpressionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These static pixel margins are shared by every instance. setupHeader fills them, so they are
     * set before addTagViews reads them.
     */
    private static int tagMarginLeft;
    private static int tagMarginTop;
    private AnchorImpressionBinding binding;
    private List<FeatureTag> tags;

    private void setupHeader() {
        // Converts 8dp and 15dp to pixels for the current screen.
        tagMarginLeft = ScreenUtil.dpToPx(8.0F);
        tagMarginTop = ScreenUtil.dpToPx(15.0F);
        int desColor = Color.argb(255, 128, 118, 108);
        binding.header.ivBack.setColorFilter(desColor);
        binding.header.ivRight.setVisibility(View.INVISIBLE);
        binding.header.ivShare.setVisibility(View.INVISIBLE);
        binding.header.tvTitle.setText(R.string.from_user_impression);
        binding.header.tvTitle.setTextColor(getResources().getColor(R.color.grey_33));
    }

    private void addTagViews() {
        // A null or empty list leaves tagLayout with no children.
        if (this.tags != null && this.tags.size() > 0) {
            for (int k = 0; k < tags.size(); k++) {
                FeatureTag t = tags.get(k);
                String color = t.getColor();
                // The label joins name and count with a space, for example name "Funny" with count
                // 12 gives "Funny 12".
                String name = t.getName() + " " + t.getNum();
                LabelTextView textView = new LabelTextView(getContext(), name, color);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the left and top gaps are set, so tags are spaced from their neighbour and
                // from the row above.
                lp.setMargins(tagMarginLeft, tagMarginTop, 0, 0);
                textView.setLayoutParams(lp);
                binding.tagLayout.addView(textView);
            }
        }
    }

    /**
     * Only the reference is stored. It is read in onViewCreated, so a call after that does not
     * change the labels already shown.
     */
    public void setTags(List<FeatureTag> tags) {
        this.tags = tags;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host activity is AnchorDetailActivity.
        if (getActivity() != null) {
            ((AnchorDetailActivity) getActivity()).popBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.anchor_impression_layout, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters because setupHeader computes the margins that addTagViews uses.
        setupHeader();
        addTagViews();
    }
}
