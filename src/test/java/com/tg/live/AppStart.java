/*
 * Starts the app under Robolectric the way a launcher would and reports the screen that ends up in
 * front. start() first brings up the stub server on the port given by the app.server.port system
 * property. It then asks the package manager for the launcher activities of the app's own package,
 * builds the first one through setup, and drains the main looper. The activity AppHolder then
 * reports as current is the one captured, or the built one if none is reported. printTexts walks
 * its decor view for visible texts before the view is measured, laid out and drawn into the PNG.
 */
package com.tg.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the Application named in the
 * manifest, then the activity that the manifest names as launcher. Prints the texts the screen
 * shows and writes a PNG of it to target/screen.png. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // the app's servers: the stand-in of stubs/server, where ApiUrls' setting points
        new stubserver.StubServer().start(Integer.getInteger("app.server.port", stubserver.StubServer.DEFAULT_PORT));
        // The intent is restricted to the app's own package, so only this app's launcher
        // activities match; get(0) below throws IndexOutOfBoundsException when the manifest
        // declares none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher:    " + name);
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // Runs the work that the first screen posted while it was set up, so a screen it starts
        // from that work can become AppHolder's current one before the capture.
        ShadowLooper.idleMainLooper();
        Activity front = AppHolder.getInstance().getCurrentActivity();
        if (front != null) {
            activity = front;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen:      " + activity.getClass().getName());
        printTexts(root);
        // EXACTLY specs force the root to 1080 by 1920 whatever its views ask for, and layout at
        // the origin makes the drawing cover the whole bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; FileOutputStream throws
        // FileNotFoundException when no target directory exists there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG:         target/screen.png");
    }

    private static void printTexts(View view) {
        // Returning here also skips every child, so nothing under a hidden or gone group is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped; any TextView subclass, such as a Button or EditText, is
            // printed as well.
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
