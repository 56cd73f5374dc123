package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.LevelResources;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.entity.RoomHome;
import com.Zalveren.ChatRoom.entity.RoomHomeList;
import com.Zalveren.ChatRoom.entity.UserInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.entity.VipItem;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.ui.adapter.VipItemAdapter;
import com.Zalveren.ChatRoom.ui.fragment.CustomServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP tier picker with two fixed entries. The chosen row is turned into a level and passed to
 * RechargeVipConfirmActivity.
 */
public class RechargeVipActivity extends BaseActivity {

    private List<VipItem> vipItems;
    private VipItemAdapter vipAdapter;
    private ListView vipList;
    private long selectedId;

    @Override
    public String getPageTitle() {

        return getString(R.string.vip_recharge);
    }

    @Override
    public void initView() {

        // Without a network this returns before any layout or adapter is set up.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        setContentView(R.layout.ac_recharge_vip);

        TextView tvIdentity = (TextView) findViewById(R.id.vip_identity);
        vipList = (ListView) findViewById(R.id.vip_list);
        TextView tvOk = (TextView) findViewById(R.id.ok);

        vipItems = new ArrayList<>();
        // Must run after vipList is found, because loadVipItems sets the adapter on it.
        loadVipItems();

        vipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // selectedId starts at 0, so the first entry counts as chosen before any tap.
                selectedId = id;
                vipAdapter.setSelectedId(selectedId);
                vipAdapter.notifyDataSetChanged();
            }
        });

        UserInfo userInfo = UserStatus.getInstance().userInfo;
        // Without user info, no identity is shown and the OK button gets no listener, so tapping
        // it does nothing.
        if (userInfo != null) {
            tvIdentity.setText(LevelResources.getVipStringRes(userInfo.getLevel(), 0));
            tvIdentity.setCompoundDrawablePadding(14);
            tvIdentity.setCompoundDrawablesWithIntrinsicBounds(LevelResources.getLevelIcon(userInfo.getLevel(), 0), 0, 0, 0);
            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent;
                    int level = 1;
                    // Mapping: id 0 (first entry, red, level_11 icon) gives level 11, and id 1
                    // (purple, level_15) gives 15. Any other id falls back to 1. This relies on
                    // the adapter's ids following the order used in loadVipItems.
                    if (selectedId == 0) {
                        level = 11;
                    } else if (selectedId == 1) {
                        level = 15;
                    }
                    intent = new Intent(RechargeVipActivity.this, RechargeVipConfirmActivity.class);
                    intent.putExtra("level", level);
                    startActivity(intent);
                    // This picker is closed, so Back from the confirm screen skips it.
                    finish();
                }
            });
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.custom_mm:
                // Same customer-service lookup as in RechargeActivity: the first room of the list
                // is opened, otherwise CustomServiceFragment is shown.
                ApiClient.getInstance().request(6, 1, new ResponseCallback<RoomHomeList>() {
                    @Override
                    public void onSuccess(RoomHomeList data) {

                        if (data.getList().size() > 0) {

                            int userIdx = data.getList().get(0).getUserIdx();
                            RoomNavigator.fetchAndOpenUserRoom(RechargeVipActivity.this, userIdx);
                        } else {
                            CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(customServiceFragment, "custom_fragment");
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(customServiceFragment, "custom_fragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadVipItems() {

        // The adapter wraps vipItems itself. Entries added afterwards show up once
        // notifyDataSetChanged is called.
        vipAdapter = new VipItemAdapter(vipItems);
        VipItem item_type_1 = new VipItem();
        item_type_1.setDrawableRes(R.drawable.level_11);
        item_type_1.setName(getString(R.string.vip_red));
        VipItem item_type_2 = new VipItem();
        item_type_2.setDrawableRes(R.drawable.level_15);
        item_type_2.setName(getString(R.string.vip_purple));
        vipItems.add(item_type_1);
        vipItems.add(item_type_2);
        vipList.setAdapter(vipAdapter);
        vipAdapter.notifyDataSetChanged();
    }
}
