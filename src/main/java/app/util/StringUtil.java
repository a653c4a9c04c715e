package app.util;

/**
 * 字符串工具。
 */
public class StringUtil {
    /**
     * A null or zero-length string counts as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
