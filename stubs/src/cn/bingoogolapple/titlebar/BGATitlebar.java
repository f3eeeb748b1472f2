// Stand-in for bingoogolapple's BGATitlebar: a bar with a left item, a centred title and a right
// item (text and/or icon from the bgatitlebar_* XML attributes); callers set listeners on the items.
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.valtarel.ido.R;

public class BGATitlebar extends RelativeLayout {
    private final CheckedTextView leftCtv;
    private final CheckedTextView titleCtv;
    private final CheckedTextView rightCtv;

    public BGATitlebar(Context context) {
        this(context, null);
    }

    public BGATitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGATitlebar);
        leftCtv = addItem(a.getText(R.styleable.BGATitlebar_bgatitlebar_leftText),
                a.getResourceId(R.styleable.BGATitlebar_bgatitlebar_leftDrawable, 0), ALIGN_PARENT_LEFT, 15);
        titleCtv = addItem(a.getText(R.styleable.BGATitlebar_bgatitlebar_titleText), 0, CENTER_IN_PARENT, 18);
        rightCtv = addItem(a.getText(R.styleable.BGATitlebar_bgatitlebar_rightText),
                a.getResourceId(R.styleable.BGATitlebar_bgatitlebar_rightDrawable, 0), ALIGN_PARENT_RIGHT, 15);
        a.recycle();
        titleCtv.setEllipsize(TextUtils.TruncateAt.END);
        titleCtv.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 2);
    }

    private CheckedTextView addItem(CharSequence text, int drawableRes, int rule, int textSizeSp) {
        CheckedTextView ctv = new CheckedTextView(getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        ctv.setPadding(padding, 0, padding, 0);
        ctv.setGravity(Gravity.CENTER);
        ctv.setSingleLine(true);
        ctv.setTextColor(Color.WHITE);
        ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        ctv.setText(text);
        ctv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        ctv.setCompoundDrawablePadding(padding / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(ctv, lp);
        return ctv;
    }

    public CheckedTextView getLeftCtv() {
        return leftCtv;
    }

    public CheckedTextView getTitleCtv() {
        return titleCtv;
    }

    public CheckedTextView getRightCtv() {
        return rightCtv;
    }

    public void setTitleText(CharSequence text) {
        titleCtv.setText(text);
    }
}
