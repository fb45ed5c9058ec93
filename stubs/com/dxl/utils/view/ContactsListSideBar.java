package com.dxl.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * Stand-in for the private com.dxl.utils library: the letter index beside a contacts list
 * (#, A-Z). Touching a letter shows it in the given text view and moves the list to the first
 * row of that letter, found through the list adapter's SectionIndexer (section = the letter's
 * char code); # goes to the top.
 */
public class ContactsListSideBar extends View {

    private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private TextView textView;
    private int touchedIndex = -1;

    public ContactsListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? 0xFF3399FF : 0xFF666666);
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * (i + 1) - (cell - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    moveTo(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(char letter) {
        if (textView != null) {
            textView.setText(String.valueOf(letter));
            textView.setVisibility(VISIBLE);
        }
        if (listView == null) {
            return;
        }
        if (letter == '#') {
            listView.setSelection(0);
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        while (adapter instanceof WrapperListAdapter && !(adapter instanceof SectionIndexer)) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            if (position >= 0) {
                listView.setSelection(position + listView.getHeaderViewsCount());
            }
        }
    }
}
