/*
 * Forwards an owner's lifecycle events to a CountDownTextView: ON_RESUME calls its onResume and
 * ON_DESTROY calls its onDestroy, while other events do nothing.
 */
package com.tg.live.ui.view;

public class CountDownTextView_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
    final CountDownTextView countDownTextView;

    CountDownTextView_LifecycleAdapter(CountDownTextView countDownTextView) {
        this.countDownTextView = countDownTextView;
    }

    @Override
    public void callMethods(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event, boolean onAny, androidx.lifecycle.MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are skipped, since no handler here listens to every event.
        if (onAny) {
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            // Without a logger the method runs directly; with one, it runs only when approveCall
            // allows this name with mask 1.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                countDownTextView.onResume();
            }
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                countDownTextView.onDestroy();
            }
            return;
        }
    }
}
