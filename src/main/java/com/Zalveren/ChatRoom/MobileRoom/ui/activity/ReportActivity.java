/*
 * Shows a fixed list of report reasons in a ListView. Tapping a reason enables the report button,
 * remembers the row id and has the adapter redraw the highlighted choice. Pressing the button
 * shows a success toast and closes the activity.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.MobileRoom.ui.adapter.ReasonAdapter;
import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    /**
     * Adapter row id of the last tapped reason; it stays 0 until a row is tapped.
     */
    private long selectedReasonId;

    private ReasonAdapter reasonAdapter;
    private List<String> reasons;

    @Override
    public String getActivityTitle() {
        return getString(R.string.report_title);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ac_report);
        // The list must exist before initReasons, which builds the adapter around this list object
        // and then fills it.
        reasons = new ArrayList<>();
        initReasons();

        final Button reportButton = (Button) findViewById(R.id.report_button);
        ListView reasonListView = (ListView) findViewById(R.id.reason_list);

        setConfirmText(reportButton);

        reasonListView.setAdapter(reasonAdapter);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The button becomes usable only once a reason has been picked.
                reportButton.setEnabled(true);
                selectedReasonId = id;
                // The adapter gets the new selection and is then refreshed so the highlighted row
                // is redrawn.
                reasonAdapter.setSelectedId(selectedReasonId);
                reasonAdapter.notifyDataSetChanged();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ReportActivity.this, R.string.report_success, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * The confirm string is wrapped in a SpannableStringBuilder without adding any spans, so it
     * shows as plain text.
     */
    private void setConfirmText(Button confirmText) {
        String text = getString(R.string.report_confirm);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);

        confirmText.setText(spanBuilder);
    }

    private void initReasons() {
        // The adapter is created before the reasons are added, which is why notifyDataSetChanged
        // is called after the adds.
        reasonAdapter = new ReasonAdapter(reasons);

        // The order of these adds is the order in which the reasons appear in the list.
        reasons.add(getString(R.string.reason_sex));
        reasons.add(getString(R.string.reason_politics));
        reasons.add(getString(R.string.reason_copyright));
        reasons.add(getString(R.string.reason_ad));
        reasons.add(getString(R.string.reason_other));
        reasonAdapter.notifyDataSetChanged();
    }

}
