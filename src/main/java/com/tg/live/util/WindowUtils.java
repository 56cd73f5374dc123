/*
 * Static helpers that change a Window's size, position, brightness and status bar look, each gated
 * by SDK level, plus two ways to read the status bar height. Attribute setters read the
 * LayoutParams, change them and pass them back with setAttributes, since editing the object alone
 * does not update the window. Dark status bar icons combine the standard light-bar flag with a
 * vendor extra flag set by reflection when BuildProperties shows the vendor's properties.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Window工具类
 *
 */
public class WindowUtils {

    /**
     * 修改 Window 窗口尺寸
     */
    public static void setWindowSize(Window window, int width, int height) {
        // Width and height may be pixel sizes or LayoutParams.MATCH_PARENT or WRAP_CONTENT.
        if (window == null) return;
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = width;
        attrs.height = height;
        window.setAttributes(attrs);
    }

    /**
     * 修改 Window 窗口显示位置
     */
    public static void setGravity(Window window, int gravity) {
        if (window == null) return;
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = gravity;
        window.setAttributes(attrs);
    }

    public static void setTranslucentStatusBar(Window window) {
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明顶栏
            View decorView = window.getDecorView();
            // OR-ing with the current visibility keeps flags already set; LAYOUT_FULLSCREEN lets
            // content draw under the status bar, so layouts may need top padding from
            // getStatusBarHeight.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setStatusBarColor(window, Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no setStatusBarColor, so the translucent flag is the only option there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Does nothing below Lollipop, since Window.setStatusBarColor exists from API 21.
     */
    public static void setStatusBarColor(Window window, int color) {
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * 修改状态栏颜色为白色，字体为黑色（M 以上）
     *
     * @param window 当前窗口
     */
    public static void setLightStatusBar(Window window) {
        // Runs only from M, where the light status bar flag exists; below M nothing changes, so
        // white icons are never put on a white bar.
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(window, Color.WHITE);
            setDarkStatusBarIcons(window);
        }
    }

    /**
     * 修改状态栏字体颜色为黑色
     *
     * @param window 当前窗口
     */
    public static void setDarkStatusBarIcons(Window window) {
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isMiuiRom()) {
                // MIUI 系统 额外设置字体颜色
                setMiuiStatusBarDarkMode(window, true);
            }
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 判断是否小米 MIUI系统
     */
    private static boolean isMiuiRom() {
        // True when any one of the properties is present; an IOException while reading them counts
        // as false.
        boolean result = false;
        try {
            BuildProperties prop = BuildProperties.getInstance();
            result = (prop.getProperty("", null) != null
                    || prop.getProperty("", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null);
        } catch (final IOException ignored) {
        }
        return result;
    }

    /**
     * 设置MIUI系统状态栏字体颜色
     */
    private static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        // Reads a static int flag from the vendor LayoutParams class and calls
        // setExtraFlags(value, mask); passing 0 with the flag as the mask clears it. Any failure,
        // such as a missing class or method, is printed and yields false.
        Class clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field =
                    layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField =
                    clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0,
                    darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The window must not be null here. Brightness runs from 0 to 1; a negative value such as
     * BRIGHTNESS_OVERRIDE_NONE follows the system setting.
     */
    public static void setScreenBrightness(Window window, float brightness) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.screenBrightness = brightness;
        window.setAttributes(attrs);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // The top of the visible display frame is the height covered by the status bar, so it is 0
        // when nothing covers the top, for example with the bar hidden; without a window the
        // resource value is used instead.
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            return rect.top;
        } else {
            return getStatusBarHeightFromRes(activity);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or 0 when the identifier is not
     * found.
     */
    public static int getStatusBarHeightFromRes(Context context) {
        int stateHeight = 0;
        int identifier = context.getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            stateHeight = context.getResources().getDimensionPixelSize(identifier);
        }
        return stateHeight;
    }

}
