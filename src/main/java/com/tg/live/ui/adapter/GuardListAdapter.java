/*
 * Shows a mixed list of guard entries and fan-club anchor entries, and picks one of two layouts
 * per row from the runtime class of the data item. getItemViewType maps GuardBean to the guard
 * layout and every other item to the company layout. The base class then passes the matching
 * binding to bindItem, which casts it and fills it in. On both row kinds, tapping the avatar opens
 * the shared user dialog through the stored FragmentManager.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseMultiItemAdapter;
import com.tg.live.databinding.ItemMeGuardBinding;
import com.tg.live.databinding.MyCompanyItemBinding;
import com.tg.live.entity.GuardBean;
import com.tg.live.entity.MyGuardAnchor;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.util.GuardResources;

import java.util.List;

public class GuardListAdapter extends BaseMultiItemAdapter<Object> implements Observer<Object> {
    private static final int TYPE_COMPANY = 0;
    private static final int TYPE_GUARD = 1;
    private Context context;
    private androidx.fragment.app.FragmentManager fragmentManager;

    public GuardListAdapter(Context context, List<Object> data, androidx.fragment.app.FragmentManager fragmentManager) {
        super(data);
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Registers the two layouts under the same keys that getItemViewType returns.
        addItemType(TYPE_COMPANY, R.layout.my_company_item);
        addItemType(TYPE_GUARD, R.layout.item_me_guard);
    }


    @Override
    protected void bindItem(ViewDataBinding binding, Object item, int position) {
        // Dispatch goes by binding class, not by item class, so a company binding always casts its
        // item to MyGuardAnchor. Every item that is not a GuardBean must therefore be a
        // MyGuardAnchor.
        if (binding instanceof MyCompanyItemBinding) {
            this.bindCompanyItem((MyCompanyItemBinding) binding, (MyGuardAnchor) item);
        } else if (binding instanceof ItemMeGuardBinding) {
            this.bindGuardItem((ItemMeGuardBinding) binding, (GuardBean) item);
        }
    }

    private void bindGuardItem(ItemMeGuardBinding binding, GuardBean bean) {
        binding.userHead.setHeadFrame(bean.getMyphoto());
        binding.introduction.setText(bean.getGuardname());
        binding.date.setText(bean.getSurplustip());
        binding.userNick.setText(bean.getMyname());
        binding.levelView.setLevelInfo(bean.getLevel(), bean.getGrade(), bean.getMysex());
        // Only guard ids 1 and 2 set an icon; any other id leaves the ImageView's current image in
        // place.
        if (bean.getGuardid() == 1)
            binding.guardIcon.setImageResource(R.drawable.guard_sliver);
        else if (bean.getGuardid() == 2)
            binding.guardIcon.setImageResource(R.drawable.guard_gold);

        binding.userHead.setOnClickListener(v -> onGuardAvatarClick(bean, v));
    }

    private void onGuardAvatarClick(GuardBean bean, View v) {
        new UserDialogFragment.DefaultDialogCallback(context).showUserDialog(bean.getAnchoridx(), fragmentManager);
    }

    private void bindCompanyItem(MyCompanyItemBinding binding, MyGuardAnchor item) {
        binding.headImage.setImage(item.getMyphoto());
        binding.nick.setText(item.getMyname());
        binding.levelView.setLevelInfo(item.getLevel(), item.getGrade(), item.getMysex());

        // Shows current experience over the level total. For example, fans level 3, fansexp 30 and
        // nextlevelexp 70 give "LV3 (30/100)", and the next-level label reads "LV4".
        binding.companyLevel.setText("LV" + item.getFanslevel() + " (" + item.getFansexp() + "/" + (item.getFansexp() + item.getNextlevelexp()) + ")");
        binding.companyNextLevel.setText("LV" + (item.getFanslevel() + 1));
        // The division is done in float so the ratio is not truncated to 0. With 30 and 70 the
        // ratio is 0.3 and the bar is set to 30. If both values are 0 the float division gives
        // NaN, which the int cast turns into 0.
        float progress = (float) item.getFansexp() / (float) (item.getFansexp() + item.getNextlevelexp());
        binding.companyProgress.setProgress((int) (progress * 100));
        binding.medalName.setBackgroundResource(GuardResources.getGuardIcon(3, item.getFanslevel()));
        binding.medalName.setText(item.getMedalname());
        binding.headImage.setOnClickListener(v -> onCompanyAvatarClick(item, v));

        // Status 2 draws the whole row through a hardware layer whose paint has saturation 0, so
        // the row appears in greyscale on the inactive background.
        if (item.getFansstatus() == 2) {
            final Paint paint = new Paint();
            final ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter cmcF = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(cmcF);
            binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            binding.root.setBackgroundResource(R.drawable.no_active_guard_bg);
        } else if (item.getFansstatus() == 1) {
            // Removing the layer matters because a reused row that was greyed before would
            // otherwise stay grey.
            binding.root.setLayerType(View.LAYER_TYPE_NONE, null);
            binding.root.setBackgroundResource(R.drawable.my_company_bg);
        }
    }

    private void onCompanyAvatarClick(MyGuardAnchor item, View v) {
        new UserDialogFragment.DefaultDialogCallback(context).showUserDialog(item.getAnchoridx(), fragmentManager);
    }


    @Override
    public int getItemViewType(int position) {
        // Any item that is not a GuardBean is typed as a company row, so the list may hold only
        // these two classes.
        if (dataList.get(position) instanceof GuardBean) return TYPE_GUARD;
        return TYPE_COMPANY;
    }

    @Override
    public void onChanged(Object o) {
        onTextUpdate((String) o);
    }

    public void onTextUpdate(String text) {
    }

}
