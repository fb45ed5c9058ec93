/*
 * Shows and closes the app's toasts and three kinds of dialog: message, bottom item list and
 * progress spinner. Each dialog kind keeps its latest instance in a public static field. The close
 * methods and the package's default button listeners read that field, so a second show call
 * replaces the reference and closing then acts only on the newest dialog. Dialogs are built by
 * inflating a layout, setting the visibility of title, content, buttons and dividers from which
 * arguments are present, and then shown. The dialog methods catch and log exceptions instead of
 * throwing them. Every method touches views or dialogs, so calls belong on the main thread as
 * Android requires.
 */
package com.welmerix.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.MListView;
import com.welmerix.R;

public class DialogUtils {
	public static AlertDialog.Builder dialogBuilder = null;
	public static AlertDialog alertDialog = null;
	/**
	 * Spinner dialog; showProgressDialog creates a new one only while this is null or not showing.
	 */
	public static Dialog progressDialog = null;
	/**
	 * Latest dialog from showMessageDialog; DefaultPositiveClickListener,
	 * DefaultNegativeClickListener, closeMessageDialog and the package's dismiss handlers cancel
	 * through this field.
	 */
	public static Dialog messageDialog = null;
    /**
     * Latest bottom list dialog; ItemDialogCancelListener and closeItemDialog cancel it.
     */
    public static Dialog itemDialog = null;
	/**
	 * Kept so each new toast can cancel the one before it.
	 */
	public static Toast toast;



    /**
     * 显示短时间toast
     *
     * @param context
     * @param text
     */
    public static void showShortToast(Context context, String text) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (!TextUtils.isEmpty(text)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the view is handed to the toast unattached.
            TextView tv = (TextView) inflater.inflate(R.layout.toast_textview, null);
            // Cancelling the previous toast makes rapid calls replace the message instead of
            // queueing one toast after another.
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            if (tv != null) {
                tv.setText(text);
            }
            // Centred on screen and then offset 80 pixels on the y axis.
            toast.setGravity(Gravity.CENTER, 0, 80);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(tv);
            toast.show();
        }
    }

    /**
     * 显示常时间toast
     *
     * @param context
     * @param text
     */
    public static void showLongToast(Context context, String text) {
        // Same steps as showShortToast; only the duration differs.
        if (!TextUtils.isEmpty(text)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            TextView tv = (TextView) inflater.inflate(R.layout.toast_textview, null);
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            if (tv != null) {
                tv.setText(text);
            }
            toast.setGravity(Gravity.CENTER, 0, 80);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(tv);
            toast.show();
        }
    }

    /**
     * 显示提示(短时间toast)
     */
    public static void showTip(Context context, String text) {
        showShortToast(context, text);
    }

    /**
     * 显示只有一个"确定"按钮的提示对话框，点击后关闭
     */
    public static void showDialog(Context context, String message) {
        // With no positive listener the button falls back to DefaultPositiveClickListener, so a
        // tap just cancels the dialog; the negative button stays hidden because its text is null.
        showMessageDialog(context, "提示", message, "确定", null, null, null);
    }

    /**
     * 弹出选项Dialog
     *
     * @param context
     * @param dialogTitle       dialog的标题,如果傳入null,则不顯示标题
     * @param arrays            item列表
     * @param onItemClickListener item点击事件
     */
    public static void showItemDialog(Context context,
                                      String dialogTitle, String[] arrays,
                                      AdapterView.OnItemClickListener onItemClickListener) {

        // Any failure while building or showing is logged and swallowed, so the caller gets no
        // signal that the dialog did not appear.
        try {
            // Replaces the stored reference without closing an earlier item dialog, so only the
            // newest can be closed through this class.
            itemDialog = new Dialog(context, R.style.full_screem_dialog3);

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_item_layout, null);


            TextView textView_dialog_title = (TextView) view.findViewById(R.id.textView_dialog_title);
            // Empty text, like null, hides the title row.
            if (TextUtils.isEmpty(dialogTitle)) {
                textView_dialog_title.setVisibility(View.GONE);
            } else {
                textView_dialog_title.setVisibility(View.VISIBLE);
                textView_dialog_title.setText(dialogTitle);
            }

            MListView listView_select = (MListView) view.findViewById(R.id.listView_dialog_content);
            // Each string in arrays becomes one row; the listener receives the row position, which
            // matches the index into arrays.
            listView_select.setAdapter(new ItemDialogAdapter(inflater, arrays));
            listView_select.setOnItemClickListener(onItemClickListener);

            Button positiveButton = (Button) view.findViewById(R.id.button_dialog_p);
            // The bottom button only cancels the dialog and passes no choice to the item listener.
            positiveButton.setOnClickListener(new ItemDialogCancelListener());

            // Full width, content height and bottom gravity pin the dialog to the lower edge of
            // the screen like a sheet.
            Window mWindow = itemDialog.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            mWindow.setAttributes(lp);
            itemDialog.onWindowAttributesChanged(lp);
            itemDialog.setTitle(null);
            itemDialog.setContentView(view);
            // Touching outside does not close it; closing is left to the bottom button, the back
            // key or closeItemDialog.
            itemDialog.setCanceledOnTouchOutside(false);

            itemDialog.show();

        } catch (Exception e) {
            MLog.e("DialogUtils", "showItemDialog" + e.toString());
        }
    }

    /**
     * 取消item菜单
     */
    public static void closeItemDialog() {
        try {
            // Checking isShowing makes a repeat call, or a call before any dialog exists, a no-op.
            if (itemDialog != null && itemDialog.isShowing()) {
                itemDialog.cancel();
            }
        } catch (Exception e) {
            System.out.println("closeItemDialog Error");
        }
    }

    /**
     * Shorthand for the full overload with back-key cancelling allowed and no cancel listener.
     */
    public static TextView showMessageDialog(Context context, String title, CharSequence content,
                                             String positive, String negative,
                                             View.OnClickListener positiveListener,
                                             View.OnClickListener negativeListener
    ) {
        return showMessageDialog(context, title, content, positive, negative,
                positiveListener,
                negativeListener,
                true, null
        );
    }

    /**
     * Builds the standard message dialog and returns the content TextView so the caller can change
     * the text while it is shown; the result is null when context is null or content is empty.
     */
    public static TextView showMessageDialog(Context context, String title, CharSequence content,
                                             String positive, String negative,
                                             View.OnClickListener positiveListener,
                                             View.OnClickListener negativeListener,
                                             boolean cancelable, DialogInterface.OnCancelListener
                                                     onCancelListener
    ) {


        // A null context returns before messageDialog is touched, so the previous dialog stays
        // referenced.
        if (context == null) {
            return null;
        }

        TextView textView_dialog_content = null;

        try {
            LayoutInflater inflater = LayoutInflater.from(context);

            // The field is overwritten before building; an earlier message dialog still showing is
            // not closed here and can no longer be reached through closeMessageDialog.
            messageDialog = new Dialog(context, R.style.full_screem_dialog3);

            View view = inflater.inflate(R.layout.dialog_message_layout_new, null);

            TextView textView_dialog_title = null;
            View viewDividerTop = null;
            View viewDividerBottom = null;
            View viewDividerCenter = null;
            LinearLayout linearBtnGroup = null;

            viewDividerTop = view.findViewById(R.id.viewDividerTop);
            viewDividerBottom = view.findViewById(R.id.viewDividerBottom);
            viewDividerCenter = view.findViewById(R.id.viewDividerCenter);
            linearBtnGroup = (LinearLayout) view.findViewById(R.id.linearBtnGroup);

            // The title and top divider are only made visible here; with a null or empty title
            // they keep the visibility the layout gives them.
            if (!TextUtils.isEmpty(title)) {

                textView_dialog_title = (TextView) view.findViewById(R.id.textTitle);

                textView_dialog_title.setVisibility(View.VISIBLE);
                viewDividerTop.setVisibility(View.VISIBLE);
                textView_dialog_title.setText(title);
            }


            // Content is a CharSequence, so styled text reaches setText unchanged; null or empty
            // content leaves the view as the layout defines it.
            if (!TextUtils.isEmpty(content)) {

                textView_dialog_content = (TextView) view.findViewById(R.id.textContent);

                textView_dialog_content.setVisibility(View.VISIBLE);
                textView_dialog_content.setText(content);
            }

            // btnNumber counts the shown buttons and picks the divider layout below; a button is
            // shown whenever its text is non-null, so an empty string still gives an empty button.
            int btnNumber = 0;
            if (positive != null) {

                Button positiveButton = (Button) view.findViewById(R.id.buttonPositive);

                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positive);
                // A missing listener falls back to one that just cancels messageDialog.
                if (positiveListener == null) {
                    positiveListener = new DefaultPositiveClickListener();
                }
                positiveButton.setOnClickListener(positiveListener);
                btnNumber++;
            }

            if (negative != null) {

                Button negativeButton = (Button) view.findViewById(R.id.buttonNegative);

                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negative);
                if (negativeListener == null) {
                    negativeListener = new DefaultNegativeClickListener();
                }
                negativeButton.setOnClickListener(negativeListener);
                btnNumber++;
            }

            // Example: positive "OK" with negative null gives btnNumber 1, so the bottom divider
            // shows but the centre divider between buttons is hidden; with both texts it is 2 and
            // both dividers show; with neither the whole button row is gone.
            switch (btnNumber) {
                case 2:
                    viewDividerBottom.setVisibility(View.VISIBLE);
                    viewDividerCenter.setVisibility(View.VISIBLE);
                    linearBtnGroup.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewDividerBottom.setVisibility(View.VISIBLE);
                    viewDividerCenter.setVisibility(View.GONE);
                    linearBtnGroup.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewDividerBottom.setVisibility(View.GONE);
                    viewDividerCenter.setVisibility(View.GONE);
                    linearBtnGroup.setVisibility(View.GONE);
                    break;
            }

            // Without a caller listener none is set on the new dialog.
            if (onCancelListener != null) {
                messageDialog.setOnCancelListener(onCancelListener);
            }

            messageDialog.setTitle(null);
            messageDialog.setContentView(view);
            // Outside touches never close it; cancelable decides only whether the back key does.
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(cancelable);
            messageDialog.show();
        } catch (Exception e) {
            // Failures are logged and the method still returns whatever content view was found,
            // possibly for a dialog that never appeared.
            MLog.e("DialogUtils", "showMessageDialog" + e.toString());
        }


        return textView_dialog_content;
    }


    public static void closeMessageDialog() {
        try {
            // Uses cancel rather than dismiss, so an OnCancelListener passed to showMessageDialog
            // runs as well.
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.cancel();
            }
        } catch (Exception e) {
            MLog.e("DialogUtils", "closeMessageDialog" + e.toString());
        }
    }

    public static TextView showLoadingDialog(Context ctx) {
        // A null context or a spinner already on screen returns at once, so overlapping loads
        // share one spinner.
        if (ctx != null && (progressDialog == null || !progressDialog.isShowing())) {
            // Cancelable by the back key with no caller listener; showProgressDialog fills in an
            // empty one.
            return showProgressDialog(ctx, null, "正在努力加载，请稍候...", true, null);
        } else {
            return null;
        }
    }

    /**
     * Same checks and message as showLoadingDialog.
     */
    public static TextView showLoadingDialog2(Context ctx) {
        if (ctx != null && (progressDialog == null || !progressDialog.isShowing())) {
            return showProgressDialog(ctx, null, "正在努力加载，请稍候...", true, null);
        } else {
            return null;
        }
    }

    public static TextView showProgressDialog(Context context, String title, String message, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {


        // Repeats the guard so direct callers also get at most one visible spinner from this
        // class.
        if (context != null && (progressDialog == null || !progressDialog.isShowing())) {
            try {

                LayoutInflater inflater = LayoutInflater.from(context);

                progressDialog = new Dialog(context, R.style.full_screem_dialog2);

                View view = inflater.inflate(R.layout.dialog_progress_layout_tran, null);

                // A non-null listener is always installed, defaulting to one that does nothing.
                if (onCancelListener == null) {
                    onCancelListener = new EmptyCancelListener();
                }

                progressDialog.setTitle(null);
                progressDialog.setContentView(view);
                progressDialog.setCancelable(cancelable);
                progressDialog.setOnCancelListener(onCancelListener);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                // Errors are printed to standard output and swallowed.
                System.out.println(e.getMessage());
            }
        }

        return null;
    }

    public static void closeProgressDialog() {
        try {
            // cancel also triggers the cancel listener set in showProgressDialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        } catch (Exception e) {
            System.out.println("closeProgressDialogError---" + e.getMessage());
        }
    }
}
