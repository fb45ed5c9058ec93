package com.welmerix.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.dxl.utils.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：以 setTime 给出的日期打开，确定后按同一格式把所选日期回调给 OnTimeSelectListener
 */
public class TimeSelector {

    public interface OnTimeSelectListener {
        void onTimeSelected(String time);
    }

    /** 选择模式：YMD 为年月日 */
    public enum MODE {
        YMD
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar selected = Calendar.getInstance();
    private Calendar end;
    private String pattern = "yyyy-MM-dd";
    private MODE mode = MODE.YMD;

    public TimeSelector(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param time    打开时显示的日期，空或不合格式时为今天
     * @param endTime 最晚可选日期，空表示不限
     * @param pattern 日期格式，如"yyyy-MM-dd"
     */
    public void setTime(String time, String endTime, String pattern) {
        this.pattern = pattern;
        selected.setTimeInMillis(System.currentTimeMillis());
        Calendar parsed = parse(time);
        if (parsed != null) {
            selected.setTime(parsed.getTime());
        }
        end = parse(endTime);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DateSetListener(),
                selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }

    private Calendar parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            selected.set(year, month, dayOfMonth);
            if (listener != null) {
                listener.onTimeSelected(DateUtils.longToStrDate(pattern, selected.getTimeInMillis()));
            }
        }
    }
}
