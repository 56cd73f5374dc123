package com.tg.live.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;

/** The app's folders (files and cache) and reading and writing of whole files. */
public class FileUtil {

    /** A folder under the app's files, made when missing. */
    public static File getDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static File getFileDir(Context context, String name) {
        return getDir(context, name);
    }

    /** A folder under the app's cache, made when missing. */
    public static File getCacheDir(Context context, String name) {
        File dir = getFile(context, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A path under the app's cache; "/" is the cache itself. */
    public static File getFile(Context context, String path) {
        return new File(context.getCacheDir(), path);
    }

    /** A new file name in dir: prefix, the current time, suffix. */
    public static File createFile(File dir, String prefix, String suffix) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    /** Copies the stream into dir/name and closes it; false when it fails or there is no stream. */
    public static boolean saveStream(InputStream in, String dir, String name) {
        if (in == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(new File(folder, name))) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveStream(InputStream in, File dir, String name) {
        return saveStream(in, dir.getAbsolutePath(), name);
    }

    public static boolean writeToFile(InputStream in, String dir, String name) {
        return saveStream(in, dir, name);
    }

    public static boolean saveText(String text, String dir, String name) {
        if (text == null) {
            return false;
        }
        return saveStream(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), dir, name);
    }

    /** The whole stream as UTF-8 text, closed after; null when it fails or there is no stream. */
    public static String readText(InputStream in) {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Adds the paths of the files under dir (all depths) that the filter accepts. */
    public static void listFiles(File dir, List<String> paths, FileFilter filter) throws java.io.IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new java.io.IOException("cannot list " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                listFiles(file, paths, filter);
            } else if (filter == null || filter.accept(file)) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    /** Bytes of a file, or of all files under a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** "0B", "12.5KB", "3.2MB", "1.1GB". */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.#");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }
}
