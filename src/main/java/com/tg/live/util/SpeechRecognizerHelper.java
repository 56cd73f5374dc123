/*
 * Wraps a speech recognizer for dictation. The constructor creates it with an init callback.
 * start() applies a fixed parameter set and then listens with the caller's RecognizerListener;
 * stop, cancel and destroy forward to the recognizer when it exists. Each start also chooses where
 * the recording is saved, based on the mode given at construction, and getAudioPath reads that
 * back. Failures appear as one reused toast.
 */
package com.tg.live.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.tg.live.AppHolder;
import com.tg.live.crypto.Md5Utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * *实时语音转文字识别的使用
 */
public class SpeechRecognizerHelper {


    private Toast toast;

    private RecognizerListener listener;

    private Context context;

    private SpeechRecognizer recognizer;

    private int recognitionMode = 0;

    private String audioPath;

    public SpeechRecognizerHelper(Context context, RecognizerListener listener, int mode) {
        this.listener = listener;
        this.context = context;
        // The init result arrives later through onInitResult. A nonzero code only shows the
        // init_fail toast, and the recognizer reference is still kept.
        recognizer = SpeechRecognizer.createRecognizer(context, this::onInitResult);
        recognitionMode = mode;
    }

    private void onInitResult(int code) {
        if (code != 0) {
            showResMessage(R.string.init_fail);
        }
    }

    public void start() {
        if (recognizer == null) {
            return;
        }
        // Parameters are applied on every start, so the audio path is recomputed each time.
        applyParameters();
        // A nonzero return means listening did not begin; only a toast reports it.
        int ret = recognizer.startListening(listener);
        if (ret != 0) {
            showResMessage(R.string.recognition_fail);
        }
    }

    private void applyParameters() {
        // Passing null for "params" clears earlier parameters, so each start begins from the same
        // settings.
        recognizer.setParameter("params", null);
        // 设置听写引擎
        recognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        recognizer.setParameter("result_type", "json1");

        // 设置语言
        recognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        recognizer.setParameter("accent", "mandarin");
        // 前端点静音检测时间
        recognizer.setParameter("vad_bos", "12000");
        // 后端点静音检测时间
        recognizer.setParameter("vad_eos", "12000");

        // 设置听写结果是否动态修正
        recognizer.setParameter("asr_ptt", "1");
        // 设置音频保存格式
        recognizer.setParameter("audio_format", "wav");

        switch (recognitionMode) {
            case 0:
            // Mode 0 and any unlisted mode share one fixed file, overwritten on each start.
            default:
                audioPath = Environment.getExternalStorageDirectory() + "/msc/iat.wav";
                break;
            case 1:
            case 2:
            case 3:
                // Modes 1–3 name the file from the MD5 of the user idx plus a timestamp with
                // one-second resolution, so two starts by the same user within one second reuse
                // the same name.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date tempDate = new Date(System.currentTimeMillis());
                String name = Md5Utils.md5(AppHolder.getInstance().getUserIdx() + sdf.format(tempDate).replace(" ", ""));
                audioPath = FileUtil.getDir(AppHolder.getInstance(), "audio").getAbsoluteFile() + "/" + name + ".wav";
                break;
        }
        recognizer.setParameter("asr_audio_path", audioPath);
    }

    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public void destroy() {
        if (recognizer != null) {
            recognizer.destroy();
        }
    }

    private void showResMessage(int resId) {
        showMessage(context.getString(resId));
    }

    private void showMessage(String str) {
        // One toast is created and its text replaced, so repeated messages do not pile up.
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        toast.setText(str);
        toast.show();
    }

    public String getAudioPath() {
        return audioPath;
    }

    /**
     * The next start() reassigns this path, so a value set here only holds until then.
     */
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
}
