/*
 * Lays out a guard ranking list in which the row kind depends only on position. Row 0 is the top
 * guard card, rows 1 and 2 are the two side cards, and every later row is a numbered company row.
 * getItemViewType picks the layout, and bindItem dispatches on the binding class that layout
 * produced. Each row is filled with the name, photo, level badge, fan experience and rank frame
 * from its MyCompany.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseMultiItemAdapter;
import com.tg.live.databinding.GuardTopBinding;
import com.tg.live.databinding.ItemCompanyBinding;
import com.tg.live.databinding.LeftGuardBinding;
import com.tg.live.entity.MyCompany;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.GuardResources;

import java.util.List;

public class GuardAdapter extends BaseMultiItemAdapter<MyCompany> {

    private static final int TYPE_LEFT_GUARD = 0;
    private static final int TYPE_GUARD_TOP = 2;
    private static final int TYPE_COMPANY = 3;

    private Context context;

    public GuardAdapter(Context context, List<MyCompany> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEFT_GUARD, R.layout.item_left_guard);
        addItemType(TYPE_GUARD_TOP, R.layout.item_guard_top);
        addItemType(TYPE_COMPANY, R.layout.item_company);
    }

    /**
     * Dispatch goes by binding class rather than view type, and each class matches exactly one
     * registered layout.
     */
    @Override
    public void bindItem(ViewDataBinding binding, MyCompany item, int position) {
        if (binding instanceof LeftGuardBinding) {
            bindGuardTop((LeftGuardBinding) binding, item, position);
        } else if (binding instanceof GuardTopBinding) {
            bindEmptyGuard((GuardTopBinding) binding, item, position);
        } else if (binding instanceof ItemCompanyBinding) {
            bindCompanyItem((ItemCompanyBinding) binding, item, position);
        }
        // Applies pending data-binding changes now rather than on the next frame.
        binding.executePendingBindings();
    }

    private void bindCompanyItem(ItemCompanyBinding binding, MyCompany company, int position) {
        // The rank shown is one-based, so position 3 shows 4.
        binding.topGuardName.setText(String.valueOf(position + 1));
        binding.headImage.setImage(company.getMyphoto());
        binding.companyValue.setText(company.getMyname());
        binding.levelView.setLevelAndGuard(company.getLevel(), company.getGrade(), company.getMysex(), company.getUsertype(), company.getFanslevel(), company.getMedalname());
        binding.serialNumber.setText(company.getFansexp());
    }

    private void bindGuardTop(LeftGuardBinding binding, MyCompany company, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.rootLayout.getLayoutParams();
        final ConstraintLayout.LayoutParams frameParams = (ConstraintLayout.LayoutParams) binding.guardFrame.getLayoutParams();
        // Row 1 gets a silver border, a -120dp top margin and a frame pinned to the parent's start
        // with a 38dp left margin. Any other row, which given getItemViewType is row 2, gets
        // copper, -110dp and a frame pinned to the parent's end. In ConstraintLayout, 0 is the
        // parent id and -1 clears a constraint.
        if (position == 1) {//白银骑士
            binding.headImage.setBorderColor(R.color.guard_silver);
            layoutParams.topMargin = DensityUtil.dp2px(-120);
            frameParams.startToStart = 0;
            frameParams.endToEnd = -1;
            frameParams.leftMargin = DensityUtil.dp2px(38);
            frameParams.rightMargin = 0;
        } else {
            binding.headImage.setBorderColor(R.color.guard_copper);
            layoutParams.topMargin = DensityUtil.dp2px(-110);
            frameParams.startToStart = -1;
            frameParams.endToEnd = 0;
            frameParams.rightMargin = DensityUtil.dp2px(38);
            frameParams.leftMargin = 0;
        }
        binding.guardFrame.setLayoutParams(frameParams);

        binding.guardName.setText(company.getMyname());
        binding.headImage.setImage(company.getMyphoto());
        binding.levelView.setLevelAndGuard(company.getLevel(), company.getGrade(), company.getMysex(), company.getUsertype(), company.getFanslevel(), company.getMedalname());
        binding.companyValue.setText(company.getFansexp());

        // The frame image is chosen by position through GuardResources.
        binding.guardFrame.setImageResource(GuardResources.getGuardRankFrame(position));
    }

    private void bindEmptyGuard(GuardTopBinding binding, MyCompany company, int position) {

        // A user index of 0 marks an empty top slot: a fixed placeholder text and head image are
        // shown, the frame is hidden but keeps its space, and the level and value views are
        // removed from layout. The other branch restores each of these views because rows are
        // recycled.
        if (company.getUseridx() == 0) {
            binding.topGuardName.setText("暂无陪伴成员");
            binding.headImage.setImageResource(R.drawable.none_guard_head);
            binding.guardFrame.setVisibility(View.INVISIBLE);
            binding.levelView.setVisibility(View.GONE);
            binding.companyValue.setVisibility(View.GONE);
        } else {
            binding.topGuardName.setText(company.getMyname());
            binding.headImage.setImage(company.getMyphoto());
            binding.guardFrame.setVisibility(View.VISIBLE);
            binding.guardFrame.setImageResource(GuardResources.getGuardRankFrame(position));
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.setLevelAndGuard(company.getLevel(), company.getGrade(), company.getMysex(), company.getUsertype(), company.getFanslevel(), company.getMedalname());
            binding.companyValue.setVisibility(View.VISIBLE);
            binding.companyValue.setText(company.getFansexp());
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        // Position alone decides the type, so the data must already have the top guard at 0 and
        // the two side guards at 1 and 2.
        switch (position) {
            case 0://守护陪伴成员
                itemType = TYPE_GUARD_TOP;
                break;
            case 1://白银骑士
            case 2:
                itemType = TYPE_LEFT_GUARD;
                break;
            default://陪伴成员
                itemType = TYPE_COMPANY;
                break;
        }
        return itemType;
    }
}
