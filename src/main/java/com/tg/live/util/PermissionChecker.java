/*
 * Probes whether the app can really use the microphone, storage, location, phone state, camera and
 * notifications. Most probes try the operation and treat any thrown exception as denial. The
 * microphone and location probes report true without trying when
 * DeviceUtil.shouldSkipPermissionCheck says so. The audio and camera probes release the hardware
 * in finally, and notifications are checked by reflective calls into AppOpsManager.
 */
package com.tg.live.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionChecker {

    /**
     * Names of an AppOpsManager method and constant, looked up by reflection in
     * canPostNotifications.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean canRecordAudio() {

        if (DeviceUtil.shouldSkipPermissionCheck()) return true;

        AudioRecord audioRecord = null;
        try {
            // 22050 Hz, mono, 16-bit PCM, with the smallest buffer the device accepts. If
            // getMinBufferSize returns a negative error code, the constructor throws and the catch
            // gives false. startRecording on a recorder that failed to initialize throws the same
            // way.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    22050,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_16BIT));
            audioRecord.startRecording();
            // An initialized, recording recorder returns true straight away. Otherwise one release-and-retry
            // is made. The finally block releases whichever recorder is current on every path,
            // including the returns.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                    && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                return true;
            } else if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return false;
            } else {
                audioRecord.release();
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        22050,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                                AudioFormat.ENCODING_PCM_16BIT));
                audioRecord.startRecording();
                return audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }

    public static boolean canWriteExternalStorage() {

        boolean can;
        try {
            File mBaseDir = Environment.getExternalStorageDirectory();
            // Needs both read and write access to the external storage root. A null directory or
            // any other exception gives false.
            can = mBaseDir.canRead() && mBaseDir.canWrite();
        } catch (Exception e) {
            can = false;
        }

        return can;
    }

    public static boolean canUseLocation(Context context) {

        if (DeviceUtil.shouldSkipPermissionCheck()) return true;

        boolean can;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The fix is discarded; success means only that the call did not throw, so a null fix
            // still counts. An empty provider list fails at get(0) and gives false, as does a
            // SecurityException.
            String provider = lm.getAllProviders().get(0);
            lm.getLastKnownLocation(provider);
            can = true;
        } catch (Exception e) {
            can = false;
        }
        return can;
    }

    public static boolean hasFineLocationPermission(Context context) {

        return com.tg.live.permission.PermissionRequest.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean canReadPhoneState(Context context) {

        boolean can;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The id is discarded; only whether the call throws, e.g. without phone-state
            // permission, matters.
            mTelephonyManager.getDeviceId();
            can = true;
        } catch (Exception e) {
            can = false;
        }
        return can;
    }

    public static boolean canUseCamera() {

        Camera mCamera = null;
        boolean can;
        try {
            // Fails when the camera is busy or denied. The finally block releases it on both
            // paths, so the probe never keeps the camera open.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            mCamera.setDisplayOrientation(90);
            can = true;
        } catch (Exception e) {
            can = false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }

        return can;
    }

    public static boolean canPostNotifications(Context context) {

        String packageName;
        int uid;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        packageName = context.getApplicationContext().getPackageName();
        uid = appInfo.uid;
        try {
            // Reflection finds checkOpNoThrow(op, uid, package) on AppOpsManager by name.
            Class<?> clazz = Class.forName(AppOpsManager.class.getName());
            Method checkOP = clazz.getMethod(CHECK_OP_NO_THROW, int.class, int.class, String.class);
            Field opPostNotification = clazz.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored; the cast unboxes the
            // constant's int value.
            int value = (int) opPostNotification.get(Integer.class);
            // Only MODE_ALLOWED counts; every other mode gives false.
            return ((int) checkOP.invoke(appOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reached after any caught reflective failure, each of which is printed. Unchecked
        // exceptions are not caught by this method.
        return false;
    }

}
