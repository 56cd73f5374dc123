/*
 * Stream and file helpers that copy bytes, read whole text, and write an input stream to a file,
 * all with an 8 KB buffer size. The copying and reading methods close the streams they are given
 * when done. I/O errors are printed and turned into a null, false or partial count instead of
 * being thrown.
 */
package com.tg.live.im.c;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class IoUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Returns the number of bytes copied; if a read or write fails midway, the bytes counted
     * before the failure are still returned. Closing the buffered wrappers also closes is and os.
     */
    public static int copyStream(InputStream is, OutputStream os) {

        final byte[] bytes = new byte[BUFFER_SIZE];

        BufferedInputStream bis = new BufferedInputStream(is, BUFFER_SIZE);
        BufferedOutputStream bos = new BufferedOutputStream(os, BUFFER_SIZE);

        int count = 0;
        try {

            int len;

            while ((len = bis.read(bytes, 0, BUFFER_SIZE)) != -1) {
                bos.write(bytes, 0, len);
                count += len;
            }

            // Flush pushes the last partial buffer to os while errors can still be caught here; at
            // close time closeQuietly would swallow them.
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bis, bos);
        }

        return count;
    }

    public static String readTextFile(String url) {
        return readTextFile(new File(url));
    }

    public static String readTextFile(File file) {
        try {
            // Missing paths and directories return null without opening a stream.
            if (!isRegularFile(file)) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            return readText(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes with the platform default charset in 8192-char chunks, and the input stream is
     * closed on every path.
     */
    public static String readText(InputStream is) {
        if (is == null) {
            closeQuietly(is);
            return null;
        }
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        char[] buffer = new char[BUFFER_SIZE];
        try {
            int len;
            InputStreamReader reader = new InputStreamReader(is);
            while ((len = reader.read(buffer)) != -1) {
                line = new String(buffer, 0, len);
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return null;
    }

    /**
     * @param fileAbsPath 文件写入完整路径
     */
    public static boolean writeFile(InputStream is, String fileAbsPath) {
        // An empty or null path returns false before any File is built.
        return !TextUtils.isEmpty(fileAbsPath) && writeFile(is, new File(fileAbsPath));
    }

    public static boolean writeFile(InputStream is, File file) {
        if (file == null) {
            return false;
        }
        File dir = file.getParentFile();
        // Creates missing parent directories and fails if they cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // If the FileOutputStream cannot be opened, transfer never runs, but the finally block
            // still closes is, so the caller's stream is consumed either way.
            return transfer(is, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is, os);
        }
    }

    /**
     * 将输入流复制到输出流，结束后关闭两者
     */

    public static boolean transfer(InputStream is, OutputStream os) {
        if (is == null || os == null) {
            return false;
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // Copies until read returns -1; no byte count is kept, only success or failure.
            while ((len = is.read(buffer, 0, BUFFER_SIZE)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is, os);
        }

    }

    /*
     * 是否为存在的普通文件
     */
    private static boolean isRegularFile(File file) {
        return file.exists() && file.isFile();
    }

    /**
     * 无异常的关闭流
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null array or null elements are skipped, and every close runs even if an earlier one
        // threw, since IOException is caught per stream.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

}
