/*
 * Collects periodic app performance figures for a caller that polls it: update() is called
 * repeatedly and compares wall-clock time with four last-sample timestamps. From that it raises
 * one-shot flags at 30-second, 1-minute, 5-minute and 10-minute intervals, and takes a CPU reading
 * at each 1-minute mark. CPU readings come from running the shell top command on a background
 * thread, and getAverageCpuUsage averages them and clears the running totals. Separate getters
 * read app label, package name, version, device model, SDK level, network category and memory from
 * Android services, caching each result in a public field.
 */
package com.zalveren.rtmpplay.a;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PerfMonitor {
    //APP性能监控
    public int averageValue = -1;
    /**
     * Last result of getMemoryUsage in megabytes; set back to 0 at the start of every call, so it
     * stays 0 when no matching process is found.
     */
    public float memoryMb=0;
    public int sampleRate = 1;
    /**
     * Wall-clock millisecond times of the last firing of the 1-minute, 5-minute and 10-minute
     * checks in update(); 0 means not started, and the first update() replaces 0 with the current
     * time.
     */
    public long lastCpuSampleTime;
    public long lastMemSampleTime;
    public long lastNetSampleTime;
    /**
     * Each due flag is true only for the single update() call that crossed its interval and goes
     * back to false on the next call.
     */
    public boolean cpuSampleDue;
    public boolean reportDue;
    public boolean longReportDue;
    /**
     * Running count and sum of accepted CPU readings, which getAverageCpuUsage turns into a mean
     * and then clears.
     */
    private int cpuSamples;
    private float cpuSampleSum;

    public PerfMonitor() {
        // Starts from the same zeroed state that reset() restores.
        reset();
    }

    /**
     * Last category computed by getNetworkType2: 1 for Wi-Fi, or the mobile category from
     * mapNetworkType; starts at 0 and keeps its old value when no connected network matches.
     */
    public int networkType;
    public float cpuLoad;
    public int frameCount;

    /**
     * Written by the worker thread in sampleCpuUsage and read on the calling thread; volatile
     * makes the latest write visible without locking.
     */
    private volatile float cpuUsageNow = 0.0f;
    public String lastTimestamp;
    /**
     * Captured once when the instance is created, formatted in the device's default time zone.
     */
    public String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

    public String appVersion;
    public String appLabel;
    public String sdkVersion;
    public String osName;
    public String deviceModel;
    public String packageName;
    public boolean statusSampleDue;
    /**
     * Set by the 30-second check in update(); neither update() nor reset() clears it, so unlike
     * statusSampleDue it stays true until a caller sets it back.
     */
    public boolean pendingStatus = false;
    public long lastStatusSampleTime;

    /**
     * Clears counters, averages, due flags and timestamps; startTime, the cached app info fields,
     * memoryMb, networkType, pendingStatus and the last CPU reading keep their values.
     */
    public void reset() {
        this.cpuLoad = 0;
        this.avgCpuUsage=0;
        this.frameCount = 0;
        this.sampleRate = 1;
        //reset监测点
        this.sampleCount = 0;
        this.sampleSum = 0;
        this.averageValue = -1;

        this.cpuSampleDue = false;
        this.statusSampleDue = false;
        this.reportDue = false;
        this.longReportDue = false;
        this.lastCpuSampleTime = 0;
        this.lastMemSampleTime = 0;
        this.lastNetSampleTime = 0;
        this.lastStatusSampleTime=0;
        this.cpuSamples=0;
        this.cpuSampleSum=0;
    }

    public void update() {
        // Zero timestamps are seeded with now first, so no flag can fire on the first call and
        // each interval is measured from that call.
        long now = currentTime();
        if (lastCpuSampleTime == 0) lastCpuSampleTime = now;
        if (lastMemSampleTime == 0) lastMemSampleTime = now;
        if (lastNetSampleTime == 0) lastNetSampleTime = now;
        if (lastStatusSampleTime == 0) lastStatusSampleTime = now;

        // Sample CPU every 1 min
        if (now - lastCpuSampleTime > 60 * 1000) {
            // The test is strict: with lastCpuSampleTime at 1,000 and now at 61,000 the difference
            // is exactly 60,000 and nothing fires; at 61,001 it fires.
            cpuSampleDue = true;
            lastCpuSampleTime = now;
            float cpuSamplePoint = sampleCpuUsage();
            // Any value above -0.000001 is counted, which admits 0, the stored reading before any
            // top run has finished.
            if (cpuSamplePoint>-1e-6) {
                cpuSamples += 1;
                cpuSampleSum += cpuSamplePoint;
            }
        } else {
            cpuSampleDue = false;
        }

        // Flag every 5 min
        if (now - lastMemSampleTime > 5 * 60 * 1000) {
            reportDue = true;
            lastMemSampleTime = now;
        } else {
            reportDue = false;
        }
        // Flag every 10 min
        if (now - lastNetSampleTime > 10 * 60 * 1000) {
            longReportDue = true;
            lastNetSampleTime = now;
        } else {
            longReportDue = false;
        }
        // Flag status every 30s
        if (now - lastStatusSampleTime > 30 * 1000) {
            statusSampleDue = true;
            lastStatusSampleTime = now;
            pendingStatus = true;
        } else {
            statusSampleDue = false;
        }
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }

    // Reads CPU usage from "top" on a background thread; returns the last value read.
    private float sampleCpuUsage() {

        // Each call starts a new thread that is not joined; the parsed value lands in cpuUsageNow
        // whenever top finishes, and only the first line carrying both User and System is used.
        Thread thread = new Thread(new Runnable(){

            public void run() {
                try {
                    String result="";
                    StringBuilder sb = new StringBuilder();
                    // Runs top for one iteration and reads its standard output line by line.
                    Process process = Runtime.getRuntime().exec("top -n 1");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    while ((result = bufferedReader.readLine()) != null){
                        Log.i("","Result = "+result);
                        // Blank lines and lines lacking either the word User or the word System
                        // are skipped.
                        if (result.trim().length()<1 || !result.contains("User") || !result.contains("System")) {
                            continue;
                        }
                        // Splitting on percent signs, a line such as User 5%, System 3%, IOW 0%
                        // gives a first piece User 5 that yields 5 after splitting on User, and a
                        // second piece , System 3 that yields 3 after splitting on System.
                        String[] CPUusr=result.split("%");
                        sb.append("USER:"+CPUusr[0]+"\n");
                        String[] CPUusage=CPUusr[0].split("User");
                        String[] SYSusage=CPUusr[1].split("System");
                        sb.append("CPU:"+CPUusage[1].trim()+" length:"+CPUusage[1].trim().length()+"\n");
                        sb.append(""+SYSusage[1].trim()+" length:"+SYSusage[1].trim().length()+"\n");

                        // User and system percentages are added, so the example stores 8.0; a
                        // non-numeric piece throws NumberFormatException, caught below, and the
                        // previous reading stays in place.
                        cpuUsageNow = Float.parseFloat(CPUusage[1].trim()) + Float.parseFloat(SYSusage[1].trim());
                        break;
                    }
                } catch (IOException | NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

        });
        thread.start();
        return cpuUsageNow;
    }

    public String getStartTime(){
        return startTime;
    }

    /**
     * Formats the current wall-clock time, keeps it in lastTimestamp and returns it.
     */
    public String refreshTimestamp(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        lastTimestamp = formatter.format(curDate);
        return lastTimestamp;
    }

    //APP 信息
    public String getAppLabel(Context mContext) {
        // Uses the string resource named by labelRes when it is non-zero, otherwise the
        // non-localized label, and falls back to the package name when either gives null; returns
        // null only if the package lookup fails.
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            if(labelRes==0){
                CharSequence nonLocalizedLabel = packageInfo.applicationInfo.nonLocalizedLabel;
                appLabel = nonLocalizedLabel == null ? null : nonLocalizedLabel.toString();
                if(appLabel==null){
                    appLabel=getPackageName(mContext);
                }
            }else
            {
                appLabel=mContext.getResources().getString(labelRes);
                if(appLabel==null){
                    appLabel=getPackageName(mContext);
                }
            }
            return appLabel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPackageName(Context mContext){
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            // Looks up this app's own package and caches the name in packageName, which
            // getMemoryUsage matches process names against.
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            packageName = pi.packageName;
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getOsName(Context mContext){
        // Fixed string; the context argument is not used.
        osName="Android";
        return osName;
    }
    public String getDeviceModel(Context mContext){
        deviceModel =Build.MODEL;;
        return deviceModel;
    }
    public String getSdkVersion(Context mContext){
        // Build.VERSION.SDK holds the API level as a string, for example 29.
        sdkVersion =Build.VERSION.SDK;
        return sdkVersion;
    }
    public String getAppVersion(Context mContext){
        String versionName = null;
        try {
            // Returns the versionName from this app's package info and caches it in appVersion;
            // returns null when the lookup fails.
            versionName = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0)
                    .versionName;
            appVersion=versionName;
            return appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Groups the telephony network type into a category: 2 for LTE; 3 for UMTS, EHRPD and the EVDO
     * and HSPA types; 4 for GPRS, EDGE, CDMA, 1xRTT and iDEN; 6 for anything else.
     */
    private int mapNetworkType(Context mContext){
        int networkCategory;
        TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        int NetType = telephonyManager.getNetworkType();
        switch (NetType){
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkCategory = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkCategory = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkCategory = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkCategory = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkCategory = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkCategory = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkCategory = 2;
                break;
            default:
                networkCategory = 6;
                break;
        }
        return networkCategory;
    }

    public int getNetworkType2(Context mContext){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only a connected active network changes networkType: Wi-Fi gives 1 and mobile defers to
        // mapNetworkType, while other transports or no connection return the previously stored
        // value.
        if(activeNetInfo != null&&activeNetInfo.isConnected()){
            //判断网络
            int netType = activeNetInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                networkType = 1;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                networkType = mapNetworkType(mContext);
            }

        }
        return networkType;
    }

    //get方法
    public float getCpuLoad() {
        return cpuLoad;
    }

    public float avgCpuUsage;
    /**
     * Returns the mean of CPU readings gathered since the last call, for example a sum of 90 over
     * 3 readings gives 30; with no readings it starts a fresh top run and returns the currently
     * stored value instead. Either way the count and sum are cleared afterwards.
     */
    public float getAverageCpuUsage() {
        //没有采样记录时，直接采样一次
        if(cpuSamples==0) avgCpuUsage = sampleCpuUsage();
        else  avgCpuUsage  =  cpuSampleSum /  cpuSamples;
        //做完cpu均值计算，清除 cpuSamples
        this.cpuSamples = 0;
        this.cpuSampleSum = 0;
        return avgCpuUsage;
    }

    public int getFrameCount() {
        return frameCount;
    }
    private int sampleCount;
    private int sampleSum;
    /**
     * Keeps a running integer mean: after samples 3 and 4 the sum is 7, the count is 2, and
     * averageValue is 3 because integer division truncates.
     */
    public void recordSample(int sample) {
        sampleCount++;
        sampleSum += sample;
        averageValue = ( sampleSum / sampleCount);
    }

    /**
     * Puts averageValue back to -1, the value that means no samples yet.
     */
    public void resetSamples() {
        this.sampleCount = 0;
        this.sampleSum = 0;
        this.averageValue = -1;
    }

    // Dalvik private dirty memory of this package's process, in MB
    public float getMemoryUsage(Context mContext) {
        // Matches processes by the cached packageName field, so getPackageName must have run
        // first; while that field is null no process name equals it and 0 is returned.
        memoryMb=0;
        String processName = packageName;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager ==null) return memoryMb;
        List processList = activityManager.getRunningAppProcesses();
        if(processList ==null) return memoryMb;
        Iterator iterator = processList.iterator();

        while ( iterator.hasNext() ) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)iterator.next();

            if ( info.processName.equals(processName)) {
                int mpId [] = new int[1];
                mpId[0] = info.pid;
                // Queries memory for only the matched pid and divides dalvikPrivateDirty, a
                // kilobyte count, by 1024, so 20480 gives 20.0 MB.
                Debug.MemoryInfo[] dMem = activityManager.getProcessMemoryInfo(mpId);
                memoryMb = (float) dMem[0].dalvikPrivateDirty/1024.0f;
                break;
            }

        }
        return memoryMb;
    }
}
