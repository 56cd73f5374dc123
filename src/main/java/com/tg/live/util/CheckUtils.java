/*
 * Stateless static helpers for null-or-empty checks on text and lists, dotted-quad address
 * matching, whitespace stripping, ID validity, disposing RxJava subscriptions, in-place list
 * de-duplication and difference, and phone masking. The void list helpers change the lists passed
 * in rather than returning new ones.
 */
package com.tg.live.util;

import android.text.TextUtils;

import com.tg.live.entity.RoomHome;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;

public class CheckUtils {

    // 判断是否全部为空
    public static boolean isAllEmpty(CharSequence... strs) {
        // With no arguments or a null array the answer is true, while isAllNotEmpty below answers
        // false for the same input.
        if (strs == null || strs.length <= 0) {
            return true;
        }
        for (CharSequence item : strs) {
            if (!isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllNotEmpty(CharSequence... strs) {
        if (strs == null || strs.length == 0) {
            return false;
        }
        for (CharSequence charSequence : strs) {
            if (!isNotEmpty(charSequence)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 判断List是否为空
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static <T> boolean isListNotEmpty(List<T> list) {
        return !isListEmpty(list);
    }

    // 判断 IP
    public static boolean isIpAddress(String ip) {
        String regex = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$";

        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(ip);
        return m.matches();
    }

    // 判断是否有内容，并忽略空格
    public static boolean hasContentIgnoringSpaces(String str) {
        return isNotEmpty(removeSpaces(str));
    }

    // 去除字符串中的空格
    public static String removeSpaces(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("\n", "").replace('\u3000', ' ').replace(" ", "");
    }

    // 判断ID是否有效
    public static boolean isValidId(String id) {
        // Only the exact text "0" is rejected, so "00" or " 0" count as valid.
        return !TextUtils.isEmpty(id) && !TextUtils.equals("0", id);
    }

    // 安全释放 Disposable
    public static void disposeAll(Disposable... disposables) {
        if (disposables == null || disposables.length == 0) {
            return;
        }
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    // 添加不重复的元素到 List
    public static void addAllUnique(List<Object> newList, List<?> oldList) {
        // Items are compared with equals and first-seen order is kept; repeats inside oldList are
        // skipped as well because each added item is already in newList; each contains call scans
        // newList.
        for (Object t : oldList) {
            if (newList.contains(t)) {
                continue;
            }
            newList.add(t);
        }
    }

    // 从 List 中删除重复的元素
    public static void removeDuplicates(List<Object> list) {
        // LinkedHashSet keeps the first occurrence of each equal element in its original order.
        LinkedHashSet<Object> hs = new LinkedHashSet<>();
        for (int i = 0; i < list.size(); i++) hs.add(list.get(i));
        list.clear();
        list.addAll(hs);
    }

    // 从 newList 中移除前 4 个元素到 itemList
    public static void moveFirstFour(List<RoomHome> newList, List<RoomHome> itemList) {
        // newList must hold at least four items, or remove(0) throws after moving fewer; the four
        // keep their order at the end of itemList.
        for (int index = 0; index < 4; index++) {
            itemList.add(newList.remove(0));
        }
    }

    // 判断两个 List 的元素及顺序是否相同
    public static boolean isSameContent(List<?> list1, List<?> list2) {
        // Both lists null also gives false; otherwise List.equals compares element by element in
        // order.
        if (list1 == null || list2 == null || (list1.size() != list2.size()))
            return false;
        return list1.equals(list2);
    }

    // 从 List 中删除重复的元素
    public static void removeDuplicates2(List<RoomHome> list) {
        LinkedHashSet<RoomHome> hs = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(hs);
    }

    // 从一个 List 中删除另一个 List 中包含的元素
    public static void removeAll(List<?> list1, List<?> list2) {
        if (list1 == null || list2 == null) {
            return;
        }
        Iterator<?> it1 = list1.iterator();
        while (it1.hasNext()) {
            // Removal goes through the iterator so the loop stays valid; list1 must support
            // removal.
            if (list2.contains(it1.next())) {
                it1.remove();
            }
        }
    }

    public static String maskPhone(String phone) {
        if (isEmpty(phone)) {
            return "";
        }
        int length = phone.length();
        if (length < 7) {
            return phone;
        }
        // Keeps the first three and last four characters: "13812345678" becomes "138****5678", and
        // a seven-character "1234567" becomes "123****4567", hiding nothing.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, length);
    }
}
