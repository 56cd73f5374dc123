package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.LevelResources;
import com.Zalveren.ChatRoom.ui.fragment.RechargeFragment;

/**
 * Shows the privileges for the level passed in and embeds RechargeFragment for that tier.
 */
public class RechargeVipConfirmActivity extends BaseActivity {

    @Override
    public String getPageTitle() {

        return getString(R.string.vip_recharge);
    }

    @Override
    public void initView() {

        setContentView(R.layout.ac_recharge_vip_confirm);

        TextView tvPrivilege = (TextView) findViewById(R.id.vip_privilege);
        TextView tvPrivilegeVideo = (TextView) findViewById(R.id.vip_privilege_video);

        Intent intent = getIntent();
        if (intent != null) {

            // A missing "level" extra gives 0.
            int level = intent.getIntExtra("level", 0);
            tvPrivilege.setText(getString(LevelResources.getVipStringRes(level, 0)) + getString(R.string.privilege));
            tvPrivilege.setCompoundDrawablePadding(14);
            tvPrivilege.setCompoundDrawablesWithIntrinsicBounds(LevelResources.getLevelIcon(level, 0), 0, 0, 0);
            // The video privilege line is shown only for level 15 and up.
            if (level < 15) {

                tvPrivilegeVideo.setVisibility(View.GONE);
            } else {
                tvPrivilegeVideo.setVisibility(View.VISIBLE);
            }

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            RechargeFragment rechargeFragment = new RechargeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("recharge_type", 1);
            // recharge_vip_type is 2 below level 15 (for example 11) and 3 from 15 up. It uses the
            // same threshold as the video line.
            bundle.putInt("recharge_vip_type", level < 15 ? 2 : 3);
            rechargeFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.money_fragment, rechargeFragment);

            transaction.commit();
        }

    }

}
