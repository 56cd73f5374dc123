/*
 * Lists the signed-in user's recharge history. onCreate checks connectivity and the stored user
 * name, then starts a RechargeHistoryTask that is given the handler. showRecords and showState
 * switch the screen between the list and an empty message. The records list is one instance shared
 * with the adapter, so refreshes refill it in place and notify the adapter rather than replacing
 * it.
 */
package com.dorraro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.BaseActivity;
import com.Zalveren.ChatRoom.R;
import com.dorraro.util.Logger;
import com.dorraro.util.NetworkChecker;
import com.dorraro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity {
    private Button backButton;
    com.view.adapter.RechargeHistoryAdapter adapter;
    ListView listView;
    List records = new ArrayList();
    private Handler handler = new HistoryHandler(this);
    private TextView emptyText;
    private TextView hintText;

    // Shows the loaded records, or the empty state when there are none
    static void showRecords(RechargeHistoryActivity activity, List list) {
        // A null or empty result leaves the earlier records in the list but hides the list behind
        // the empty message.
        if (list != null && !list.isEmpty()) {
            activity.records.clear();
            activity.records.addAll(list);
            if (activity.records.isEmpty()) {
                activity.showState(true, 0);
            } else {
                // The adapter is built once, on the first non-empty result, and bound to records.
                // Later calls only notify it, because it reads that same list.
                if (activity.adapter == null) {
                    activity.adapter = new com.view.adapter.RechargeHistoryAdapter(activity, activity.records);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.showState(false, 0);
            }
        } else {
            Logger.d(activity.tag, "RechargeHistoryInfo list is null or empty.");
            activity.showState(true, 0);
        }
    }

    protected final void showState(boolean isEmtpy, int hintId) {
        // Both text views are looked up together on the first call, and later calls reuse them.
        if (emptyText == null) {
            emptyText = (TextView) findViewById(R.id.record_empty);
            hintText = (TextView) findViewById(R.id.record_hint);
        }
        if (isEmtpy) {
            listView.setVisibility(View.GONE);
            // A positive resource id picks the message, for example service_link_err_new when
            // offline. Zero falls back to activity_noRslt.
            if (hintId > 0) {
                emptyText.setText(hintId);
            } else {
                emptyText.setText(R.string.activity_noRslt);
            }
            emptyText.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);
        listView = (ListView) findViewById(R.id.recharge_history_list);
        backButton = (Button) findViewById(R.id.titlebar_back_btn);
        backButton.setOnClickListener(new HistoryBackListener(this));

        boolean connected = false;

	if (NetworkChecker.isConnected(this)) {
	    connected = true;
	} else {
	    ToastUtil.show(this, R.string.service_link_err);
	}

        if (!connected) {
            showState(true, R.string.service_link_err_new);
        } else {
            // Casts the application object to UserStatus. An empty or null name shows the default
            // empty message and sends no request.
            String userName = ((UserStatus) getApplicationContext()).settings.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                new com.dorraro.task.RechargeHistoryTask(handler, userName).execute(new Void[0]);
            } else {
                showState(true, 0);
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
