package com.tg.live.ui.activity;

import android.view.Window;

import androidx.fragment.app.Fragment;

import com.tg.live.util.WindowUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base of the full-screen screens (home, rooms, calls): content under a transparent status
 * bar, fragments found by tag, and requests that end with the screen.
 */
public class MobileActivity extends BaseActivity {
    private final CompositeDisposable requests = new CompositeDisposable();

    protected void setTranslucentStatus(Window window) {
        WindowUtils.setTranslucentStatusBar(window);
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Keeps a request of the recommendation popups; it is dropped when the screen ends. */
    protected void addRecommendRoomDis(Disposable disposable) {
        requests.add(disposable);
    }

    /** Stops the given requests or timers; nulls and finished ones are skipped. */
    protected void dispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected void onDestroy() {
        requests.clear();
        super.onDestroy();
    }
}
