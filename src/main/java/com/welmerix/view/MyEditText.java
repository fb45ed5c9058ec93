/*
 * Wraps an EditText and a character-count TextView, inflated from R.layout.myedittext, inside a
 * RelativeLayout. The maxLength constructor or setCustomAttributes fills the fields, and initView
 * then applies them, so they must be set before it runs. The count label starts as
 * "length/maxLength", and a TextCountWatcher is attached to the editor.
 */
package com.welmerix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.DensityUtils;
import com.welmerix.R;
import com.welmerix.Styles;

public class MyEditText extends RelativeLayout {

    EditText editText;
    TextView textCountView;

    /**
     * Field initialisers run after super() and before each constructor body, so 200 and 5 are
     * defaults that the constructors then overwrite; maxLines 0 means no upper limit.
     */
    int maxLength = 200;
    private String hint;
    private String text;
    private int minLines = 5;
    private int maxLines;
    private float textSize;
    private int paddingStart;
    private int paddingEnd;
    private int textCountSize;
    private Context context;

    public MyEditText(Context context, int maxLength) {
        super(context);
        this.context = context;
        this.maxLength = maxLength;
        // setTextSize(float) reads its value as sp, so pixel dimensions go through px2dip first.
        textSize = DensityUtils.px2dip(getContext(), getResources().getDimension(R.dimen.text_default_small_size));
        textCountSize = DensityUtils.px2dip(getContext(), getResources().getDimension(R.dimen.text_default_extra_small_size));
        initView(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Without attrs, padding and text sizes stay 0 and hint and text stay null.
        if (attrs != null) {
            setCustomAttributes(attrs);
        }
        initView(context);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, Styles.Styleables.MyEditText);
        // The indexes follow the Styles.Styleables.MyEditText array: 0 text size, 1 text, 2 hint,
        // 3 maxLines, 4 minLines, 5 maxLength, 6 and 7 padding, 8 count size.
        maxLength = ta.getInt(5, 200);
        minLines = ta.getInt(4, 5);
        maxLines = ta.getInt(3, 0);
        hint = ta.getString(2);
        text = ta.getString(1);
        paddingStart = ta.getDimensionPixelSize(6, (int) getResources().getDimension(R.dimen.ac_hor_margin));
        paddingEnd = ta.getDimensionPixelSize(7, (int) getResources().getDimension(R.dimen.ac_hor_margin));

        textSize = DensityUtils.px2dip(getContext(), ta.getDimension(0, getResources().getDimension(R.dimen.text_default_small_size)));
        textCountSize = DensityUtils.px2dip(getContext(), ta.getDimension(8, getResources().getDimension(R.dimen.text_default_extra_small_size)));
        ta.recycle();
    }

    public void setHint(String hint) {
        // Empty or null hints are ignored, so this method cannot clear a hint; setText below
        // behaves the same way.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.myedittext, null);
        editText = (EditText) view.findViewById(R.id.editText);
        editText.setMinLines(minLines);
        if (maxLines != 0) {
            editText.setMaxLines(maxLines);
        }
        editText.setPadding(paddingStart, 0, paddingEnd, 0);
        // LengthFilter truncates typed or pasted input beyond maxLength characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        textCountView = (TextView) view.findViewById(R.id.textCount);

        setTextSize(textSize);
        setText(text);
        int length = editText.getText().toString().length();
        setTextCountSize(textCountSize);

        // Example: starting text "abc" with maxLength 200 shows "3/200".
        textCountView.setText(length + "/" + maxLength);
        setHint(hint);

        editText.addTextChangedListener(new TextCountWatcher(this));
        addView(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's two mode bits.
        // With AT_MOST the layout takes its content's full height instead of the parent's height
        // limit, while width is measured as given.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    public void setTextSize(float textSize) {
        editText.setTextSize(textSize);
    }

    public void setTextCountSize(float textCountSize) {
        textCountView.setTextSize(textCountSize);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setEndable(boolean enable) {
        editText.setEnabled(enable);
    }
}
