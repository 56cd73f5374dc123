/*
 * Base for dialog fragments: it builds a title-less dialog with a transparent window, adds the
 * fragment through a duplicate-checked show path, and offers helpers for window gravity, size,
 * animation and WebView teardown. showDialog commits an add tagged with the fully qualified class
 * name, but only when nothing is showing and no fragment holds that tag. dismiss closes any
 * alertDialog first and skips repeat calls using the dismissed flag, which onDismiss sets and
 * onDestroy resets. onDismiss notifies the activity, the show listener and each DismissListener
 * with the simple class name. Disposables are cleared in onDestroyView, and EventBus registration
 * ends in onDestroy.
 */
package com.tg.live.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebView;
import com.tg.live.listener.OnDialogShowChangeListener;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseDialogFragment extends DialogFragment {
    protected androidx.appcompat.app.AlertDialog alertDialog;
    private List<DismissListener> dismissListeners;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private OnDialogShowChangeListener showListener;
    private boolean cancelableOutside = true;
    private boolean dismissed;

    protected void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background removes the default window fill, so only the dialog
            // layout's own background is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /** Whether a tap outside the dialog closes it (true unless set before it is shown). */
    public void setCancelableOutside(boolean cancelable) {
        cancelableOutside = cancelable;
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public boolean showSafely(androidx.fragment.app.FragmentManager fragmentManager) {
        // When ClickThrottle.handleClick returns true, this method reports false and does not show
        // the dialog here. The lambda it was given calls showDialog.
        if (ClickThrottle.handleClick(() -> showInternal(fragmentManager))) {
            return false;
        }
        return showDialog(fragmentManager);
    }

    private void showInternal(androidx.fragment.app.FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    public void show(androidx.fragment.app.FragmentManager fragmentManager) {
        // The tag here is the simple class name, while showDialog tags and looks up the fully
        // qualified name. A fragment added this way is therefore not found by showDialog's
        // duplicate check.
        show(fragmentManager, this.getClass().getSimpleName());
    }

    public boolean showDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        if (fragmentManager == null || isDialogShowing()) {
            return false;
        }
        // Two showDialog calls before the first add is executed would both pass isDialogShowing.
        // This tag lookup catches the second call only once the first transaction has been
        // applied.
        if (fragmentManager.findFragmentByTag(this.getClass().getName()) != null) {
            return false;
        }
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // instead of throwing IllegalStateException.
        fragmentManager.beginTransaction().add(this, this.getClass().getName()).commitAllowingStateLoss();
        return true;
    }

    public void showAtBottom() {
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFullScreen() {
        // getDialog() must be non-null here, so call this only once the dialog has been created.
        WindowUtils.setWindowSize(getDialog().getWindow(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setWindowBackground(int resId) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(resId);
        }
    }

    public void showWithAnimation(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        // Both null checks return silently, so calling before the dialog exists has no effect
        // rather than failing.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowUtils.setGravity(window, gravity);
        WindowUtils.setWindowSize(window, width, height);
        window.setWindowAnimations(R.style.Animation_CustomPopup);
    }

    public void applyWindowStyle(int gravity, int width, int height, int animStyle) {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowUtils.setGravity(window, gravity);
        WindowUtils.setWindowSize(window, width, height);
        window.setWindowAnimations(animStyle);
    }

    protected void disposeAll(io.reactivex.disposables.Disposable... disposables) {
        // Each argument is disposed directly and is not taken from the shared composite. Null
        // entries and already disposed ones are skipped.
        if (disposables == null || disposables.length == 0) return;
        for (io.reactivex.disposables.Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Returns early when the dialog is not visible and either onDismiss has already run or the
        // fragment has no FragmentManager. For example, a second dismiss after the first has
        // finished does nothing.
        if (!isDialogShowing() && (dismissed || getFragmentManager() == null)) return;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set before notifying anyone, so a listener that calls dismiss again hits the early
        // return.
        dismissed = true;
        String simpleName = getClass().getSimpleName();
        FragmentActivity activity = getActivity();
        // A hosting activity that implements DismissListener is told first, then showListener,
        // then the added listeners in order.
        if (activity instanceof DismissListener) {
            ((DismissListener) activity).onDismiss(simpleName);
        }
        if (showListener != null) {
            showListener.dialogShowChange(false);
        }
        if (dismissListeners == null) return;
        for (DismissListener listener : dismissListeners) {
            if (listener == null) continue;
            // Null entries are skipped. A listener added twice is called twice.
            listener.onDismiss(simpleName);
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes every tracked subscription but keeps the composite usable, so a recreated
        // view can add new ones.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Resetting the flag lets a reused instance dismiss again after it is shown anew.
        dismissed = false;
        super.onDestroy();
    }

    public void addDismissListener(DismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    public void removeDismissListener(DismissListener listener) {
        if (dismissListeners == null) return;
        dismissListeners.remove(listener);
    }

    protected boolean dispatchTouch(MotionEvent event) {
        FragmentActivity activity = getActivity();
        if (activity == null) return false;
        // Forwards the event to the activity so touches on the dialog can reach the screen behind
        // it. Returns false when detached.
        return activity.dispatchTouchEvent(event);
    }

    @SuppressWarnings("UnusedReturnValue")
    protected final boolean addDisposables(io.reactivex.disposables.Disposable... disposable) {
        return disposables.addAll(disposable);
    }

    @SuppressWarnings("UnusedReturnValue")
    protected final boolean addDisposable(io.reactivex.disposables.Disposable disposable) {
        return disposables.add(disposable);
    }

    protected final void clearDisposables() {
        disposables.clear();
    }

    protected final void destroyWebView(WebView webView) {
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeAllViews();
            }
            webView.stopLoading();
            webView.clearHistory();
            webView.destroy();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (showListener != null) {
            // Paired with dialogShowChange(false) in onDismiss, so the listener sees true when the
            // dialog is set up and false when it closes.
            showListener.dialogShowChange(true);
        }
    }

    public void setDialogShowListener(OnDialogShowChangeListener dialogShowListener) {
        this.showListener = dialogShowListener;
    }
}
