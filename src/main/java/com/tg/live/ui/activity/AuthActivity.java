package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.fragment.AuthFragment;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.WebUrlHelper;

/**
 * Real-name verification: AuthFragment takes the anchor agreement, startAuth opens the server's
 * face verification page (no face engine of an outside SDK is in the tree), signed with the
 * user's token.
 */
public class AuthActivity extends BaseActivity {

    private static final String KEY_CONTAINER_ID = "auth_container_id";

    private int containerId;

    @Override
    public String initTitle() {
        return getString(R.string.real_name_auth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.title_bar, root);
        FrameLayout container = new FrameLayout(this);
        container.setId(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId());
        containerId = container.getId();
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new AuthFragment()).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /** Starts the check; retry is true when it follows a failed one. */
    public void startAuth(boolean retry) {
        WebActivity.start(this, WebUrlHelper.addTokenParam(ApiUrls.buildWebUrl(ApiUrls.faceInitPath)));
    }
}
