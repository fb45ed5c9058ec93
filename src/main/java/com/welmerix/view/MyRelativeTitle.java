package com.welmerix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.Styles;

/**
 * 标题栏：返回按钮(buttonReturn)、标题、右侧文字按钮(btnRight)和右侧图片按钮(btnImageRight)。
 * 三个按钮的点击交给所在的 Activity(实现 View.OnClickListener)处理。
 * 布局中可用 android:text 设置标题，android:src 设置右侧图片按钮(设置后才显示)。
 */
public class MyRelativeTitle extends RelativeLayout {

    private ImageView returnButton;
    private TextView titleText;
    private Button rightButton;
    private ImageView rightImageButton;

    public MyRelativeTitle(Context context) {
        this(context, null);
    }

    public MyRelativeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        returnButton = (ImageView) findViewById(R.id.buttonReturn);
        titleText = (TextView) findViewById(R.id.textTitleBar);
        rightButton = (Button) findViewById(R.id.btnRight);
        rightImageButton = (ImageView) findViewById(R.id.btnImageRight);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styles.Styleables.MyRelativeTitle);
            Drawable rightImage = ta.getDrawable(0);
            if (rightImage != null) {
                rightImageButton.setImageDrawable(rightImage);
                rightImageButton.setVisibility(VISIBLE);
            }
            CharSequence title = ta.getText(1);
            if (title != null) {
                titleText.setText(title);
            }
            ta.recycle();
        }

        if (context instanceof OnClickListener) {
            OnClickListener host = (OnClickListener) context;
            returnButton.setOnClickListener(host);
            rightButton.setOnClickListener(host);
            rightImageButton.setOnClickListener(host);
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * 设置右侧按钮文字，文字为空时隐藏按钮
     */
    public void setRightBtnText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public String getRightBtnText() {
        return rightButton.getText().toString();
    }

    public void setBackVisible(int visibility) {
        returnButton.setVisibility(visibility);
    }
}
