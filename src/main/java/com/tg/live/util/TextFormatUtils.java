/*
 * Static string helpers for validating phone numbers, usernames, IP addresses and character
 * classes, for formatting counts, phone numbers and two-part colored text, for decoding byte
 * buffers, and for stripping or normalizing characters. Each method works on its own arguments and
 * shares no state.
 */
package com.tg.live.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    public static boolean isPhoneNumber(String msg) {

        // Matches exactly 11 digits whose first two are 13, 14, 15, 17, 18 or 19. "13812345678"
        // passes; "16812345678" fails. A null msg throws.
        String phoneRegex = "^(13[0-9]|14[0-9]|15[0-9]|17[0-9]|18[0-9]|19[0-9])\\d{8}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher m = pattern.matcher(msg);
        return m.find();
    }

    public static String formatPhoneNumber(String phone) {
        if (phone == null || "".equals(phone)) {
            return null;
        }
        // Needs at least 7 characters or substring throws; "13812345678" becomes "138 1234 5678".
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    public static boolean isDigitsOrLetters(String msg) {
        // True only for a non-empty string of all digits or all letters; a mix such as "a1" is
        // false.
        String phoneRegex = "^[0-9]+$|^[a-zA-Z]+$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher m = pattern.matcher(msg);
        return m.find();
    }


    public static boolean isLettersOrNumbers(String msg) {

        if (Pattern.compile("^[A-Za-z]+$").matcher(msg).find()) {
            return true;
        }

        // This branch uses '*', so an empty string returns true here, unlike isDigitsOrLetters.
        if (Pattern.compile("^[0-9]*$").matcher(msg).find()) {
            return true;
        }
        return false;
    }


    public static boolean isDigitsOnly(String msg) {
        // The '*' makes an empty string count as digits-only.
        String phoneRegex = "^[0-9]*$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher m = pattern.matcher(msg);
        return m.find();
    }


    /**
     * 用户名开头字母，5~20个字符
     * @param msg
     * @return boolean
     */
    public static boolean isValidUsername(String msg) {
        // A letter first, then 4–19 letters, digits, '.' or '_'. "a1234" passes; "1abcd" and
        // "abcd" fail.
        String phoneRegex = "^[a-zA-Z]{1}([a-zA-Z0-9]|[._]){4,19}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher m = pattern.matcher(msg);
        return m.find();
    }


    public static void setTwoColorText(TextView tv, String str, int end, int startSize, int startColor, int endSize, int endColor) {
        // 创建一个 SpannableString对象
        int le = str.length();
        SpannableString sp = new SpannableString(str);
        // 设置字体大小（绝对值，单位dip）
        sp.setSpan(new AbsoluteSizeSpan(startSize, true), 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置字体颜色
        sp.setSpan(new ForegroundColorSpan(startColor), 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置字体大小（绝对值，单位dip）
        sp.setSpan(new AbsoluteSizeSpan(endSize, true), end, le, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置字体颜色
        sp.setSpan(new ForegroundColorSpan(endColor), end, le, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    public static String formatCount(Context context, long long1) {

        String string1 = String.valueOf(long1);
        // The length includes a minus sign, so -12345 has length 6 and is divided like a six-digit
        // number.
        int int1 = string1.length();
        if (int1 <= 5) {
            // Up to five characters are returned unchanged, e.g. 99999.
            return string1;
        }
        if (int1 < 9) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // Six to eight digits are shown in units of 10000 with at most two decimals: 123456
            // gives 12.3456, formatted as "12.35".
            return context.getString(R.string.unit_won, decimalFormat.format(long1 / 10000.0));
        }
        DecimalFormat format = new DecimalFormat("#.##");
        // Nine or more digits are shown in units of 100000000: 100000000 formats as "1".
        return context.getString(R.string.unit_million, format.format(long1 / 100000000.0));
    }

    public static String formatCountDecimal(Context context, long long1) {
        DecimalFormat floatFormat = new DecimalFormat("#0.0");
        // Always divides by 10000 and keeps one decimal, even for small counts: 5000 gives "0.5".
        return context.getString(R.string.unit_won, floatFormat.format(long1 / 10000f));
    }


    public static String decodeGbk(byte[] byteArray) {
        try {
            return new String(byteArray, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset yields "" rather than null.
            e.printStackTrace();
            return "";
        }
    }

    public static String decodeUtf8(byte[] byteArray) {
        try {
            return new String(byteArray, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String decodeNullTerminated(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return null;
        }
        boolean meetNull = false;
        for (int i = 0; i < buffer.length; i++) {
            // Every byte from the first NUL onward is zeroed in the caller's own buffer, so the
            // array is changed. {'a','b',0,'c'} becomes {'a','b',0,0}.
            if (buffer[i] == '\0') {
                meetNull = true;
            }
            if (meetNull) {
                buffer[i] = '\0';
            }
        }
        // Decodes with the platform default charset; trim removes the trailing NULs because they
        // are below ' '.
        return new String(buffer).trim();

    }


    /**
     * 校验IP地址是否合法
     *
     * @param ip ip地址
     * @return 如果合法返回true, 否则返回false
     */
    public static boolean isValidIpAddress(String ip) {
        if (ip == null || "".equals(ip)) {
            return false;
        }

        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." +
                "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
                "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
                "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        return ip.matches(regex);
    }

    public static String removeChineseText(String inputString) {
        // The range runs from Greek capital Alpha to U+FFE5, so Greek, Cyrillic and full-width
        // characters are removed along with Chinese.
        String regex = "[\\u0391-\\uFFE5]+";
        Matcher match = Pattern.compile(regex).matcher(inputString);
        while (match.find()) {
            String chinese = match.group();
            inputString = inputString.replace(chinese, "");
        }
        return inputString;
    }

    public static String getDefaultFileName(String url, String defaultFileName, String fileFormat) {
        String result = defaultFileName + fileFormat;
        if (url != null) {
            // Returns the text after the last '/', which is empty for a URL ending in '/' and
            // keeps any query string. A null URL or one without '/' falls back to defaultFileName
            // + fileFormat.
            return url.contains("/") ? url.substring(url.lastIndexOf("/") + 1) : result;
        }
        return result;
    }


    /**
     * 检查URL，增加http://前缀
     *
     * @param url
     * @return
     */
    public static String checkHttp(String url) {
        // A null or empty url is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        return url;
    }


    /**
     * Remove trouble makers
     */
    public static String removeChars2(String content) {
        if (content == null) {
            return "";
        }
        // Removes every U+FDFD and every U+202E (the right-to-left override); null input gives "".
        content = content.replace("\ufdfd", "");
        content = content.replace("\u202e", "");
        return content;
    }

    public static String removeChars3(String content) {
        if (content == null) {
            return "";
        }
        // Drops '\n', turns each full-width space (char 12288) into an ASCII space, then trims
        // both ends; '\r' is kept.
        content = content.replace("\n", "");
        content = content.replace((char) 12288, ' ').trim();
        return content;
    }

    // 去掉换行并将全角空格替换为半角空格，不去除首尾空白
    public static String normalizeWhitespace(String content) {
        if (content == null) {
            return "";
        }
        content = content.replace("\n", "");
        content = content.replace((char) 12288, ' ');
        return content;
    }
}
