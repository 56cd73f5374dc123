/*
 * Fetches the event list for the user's VIP and grade levels from the room domain and appends it
 * to the list the adapter holds. A tapped item opens in WebActivity with its title. Links that
 * ApiUrls recognizes as the app's own get the user's id and token appended to them.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.ActivityActvBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.ui.adapter.AdListAdapter;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.WebUrlHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** The events of the last half year; a tap opens the event's page. */
public class ActvActivity extends BaseActivity {
    /**
     * This same list instance is handed to the adapter, so whatever is added here is what the
     * adapter shows after notifyDataSetChanged.
     */
    private final List<AdInfo> events = new ArrayList<>();
    private AdListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityActvBinding binding = (ActivityActvBinding) bindingInflate(R.layout.activity_actv);
        adapter = new AdListAdapter(events);
        adapter.setOnItemClickListener((parent, view, item, position) -> openEvent((AdInfo) item));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        RxHttp.get("/live/gethalfayear.aspx").setDomainToRoomIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(AdInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(list -> {
                    // Items are appended rather than replaced; onCreate sends the only request, so
                    // the list starts out empty.
                    events.addAll(list);
                    adapter.notifyDataSetChanged();
                }, error -> Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
    }

    private void openEvent(AdInfo item) {
        Intent intent = new Intent(this, WebActivity.class);
        // For an app link, WebUrlHelper.buildTokenQuery turns "useridx=<id>|token=<stored
        // password>|from=androidhotad" into a query that is appended to the link. Any other link
        // is passed on unchanged, without the user's id or password.
        intent.putExtra("web_url", ApiUrls.isAppUrl(item.getLink()) ? item.getLink() + WebUrlHelper.buildTokenQuery("useridx=" + AppHolder.getInstance().getUserIdx()
                + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=androidhotad") : item.getLink());
        intent.putExtra("web_title", item.getTitle());
        startActivity(intent);
    }
}
