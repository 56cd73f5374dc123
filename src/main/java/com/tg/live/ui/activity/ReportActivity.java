/*
 * Fills a single-choice ListView with five reason strings in a fixed order. A tap on any row
 * enables the confirm button, and confirming shows report_success and finishes.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;

import java.util.Arrays;

/**
 * Report reason picker, joined from the old tree's screen: picking a reason enables the button,
 * confirming shows a toast and closes the screen.
 */
public class ReportActivity extends BaseActivity {

    @Override
    public String initTitle() {
        return getString(R.string.report_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_report);
        Button reportButton = findViewById(R.id.report_button);
        ListView reasonList = findViewById(R.id.reason_list);
        reportButton.setText(R.string.report_confirm);
        reasonList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The framework's single-choice row layout draws the check mark that CHOICE_MODE_SINGLE
        // moves between rows.
        reasonList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, Arrays.asList(
                getString(R.string.reason_sex), getString(R.string.reason_politics), getString(R.string.reason_copyright),
                getString(R.string.reason_ad), getString(R.string.reason_other))));
        // Enabling is one-way: nothing here disables the button again once any row has been
        // tapped.
        reasonList.setOnItemClickListener((parent, view, position, id) -> reportButton.setEnabled(true));
        reportButton.setOnClickListener(v -> {
            Toast.makeText(this, R.string.report_success, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
