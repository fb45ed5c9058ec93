/*
 * Maps order status codes to badge backgrounds and status labels so that lists and detail screens
 * show the same colours and texts. Codes are compared as strings with TextUtils.equals, so a null
 * status simply matches no case.
 */
package com.welmerix.ui.generalorder;

import android.text.TextUtils;
import android.widget.TextView;

import com.welmerix.R;

public class OrderStatusViews {

    /**
     * Code "1" is blue, "2", "3" and "5" are gray, and "4" is green. Any other code leaves the
     * current background untouched.
     */
    public static void setStatusBackground(String status, TextView textView) {
        if (TextUtils.equals(status, "1")) {
            textView.setBackgroundResource(R.drawable.ic_status_blue);
        } else if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3") || TextUtils.equals(status, "5")) {
            textView.setBackgroundResource(R.drawable.ic_status_gray);
        } else if (TextUtils.equals(status, "4")) {
            textView.setBackgroundResource(R.drawable.ic_status_green);
        }
    }

    /**
     * Uses the same code-to-colour mapping as setStatusBackground, but with circle-dot drawables.
     */
    public static void setStatusCircleBackground(String status, TextView textView) {
        if (TextUtils.equals(status, "1")) {
            textView.setBackgroundResource(R.drawable.dot_circle_background_blue);
        } else if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3") || TextUtils.equals(status, "5")) {
            textView.setBackgroundResource(R.drawable.dot_circle_background_gray_status);
        } else if (TextUtils.equals(status, "4")) {
            textView.setBackgroundResource(R.drawable.dot_circle_background_green_status);
        }
    }

    /**
     * Codes "2" and "3" show the cancelled label and "4" shows the completed label. Any other
     * code, "5" included, shows defValue.
     */
    public static void setStatusText(String status,TextView textView,String defValue){
        if(TextUtils.equals(status,"2")||TextUtils.equals(status,"3")){
            textView.setText("已取消");
        } else if(TextUtils.equals(status,"4")){
            textView.setText("办理完成");
        } else {
            textView.setText(defValue);
        }
    }

}
