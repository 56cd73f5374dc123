/*
 * Downloads one URL into a file on the shared executor and notifies a listener. A Builder collects
 * the context, URL, directory and file name, and build copies them into the downloader. newBuilder
 * copies them back out, so a variant can be built from an existing downloader. download returns at
 * once, and the listener then runs on an executor thread.
 */
package com.tg.live.manager;

import android.content.Context;

import com.tg.live.listener.OnFinishListener;
import com.tg.live.net.LiveApi;
import com.tg.live.util.FileUtil;

public class FileDownloader {

    private Context context;
    private String url;
    private String dir;
    private String fileName;

    private FileDownloader(Builder builder) {
        context = builder.context;
        url = builder.url;
        dir = builder.dir;
        fileName = builder.fileName;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public void download(final OnFinishListener listener) {
        ExecutorHolder.getInstance().getExecutor().submit(() -> downloadFile(listener));
    }

    private void downloadFile(OnFinishListener listener) {
        // The listener is called only when saveStream has written the whole file.
        if (FileUtil.saveStream(LiveApi.openStream(url), dir, fileName)) {
            listener.onFinish();
        }
    }


    public static final class Builder {
        Context context;
        String url;
        String dir;
        String fileName;

        /**
         * Defaults are an empty URL, the context's files directory and a fixed file name, so
         * callers normally set at least the URL.
         */
        public Builder(Context context) {
            this.context = context;
            this.url = "";
            this.dir = context.getFilesDir().getAbsolutePath();
            this.fileName = "9158.txt";
        }

        Builder(FileDownloader downloader) {
            this.context = downloader.context;
            this.url = downloader.url;
            this.dir = downloader.dir;
            this.fileName = downloader.fileName;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public FileDownloader build() {
            return new FileDownloader(this);
        }
    }

}
