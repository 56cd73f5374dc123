package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tg.live.ui.fragment.AuthFragment;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.WebUrlHelper;

/**
 * Real-name verification: AuthFragment takes the anchor agreement, startAuth opens the server's
 * face verification page (no face engine of an outside SDK is in the tree), signed with the
 * user's token.
 */
public class AuthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new AuthFragment()).commit();
        }
    }

    /** Starts the check; retry is true when it follows a failed one. */
    public void startAuth(boolean retry) {
        WebActivity.start(this, WebUrlHelper.addTokenParam(ApiUrls.buildWebUrl(ApiUrls.faceInitPath)));
    }
}
