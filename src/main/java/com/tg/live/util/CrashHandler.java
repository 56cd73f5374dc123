/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * handler. On a crash it records package and device details, reports the error to MobclickAgent,
 * writes a text log into the crash cache directory and restarts the app. It shows a toast first on
 * the alpha channel. init must be called first; without a context, crashes go to the previous
 * handler.
 */
package com.tg.live.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.tg.live.im.c.IoUtils;
import com.tg.live.manager.ExecutorHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Created eagerly, so getInstance always returns the same object.
     */
    private static CrashHandler instance = new CrashHandler();
    private Context context;

    /**
     * Reused across crashes, so a later call to collectDeviceInfo overwrites entries that have the
     * same keys.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private static final String VERSION_NAME_KEY = "versionName";
    private static final String VERSION_CODE_KEY = "versionCode";

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {

        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MobclickAgent.onKillProcess(context);
        // handleCrash is false only for a null throwable or when init was never called; the
        // previous handler then takes over.
        if (handleCrash(ex)) {
            if (ChannelUtils.matchesChannel(ChannelUtils.FLAVOR_ALPHA)) {
                showToastAndWait();
            }
            DeviceUtil.restartApp();
        } else {
            if (defaultHandler != null)
                defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void showToastAndWait() {
        try {
            // Toast needs a thread with a Looper, so the toast is shown on an executor thread. The
            // crashing thread sleeps one second to give it time to appear before the restart.
            ExecutorHolder.getInstance().getExecutor().execute(this::showCrashToast);
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
    }

    private void showCrashToast() {
        // Gives this executor thread the message queue that Toast needs; loop() then keeps
        // processing it.
        Looper.prepare();
        Toast.makeText(context, R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();
    }

    private boolean handleCrash(Throwable ex) {
        if (ex == null || context == null)
            return false;
        collectDeviceInfo(context);
        saveCrashLog(ex);
        return true;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Reads version name and code for the hard-coded package name. A lookup failure is
            // logged, and collection goes on with the device fields.
            PackageInfo pi = pm.getPackageInfo("com.Zalveren.ChatRoom", PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo.put(VERSION_NAME_KEY, pi.versionName);
                deviceInfo.put(VERSION_CODE_KEY, "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error while collect package info", e);
        }
        // Copies every static field of Build through reflection. A field whose value is null or
        // that cannot be read is logged and skipped, and the loop continues.
        Field[] fields = Build.class.getDeclaredFields();
        Field field;
        for (Field f : fields) {
            try {
                field = f;
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "Error while collect crash info", e);
            }
        }
    }

    private String saveCrashLog(Throwable ex) {
        MobclickAgent.reportError(context, ex);
        StringBuilder sb = new StringBuilder();
        // The log starts with one key=value line per collected entry, followed by the stack
        // traces.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Also prints each cause's trace separately, from the innermost wrapper down.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        String fileName = null;
        FileOutputStream fos = null;
        try {
            File parentDir = FileUtil.getCacheDir(context, CacheDirNames.CRASH_DIR);
            if (!parentDir.exists()) {
                if (!parentDir.mkdirs()) {
                    // Returns null without writing when the crash directory cannot be created.
                    return null;
                }
            }
            // The file name carries the crash time to the second, in the form
            // crash-yyyy-MM-dd-HH-mm-ss.txt.
            fileName = "crash-" + dateFormat.format(new Date()) + ".txt";
            File crashFile = new File(parentDir, fileName);
            fos = new FileOutputStream(crashFile);
            byte[] data = sb.toString().getBytes();
            fos.write(data);
        } catch (Exception e) {
            Log.e(TAG, "Error while writing file...", e);
        } finally {
            // The stream is closed whether or not the write failed; a write error is only logged,
            // and the file name is still returned.
            IoUtils.closeQuietly(fos);
        }

        return fileName;
    }

}
