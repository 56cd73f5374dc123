/*
 * Checks that data binding maps vip_car_info_item to its generated VipCarInfoItemBindingImpl when
 * the layout is inflated through DataBindingUtil, and that the binding writes a RoomUser's
 * nickname into tvVipCarListNickname.
 */
package com.tg.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layout inflated through DataBindingUtil gets its binding from DataBinderMapperImpl and shows its model. */
@RunWith(RobolectricTestRunner.class)
public class BindingJobTest {

    @Test
    public void theMappedBindingShowsItsModelsValue() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        VipCarInfoItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.vip_car_info_item,
                new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(binding instanceof VipCarInfoItemBindingImpl);

        RoomUser user = new RoomUser();
        user.setNickname("Anchor 1");
        binding.setUser(user);
        // executePendingBindings applies the new variable immediately instead of waiting for the
        // rebind posted on the main looper.
        binding.executePendingBindings();
        assertEquals("Anchor 1", binding.tvVipCarListNickname.getText().toString());
    }
}
