package com.welmerix.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dxl.utils.utils.StringUtils;

/**
 * 输入校验：不通过时弹出提示并返回 false。allowEmpty 为 true 时空值视为通过。
 */
public class InputValidator {

    /**
     * 手机号
     */
    public static boolean validatePhone(Context context, boolean allowEmpty, String phone) {
        if (TextUtils.isEmpty(phone)) {
            if (!allowEmpty) {
                DialogUtils.showShortToast(context, "请输入手机号码");
            }
            return allowEmpty;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            DialogUtils.showShortToast(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 邮箱
     */
    public static boolean validateEmail(Context context, boolean allowEmpty, String email) {
        if (TextUtils.isEmpty(email)) {
            if (!allowEmpty) {
                DialogUtils.showShortToast(context, "请输入邮箱");
            }
            return allowEmpty;
        }
        if (!StringUtils.isEmail(email)) {
            DialogUtils.showShortToast(context, "请输入正确的邮箱地址");
            return false;
        }
        return true;
    }

    /**
     * 密码：数字和字母，6~16位
     */
    public static boolean validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            DialogUtils.showShortToast(context, "请输入密码");
            return false;
        }
        if (!StringUtils.isNumAndLetter(password)) {
            DialogUtils.showLongToast(context, "密码中不能包含中文");
            return false;
        }
        if (password.length() < 6 || password.length() > 16) {
            DialogUtils.showShortToast(context, "密码长度要求6~16位");
            return false;
        }
        return true;
    }

    /**
     * 用户名：数字和字母，不能是纯数字(纯数字按手机号登录)
     */
    public static boolean isValidUserName(Context context, boolean allowEmpty, String userName) {
        if (TextUtils.isEmpty(userName)) {
            if (!allowEmpty) {
                DialogUtils.showShortToast(context, "请输入用户名");
            }
            return allowEmpty;
        }
        if (StringUtils.isNum(userName)) {
            DialogUtils.showShortToast(context, "用户名不能为纯数字");
            return false;
        }
        if (!StringUtils.isNumAndLetter(userName)) {
            DialogUtils.showShortToast(context, "用户名只能由字母和数字组成");
            return false;
        }
        return true;
    }

    /**
     * 一般文字(姓名、联系人等)：不能含特殊字符
     *
     * @param label 提示中的名称，如"紧急联系人"
     */
    public static boolean validateInput(Context context, boolean allowEmpty, String value, String label) {
        if (TextUtils.isEmpty(value)) {
            if (!allowEmpty) {
                DialogUtils.showShortToast(context, "请输入" + (TextUtils.isEmpty(label) ? "内容" : label));
            }
            return allowEmpty;
        }
        if (!value.matches("[\\u4e00-\\u9fa5A-Za-z0-9·• ]+")) {
            DialogUtils.showShortToast(context, label + "不能包含特殊字符");
            return false;
        }
        return true;
    }

    /**
     * 金额输入：最多两位小数，以"."开头时补"0"，去掉多余的前导0。输入被改写时同时移动光标到末尾。
     */
    public static void validateInput(CharSequence text, EditText editText) {
        String input = text.toString();
        String result = input;
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > 2) {
            result = result.substring(0, dot + 3);
        }
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            result = result.substring(1);
        }
        if (!result.equals(input)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
