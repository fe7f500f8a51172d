/*
 * Collects static text helpers: string emptiness and equality checks, conversion of ints to
 * Chinese numerals, byte-count and decimal formatting, span builders that size or color parts of
 * price and amount strings, and lookup of a file path for a content uri. Numeral conversion runs
 * from toChineseNumber, which cuts the value into four-digit groups, through toChineseDigits for
 * each group, and both read the three shared digit and unit tables. Path lookup branches on the
 * SDK level in getFilePathFromUri to one of three private resolvers. The price helpers read
 * strings and dimensions through App.getInstance(), so they need the application instance to
 * exist.
 */
package com.telnonia.aishuye.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.CursorLoader;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    public static final String UTF8_ENCODING = "utf-8";

    /**
     * Digit glyphs indexed by digit value 0 to 9; index 0 is also the zero glyph put between
     * nonzero digits.
     */
    private static String[] CHINESE_DIGITS = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Place units inside one four-digit group, indexed by position from the right: ones, tens,
     * hundreds, thousands.
     */
    private static String[] CHINESE_SMALL_UNITS = new String[]{"", "十", "百", "千"};
    /**
     * Group units indexed by four-digit group number from the low end; three entries cover every
     * positive int, which has at most ten digits and so at most three groups.
     */
    private static String[] CHINESE_LARGE_UNITS = new String[]{"", "万", "亿"};

    /**
     * 判断字符串在不为空的情况下是否一致
     */
    public static boolean allNotEmptyAndEqual(String... pars) {
        // Holds the first non-empty value, and later values are compared to it ignoring case. With
        // no arguments the loop does not run and the result is true; any blank or "null" argument
        // makes it false.
        String data = null;
        for (String s : pars) {
            if (StringUtil.isNullOrEmpty(s)) {
                return false;
            } else if (data == null) {
                data = s;
            } else {
                if (!s.equalsIgnoreCase(data)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String toChineseDigits(int d) {
        // Builds the group right to left: each nonzero digit is prepended with its place unit, and
        // a run of zeros adds one zero glyph only when a nonzero digit already sits to its right,
        // so trailing zeros add nothing. Example 105: 5 gives 五, the 0 inserts 零, 1 adds 一百,
        // giving 一百零五. Expects 0 to 9999 because the unit table has four places; 0 or a negative
        // value gives an empty string.
        StringBuilder result = new StringBuilder();
        int n = d;
        int m = 0;
        int unitIndex = 0;
        // 1 means a zero glyph was just added or no nonzero digit has been seen yet, so further
        // zeros are skipped.
        int zreoFlag = 1;
        while (n > 0) {
            m = n % 10;
            if (m == 0) {
                if (zreoFlag == 0) {
                    result.insert(0, CHINESE_DIGITS[0]);
                    zreoFlag = 1;
                }
            } else {
                result.insert(0, CHINESE_SMALL_UNITS[unitIndex]);
                result.insert(0, CHINESE_DIGITS[m]);
                zreoFlag = 0;
            }
            n = n / 10;
            unitIndex++;
        }
        return result.toString();
    }


    /**
     * 字符串为空判断，null、空串或全部为空白字符时判断为空
     */
    public static boolean isBlank(String str) {
        // Starts as blank and turns false at the first non-whitespace char, so null and "" both
        // stay true.
        boolean b = true;
        if (str != null) {
            int strLen;
            if ((strLen = str.length()) != 0) {
                for (int i = 0; i < strLen; ++i) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        b = false;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * @Title: isNullOrEmpty
     * @Description: 判断字符串是否为空
     */
    public static boolean isNullOrEmpty(String str) {
        // trim() strips chars up to U+0020, and the literal text null in any case also counts as
        // empty, unlike isBlank, which uses Character.isWhitespace and treats "null" as not blank.
        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }


    /**
     * 判断是否不为空
     */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * Method for getting Image path below Honeycomb
     */
    private static String getDataPath(Context context, Uri uri) {
        // Reads the image DATA column of the first row; null when the query gives no cursor, no
        // rows or no such column. The cursor is closed before returning.
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            cursor.close();
        }
        return filePath;
    }

    /**
     * Method for getting Image path from Honeycomb up to below KitKat
     */
    private static String getDataPathWithLoader(Context context, Uri uri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // loadInBackground is called directly, so the query runs on the calling thread.
        CursorLoader cursorLoader = new CursorLoader(context, uri, filePathColumn, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            cursor.close();
        }
        return filePath;
    }

    /**
     * 返回修改过文字颜色的CharSequence
     *
     * @return 如果startIndex小于0，则startIndex = 0; 如果endIndex大于字符串长度，则endIndex = 字符串长度
     */
    public static CharSequence applyColorSpan(String charSequence, int color, int startIndex, int endIndex) {
        // Null or empty text gives an empty string. Indices are clamped, e.g. "abc" with start -2
        // and end 10 colors 0 to 3.
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (endIndex > charSequence.length()) {
            endIndex = charSequence.length();
        }
        final CharSequence cs = charSequence;
        SpannableString spannedMsg = new SpannableString(cs);
        spannedMsg.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannedMsg;
    }

    /**
     * 文件绝对路径
     */
    @TargetApi(19)
    private static String getImagePathFromDocument(Context context, Uri uri) {
        String[] idArray;
        String imagePath = null;

        // A uri that is not a document uri, or whose document id has no colon, is read directly.
        // Otherwise the document id is split on ':' and the part after the first colon is used as
        // the media _ID.
        if (!DocumentsContract.isDocumentUri(context, uri) || !DocumentsContract.getDocumentId(uri).contains(":")) {
            return getDataPath(context, uri);
        }
        // A document id such as image:42 splits to image and 42; only the part after the first
        // colon is used, as the _ID looked up among external images.
        idArray = DocumentsContract.getDocumentId(uri).split(":");
        String id = idArray[1];

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        final String selection = MediaStore.Images.Media._ID + "=?";
        final String[] selectionArgs = {id};

        Uri fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(fileUri, filePathColumn, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if (cursor.moveToFirst()) {
            imagePath = cursor.getString(columnIndex);
        }
        cursor.close();

        return imagePath;
    }

    /**
     * 文件大小转换格式
     */
    public static String formatFileSize(long fileSize) {
        return formatFileSizeWithOptions(fileSize, false);
    }

    /**
     * @param isCustom 是否需要自定义保留两位小数，否定系统默认有时位四位小数
     */
    public static String formatFileSizeWithOptions(long fileSize, boolean isCustom) {
        // df keeps two fixed decimals and df2 one, used only when isCustom is set; other branches
        // print a float through String.valueOf, which can show a single decimal such as 4.0 or
        // 4.5.
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df2 = new DecimalFormat("#.0");

        String fileSizeString = "";
        // Each band truncates with long division before the float division, so sizes round down.
        // Example 5000: 5000*100/1024 = 488, /100F gives 4.88KB; 50000 gives 48.8KB; 500000 gives
        // 488KB.
        if (fileSize < 1024) {
            fileSizeString = String.valueOf(fileSize + "B");
        } else if (fileSize < 10240) {
            fileSizeString = String.valueOf(((fileSize * 100 / 1024) / 100F)) + "KB";
        } else if (fileSize < 102400) {
            fileSizeString = String.valueOf(((fileSize * 10 / 1024) / 10F)) + "KB";
        } else if (fileSize < 1048576) {
            fileSizeString = String.valueOf((fileSize / 1024)) + "KB";
        } else if (fileSize < 10485760) {
            if (isCustom) {
                // Example 5000000: 5000000*100/1024/1024 = 476, giving 4.76MB.
                fileSizeString = String.valueOf(df.format(((fileSize * 100 / 1024 / 1024) / 100F))) + "MB";
            } else {
                fileSizeString = String.valueOf(((fileSize * 100 / 1024 / 1024) / 100F)) + "MB";
            }
        } else if (fileSize < 104857600) {

            if (isCustom) {
                fileSizeString = String.valueOf(df2.format(((fileSize * 10 / 1024 / 1024) / 10F))) + "MB";
            } else {
                fileSizeString = String.valueOf(((fileSize * 10 / 1024 / 1024) / 10F)) + "MB";
            }
        } else if (fileSize < 1073741824) {
            fileSizeString = String.valueOf((fileSize / 1024 / 1024)) + "MB";
        } else {
            // Example 2147483648: *100 then divided by 1024 three times gives 200, so 2.0GB.
            fileSizeString = String.valueOf(((fileSize * 100 / 1024 / 1024 / 1024) / 100F)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 将¥NNN.NN转换Spannable
     */
    public static SpannableString createPriceSpannable(String priceText, int priceOfSpantSizeResId, int rmSizeResId) {
        // Expects a one-char symbol at index 0 and a decimal point after it. Example ¥123.45: the
        // point is at 4, so 0..1 gets the first size, 1..5 (123.) the second, and 5..7 (45) the
        // first again.
        SpannableString mPriceSpannable = new SpannableString(priceText);
        mPriceSpannable.setSpan(new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(priceOfSpantSizeResId)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// ¥
        int decimalPointIndex = priceText.indexOf(".");
        mPriceSpannable.setSpan(new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(rmSizeResId)), 1, decimalPointIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// NNN.
        mPriceSpannable.setSpan(new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(priceOfSpantSizeResId)), decimalPointIndex + 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// NN
        return mPriceSpannable;
    }

    /**
     * 将报价单价金额转换带单位的字符
     */
    public static SpannableString createPriceUnitSpannable(String priceText) {
        int rmSpanSize;
        int yuanSpanSize;

        SpannableString spannable = null;
        int rmIndex;
        // The unit marker is searched in order: the order_count_unit string, then the wan_rm
        // string, then 元. Text before it gets the larger size, the marker and the rest the
        // smaller, so the text must contain one of the three.
        if (priceText.contains(App.getInstance().getString(R.string.order_count_unit))) {
            rmIndex = priceText.indexOf(App.getInstance().getString(R.string.order_count_unit));
        } else {
            if (priceText.contains(App.getInstance().getString(R.string.wan_rm))) {
                String wan = App.getInstance().getString(R.string.wan_rm);
                rmIndex = priceText.indexOf(wan);
            } else {
                rmIndex = priceText.indexOf("元");
            }
        }

        // Texts of 8 or more chars use the smaller pair, 16dp and 10dp, instead of 20dp and 14dp.
        if (priceText.length() < 8) {
            rmSpanSize = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
            yuanSpanSize = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_14dp);
        } else {
            rmSpanSize = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            yuanSpanSize = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        }

        spannable = new SpannableString(priceText);
        spannable.setSpan(new AbsoluteSizeSpan(rmSpanSize), 0, rmIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(yuanSpanSize), rmIndex, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String toChineseNumber(int d) {
        String result = "";
        int n = d;
        int m = 0;
        boolean isOverWriteZero = false;
        int extType = 0;
        // Zero is returned up front because the loop would not run and toChineseDigits yields
        // nothing for zero.
        if (n == 0) {
            return CHINESE_DIGITS[0];
        }
        while (n > 0) {
            // Takes four-digit groups from the low end; a nonzero group gets its group unit, while
            // an all-zero group adds nothing.
            m = n % 10000;
            // A lower group that was nonzero but under 1000 lost its leading zeros, so a zero
            // glyph is put in front of it before the next group is prepended.
            if (isOverWriteZero) {
                result = CHINESE_DIGITS[0] + result;
            }
            String chunk = toChineseDigits(m);
            if (m != 0) {
                chunk = chunk + CHINESE_LARGE_UNITS[extType];
            }
            result = chunk + result;
            isOverWriteZero = (m < 1000 && m > 0);
            n = n / 10000;
            extType++;
        }

        // Drops the leading one before ten for 10 to 19, e.g. 一十五 becomes 十五.
        if ((result.length() == 2 || result.length() == 3) && result.contains("一十")) {
            result = result.substring(1, result.length());
        }

        // Handles longer values that start with ten. Example 100500: groups 500 and 10 give
        // 一十万零五百, which becomes 十万零五百.
        if (result.indexOf("一十") == 0) {
            result = result.replaceFirst("一十", "十");
        }
        return result;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        // Below Honeycomb the resolver is queried directly, and below KitKat it goes through a
        // CursorLoader. From KitKat on, document uris are resolved through their document id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            filePath = StringUtil.getDataPath(context, uri);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            filePath = StringUtil.getDataPathWithLoader(context, uri);
        } else {
            filePath = StringUtil.getImagePathFromDocument(context, uri);
        }
        return filePath;
    }

    /**
     * 将NNN.NN转换Spannable
     */
    public static SpannableString createDecimalSizeSpan(String priceText, int priceOfSpantSizeResId, int rmSizeResId) {
        SpannableString mPriceSpannable = new SpannableString(priceText);
        // Same split as createPriceSpannable without the leading symbol. Example 123.45: 0..4
        // (123.) gets the rmSizeResId size and 4..6 the other.
        int decimalPointIndex = priceText.indexOf(".");
        mPriceSpannable.setSpan(new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(rmSizeResId)), 0, decimalPointIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// NNN.
        mPriceSpannable.setSpan(new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(priceOfSpantSizeResId)), decimalPointIndex + 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// NN
        return mPriceSpannable;
    }

    /**
     * 准确到小数点两位
     */
    public static String formatDecimal(double d) {
        // Always two decimals and at least one integer digit, e.g. 0.5 gives 0.50; DecimalFormat
        // rounds half-even by default.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * 格式化Date为文本显示日期"yyyy-MM-dd"
     */
    public static String formatDate(Date date) {
        // A new formatter per call, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public static String getVersionName() {
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            PackageManager manager = App.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(App.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 格式化单价并拼接单位
     */
    public static String formatPriceText(String priceText) {
        // Null, blank, the text null and "0" all give a zero amount with the rm unit.
        if (isNullOrEmpty(priceText) || "0".equals(priceText)) {
            return StringUtil.createPriceUnitSpannable("0" + App.getInstance().getString(R.string.rm)).toString();
        } else {
            // Float.valueOf throws NumberFormatException on non-numeric text; the int cast drops
            // any fraction.
            float originPrice = Float.valueOf(priceText);
            int price = (int) originPrice;
            DecimalFormat df = new DecimalFormat("#0.00");
            int remainder = price % 100; //取余

            // From 100000 up the amount is shown in ten-thousands, truncated. Example 123456 gives
            // 12 with wan_rm_plus because 123456 % 100 = 56; 120000 gives 12 with wan_rm.
            if (price >= 100000) {
                String wan = String.valueOf(price / 10000);
                if (remainder > 0) {
                    priceText = wan += App.getInstance().getString(R.string.wan_rm_plus);
                } else {
                    priceText = wan += App.getInstance().getString(R.string.wan_rm);
                }
            } else {
                priceText = price + App.getInstance().getString(R.string.rm);
            }


            // The spans are built and then dropped by toString, so the result is plain text.
            return StringUtil.createPriceUnitSpannable(priceText).toString();
        }
    }

}
