/*
 * File helpers for reading and writing whole files, storing text through CryptoUtil encryption,
 * deleting files or directory trees, and capping a folder's file count by deleting its oldest
 * files. Reading gathers bytes into an in-memory stream, which readFileText decodes as UTF-8 and
 * decrypts. saveEncodedText does the reverse, but only while external storage has at least 10 MB
 * free. touchFile refreshes a file's modification time, which moves it to the newest end of the
 * order that trimOldFiles deletes by.
 */
package com.tg.live.util;

import android.os.Environment;
import android.os.StatFs;

import com.tg.live.crypto.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtils {

    /**
     * 将文件内容读取成字节数组
     */
    public ByteArrayOutputStream readFileBytes(String filePath) {
        // Returns null instead of throwing when the path is null, missing or a directory, or when
        // a read fails midway; callers must check for null.
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!(file.exists() && file.isFile())) {
            return null;
        }
        ByteArrayOutputStream bStream = null;
        try {
            FileInputStream in = new FileInputStream(file);
            bStream = new ByteArrayOutputStream();
            byte buffer[] = new byte[4096];
            int count;
            try {
                while ((count = in.read(buffer)) != -1) {
                    bStream.write(buffer, 0, count);
                }
                in.close();
            } catch (Exception e) {
                // On a read failure the stream is closed and the partial data is discarded.
                try {
                    in.close();
                } catch (IOException ignored) {
                }
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bStream;
    }

    /**
     * 读取文件内容成文本并解密
     *
     * @param filePath 加密的文件路径
     */
    public String readFileText(String filePath) {
        ByteArrayOutputStream bStream = readFileBytes(filePath);
        if (bStream == null) {
            return null;
        }
        String decryptText = null;
        try {
            String text = new String(bStream.toByteArray(), "UTF-8");
            // The whole file is decoded as one UTF-8 string and passed to CryptoUtil.decrypt,
            // whose result is returned as is.
            decryptText = CryptoUtil.decrypt(text);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return decryptText;
    }

    public void writeBytes(byte[] bytes, String filePath) {
        if (bytes == null || filePath == null) {
            return;
        }
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so this replaces the previous contents
            // instead of appending; the finally block closes the stream even if the write fails.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入编码文件
     *
     * @param text     无需编码的文本
     * @param filePath 写入的文件路径
     */
    public void saveEncodedText(String text, String filePath) {
        // Writing is skipped silently when free space is under 10 MB, the text is null, or
        // encryption yields null.
        if (!hasEnoughSpace()) {
            return;
        }
        if (text == null) {
            return;
        }
        String base64Text = CryptoUtil.encrypt(text);
        if (base64Text == null) {
            return;
        }
        byte[] bytes = base64Text.getBytes();
        writeBytes(bytes, filePath);
    }

    /**
     * 获取文件大小
     *
     * @return 字节
     */
    public long getFileSize(String filePath) {
        File file = new File(filePath);
        if (!(file.exists() && file.isFile())) {
            // A missing path or a directory reports size 0.
            return 0;
        }
        return file.length();
    }

    /**
     * 删除文件，可以是文件或文件夹
     */
    public boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false only when nothing exists at the path; otherwise the result comes from the
        // file or directory deletion.
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFileOnly(fileName);
            } else {
                return deleteDirectory(fileName);
            }
        }
    }

    /**
     * 删除单个文件
     */
    public boolean deleteFileOnly(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            // A missing path counts as success, and a directory is left in place while still
            // reporting true.
            return true;
        } else {
            if (file.isFile()) {
                return file.delete();
            } else {
                return true;
            }
        }
    }

    /**
     * 删除目录及目录下的文件
     */
    public boolean deleteDirectory(String dir) {
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Children are deleted depth-first. The first failure stops the loop and returns false,
        // leaving the remaining entries and the directory itself in place.
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFileOnly(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // The directory itself is removed last, since File.delete fails on a non-empty directory.
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 修改文件最后修改时间为当前时间
     */
    public void touchFile(String path, String filename) {
        if (path == null || filename == null) {
            return;
        }
        File fd = new File(path, filename);
        // Setting the time to now makes this file sort as newest, so trimOldFiles removes it last.
        fd.setLastModified(System.currentTimeMillis());
    }

    /**
     * 删除文件，文件个数超过
     * {@code fileCount}后按比例 {@code trimStartPoint} 删除最旧的文件，文件后缀需为
     * {@code fileExt}
     *
     * @param path           文件所在文件夹
     * @param fileCount      文件总个数阈值
     * @param trimStartPoint 删除文件所占的比例
     * @param fileExt        文件扩展名
     * @return 删除文件的文件名列表
     */
    public ArrayList<String> trimOldFiles(String path, int fileCount, float trimStartPoint, String fileExt) {
        ArrayList<String> trimFilenameList = new ArrayList<>();
        // A null path, a zero threshold or a zero ratio disables trimming and returns an empty
        // list.
        if (path == null || fileCount == 0 || trimStartPoint == 0) {
            return trimFilenameList;
        }
        File fileDir = new File(path);
        File[] files = fileDir.listFiles();
        if (files == null || files.length <= fileCount) {
            return trimFilenameList;
        }

        // The count covers every entry in the folder, not only names ending in fileExt. For
        // example, 20 entries with threshold 10 and ratio 0.3 give 6 oldest candidates.
        int trimCount = (int) (files.length * trimStartPoint);

        Arrays.sort(files, new FileTimeComparator());
        for (int i = 0; i < trimCount; i++) {
            File f = files[i];
            String filename = f.getName();
            // Among those oldest entries, only names ending in fileExt are deleted, so fewer than
            // trimCount may go; the list holds only names actually deleted.
            if (filename.endsWith(fileExt)) {
                if (f.delete()) {
                    trimFilenameList.add(f.getName());
                }
            }
        }
        return trimFilenameList;
    }

    public static int getAvailableSpaceMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Doubles keep blocks times block size from overflowing an int. For example, 5000 blocks
        // of 4096 bytes is 20,480,000 bytes, or 19.53 MB, truncated to 19.
        double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / 1048576;
        return (int) sdFreeMB;
    }

    private final static int MIN_SPACE_MB = 10;

    public static boolean hasEnoughSpace() {
        // Measures the external storage root; exactly 10 MB free still counts as enough.
        return MIN_SPACE_MB <= getAvailableSpaceMb();
    }

    /**
     * 以最后修改时间比较文件
     */
    class FileTimeComparator implements Comparator {
        @Override
        public int compare(Object o, Object o1) {
            return compareModified((File) o, (File) o1);
        }

        public int compareModified(File file, File file1) {
            // Orders by ascending modification time, so after sorting the oldest files come first.
            if (file.lastModified() > file1.lastModified()) {
                return 1;
            } else if (file.lastModified() == file1.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
