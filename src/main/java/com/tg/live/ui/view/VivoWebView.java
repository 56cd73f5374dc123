/*
 * WebView whose constructors all pass a derived context instead of the caller's: a configuration
 * context built from an empty Configuration over the given context.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VivoWebView extends WebView {

    public VivoWebView(Context context) {
        super(getFixedContext(context));
    }

    public VivoWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);

    }

    public VivoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public static Context getFixedContext(Context context) {
        // A new context is created on every call.
        return context.createConfigurationContext(new Configuration());
    }
}
