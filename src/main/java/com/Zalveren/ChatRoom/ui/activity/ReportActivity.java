/*
 * Lets the user pick one of five fixed report reasons and confirm. Picking a reason enables the
 * report button and marks the row through the adapter. Pressing the button only shows a success
 * toast and closes the screen. A menu item opens ReportNoticeActivity.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.adapter.ReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    private List<String> reasons;
    private ReasonAdapter reasonAdapter;
    /**
     * The id ListView reports for the clicked row, passed to the adapter to mark the chosen
     * reason.
     */
    private long selectedId;

    @Override
    public String getPageTitle() {
        return getString(R.string.report_title);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ac_report);

        reasons = new ArrayList<>();
        // Builds reasonAdapter, so it must run before the adapter is set on the list.
        initReasons();
        final Button reportButton = (Button) findViewById(R.id.report_button);
        final ListView reasonList = (ListView) findViewById(R.id.reason_list);
        styleConfirmButton(reportButton);

        reasonList.setAdapter(reasonAdapter);
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选择举报原因后启用举报按钮
                reportButton.setEnabled(true);
                selectedId = id;
                reasonAdapter.setSelectedId(selectedId);
                reasonAdapter.notifyDataSetChanged();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ReportActivity.this, R.string.report_success, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initReasons() {

        // The adapter wraps the same reasons list, so the strings added after it is built appear
        // in this order, from sex to other.
        reasonAdapter = new ReasonAdapter(reasons);
        reasons.add(getString(R.string.reason_sex));
        reasons.add(getString(R.string.reason_politics));
        reasons.add(getString(R.string.reason_copyright));
        reasons.add(getString(R.string.reason_ad));
        reasons.add(getString(R.string.reason_other));
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The notice item always shows in the action bar and is handled by id in
        // onOptionsItemSelected.
        MenuItem menuItem = menu.add(0, R.id.report, 0, getString(R.string.report_notice));
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.report) {
            startActivity(new Intent(this, ReportNoticeActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void styleConfirmButton(Button reportButton) {

        // The confirm text is wrapped in a SpannableStringBuilder and set as the button label.
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.report_confirm));
        reportButton.setText(sb);
    }
}
