package com.tg.live;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A served page in a screen's web view, and a tap on its links. Robolectric's WebView runs no script: the page
 * is read as the view was asked to load it, and a link's "android" bridge call is made as the page's link would.
 */
public final class WebPages {
    private WebPages() {
    }

    /** The web view in the screen or sheet. */
    public static WebView in(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = in(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page the view was last asked to load, from the server. */
    public static String page(WebView view) throws Exception {
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the page's link of that label: its bridge method, by name and count of arguments, on the bridge's own thread. */
    public static void tap(WebView view, String label) throws Exception {
        Matcher link = Pattern.compile("href=\"javascript:android\\.(\\w+)\\(([^)]*)\\)\">" + Pattern.quote(label) + "</a>").matcher(page(view));
        assertTrue("a link " + label, link.find());
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        String[] args = link.group(2).isEmpty() ? new String[0] : link.group(2).split(",");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(link.group(1)) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i].replaceAll("^'|'$", "");
                }
                Thread call = new Thread(() -> {
                    try {
                        m.invoke(bridge, values);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }, "JavaBridge");
                call.start();
                call.join();
                return;
            }
        }
        fail("no bridge method " + link.group(0));
    }
}
