/*
 * Static text helpers: money and time formatting, half-width to full-width conversion, manual
 * wrapping to a TextView's width, and a watcher that keeps price input in shape. They share no
 * state. The two formatters return "" for empty input and return the input itself when they cannot
 * parse it.
 */
package com.valtarel.ido.utils;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /**
     * 金额最多保留两位小数，不是数字时原样返回
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        try {
            // Uses the default locale's number format without grouping, so with a dot decimal
            // point "3.14159" gives "3.14", "100.0" gives "100" and "1234567" stays "1234567".
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            return nf.format(Double.parseDouble(money.trim()));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 时间格式化为"MM月dd日 HH:mm"：支持秒或毫秒时间戳、"yyyy-MM-dd HH:mm(:ss)"，其他原样返回
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String t = time.trim();
        SimpleDateFormat out = new SimpleDateFormat("MM月dd日 HH:mm");
        // An all-digit string is taken as a timestamp: up to 10 digits counts as seconds and is
        // multiplied by 1000, and longer strings count as milliseconds.
        if (TextUtils.isDigitsOnly(t)) {
            long stamp = Long.parseLong(t);
            return out.format(new Date(t.length() <= 10 ? stamp * 1000 : stamp));
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                return out.format(new SimpleDateFormat(pattern).parse(t));
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return time;
    }

    /**
     * 半角转全角，使中英文混排时TextView换行整齐
     */
    public static String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // ASCII space becomes the ideographic space U+3000. Each other printable ASCII
            // character from 33 to 126 is shifted by 65248 into the full-width block, so 'A' (65)
            // becomes 65313; other characters stay unchanged. input must not be null.
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 按TextView的可用宽度手动换行；宽度未测量时返回""
     */
    public static String autoSplitText(TextView tv) {
        String rawText = tv.getText().toString();
        TextPaint paint = tv.getPaint();
        // The usable width excludes padding; before layout getWidth() is 0, which takes the early
        // return.
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Dropping \r handles CRLF text, and the -1 limit keeps trailing empty lines so blank
        // lines survive.
        String[] lines = rawText.replaceAll("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                sb.append("\n");
            }
            float lineWidth = 0;
            for (char ch : lines[i].toCharArray()) {
                float w = paint.measureText(String.valueOf(ch));
                // The lineWidth > 0 check puts at least one character on each line, even one wider
                // than width. With width 100 and 40 px characters, the third would reach 120, so a
                // break comes after two.
                if (lineWidth > 0 && lineWidth + w > width) {
                    sb.append("\n");
                    lineWidth = 0;
                }
                sb.append(ch);
                lineWidth += w;
            }
        }
        return sb.toString();
    }

    /**
     * 金额输入：最多两位小数，"."开头补"0"，去掉多余的前导"0"
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String fixed = text;
                // ".5" becomes "0.5".
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Removes one leading zero per pass, so "05" becomes "5", while "0.5" is kept.
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                int point = fixed.indexOf('.');
                // More than two decimals are cut, so "1.234" becomes "1.23".
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                // setText fires this watcher again, so comparing first stops an endless loop. The
                // repeat pass also clears further leading zeros, so "007" becomes "07" and then
                // "7".
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
