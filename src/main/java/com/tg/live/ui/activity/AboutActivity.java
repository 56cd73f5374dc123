/*
 * Builds a centered text view showing the app name and the installed version name, and gives the
 * screen its about title.
 */
package com.tg.live.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

/** About the app: its name and the version installed. */
public class AboutActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        // If the app's own package is not found, the version becomes empty and the text ends in a
        // bare V.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.app_name) + "\nV" + version);
        // The single text view is the whole content, with no layout resource.
        setContentView(text);
    }

    @Override
    public String initTitle() {
        return getString(R.string.str_about);
    }
}
