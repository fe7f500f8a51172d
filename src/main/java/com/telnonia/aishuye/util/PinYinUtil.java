/*
 * Turns names into pinyin letters using pinyin4j, for sorting and for the letter index.
 */
package com.telnonia.aishuye.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin with pinyin4j, used to sort and index names by letter.
 */
public class PinYinUtil {

    private PinYinUtil() {
        throw new AssertionError();
    }

    /**
     * Each Chinese character becomes its first pinyin reading in lower case, without tones; other
     * characters are kept. Never null: a null text gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        // The same format is used for every character: lower case with no tone marks.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // Characters that are not Chinese give no readings, so they are appended as they
                // are. For example, "张3" becomes "zhang3".
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtils.logException(e);
            }
            if (readings != null && readings.length > 0) {
                // For a character with several readings, only the first is used.
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
