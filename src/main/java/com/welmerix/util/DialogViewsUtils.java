/*
 * Second dialog helper with its own static dialog fields, separate from those in DialogUtils, so
 * dialogs shown here must be closed through this class. showMessageDialog builds the same message
 * layout as DialogUtils. showProgressDialogWithViews builds a progress dialog with optional title,
 * text and buttons and hands back its views in a map so the caller can update them while it shows.
 * The package's Message and Progress click listeners cancel through these fields, which hold the
 * dialog each show call created last.
 */
package com.welmerix.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;

import java.util.HashMap;
import java.util.Map;

public class DialogViewsUtils {
	public static AlertDialog.Builder dialogBuilder = null;
	public static AlertDialog alertDialog = null;
	/**
	 * Newest dialog from showProgressDialogWithViews; ProgressPositiveClickListener,
	 * ProgressNegativeClickListener and closeProgressDialog cancel it.
	 */
	public static Dialog progressDialog = null;
	/**
	 * Newest dialog from showMessageDialog here; independent of DialogUtils.messageDialog.
	 */
	public static Dialog messageDialog = null;
    public static Dialog itemDialog = null;

	/**
	 * Shorthand for the full overload with back-key cancelling on and no cancel listener.
	 */
	public static TextView showMessageDialog(Context context, String title,
                                             String content, String positive, String negative,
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
     * Same construction as DialogUtils.showMessageDialog, but it takes plain String content and
     * records the dialog in this class's field; returns the content view, or null for a null
     * context or empty content.
     */
    public static TextView showMessageDialog(Context context, String title,
                                             String content, String positive, String negative,
                                             View.OnClickListener positiveListener,
                                             View.OnClickListener negativeListener,
                                             boolean cancelable, DialogInterface.OnCancelListener
                                                     onCancelListener
    ) {


        if (context == null) {
            return null;
        }

        TextView textView_dialog_content = null;

        try {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Overwrites the field without closing any dialog it held before.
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

            // A null or empty title leaves the title and top divider as the layout defines them.
            if (!TextUtils.isEmpty(title)) {

                textView_dialog_title = (TextView) view.findViewById(R.id.textTitle);

                textView_dialog_title.setVisibility(View.VISIBLE);
                viewDividerTop.setVisibility(View.VISIBLE);
                textView_dialog_title.setText(title);
            }


            if (!TextUtils.isEmpty(content)) {

                textView_dialog_content = (TextView) view.findViewById(R.id.textContent);

                textView_dialog_content.setVisibility(View.VISIBLE);
                textView_dialog_content.setText(content);
            }

            // Counts buttons whose text is non-null; an empty string still counts and shows a
            // blank button.
            int btnNumber = 0;
            if (positive != null) {

                Button positiveButton = (Button) view.findViewById(R.id.buttonPositive);

                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positive);
                // Default handlers cancel DialogViewsUtils.messageDialog, not the DialogUtils one.
                if (positiveListener == null) {
                    positiveListener = new MessagePositiveClickListener();
                }
                positiveButton.setOnClickListener(positiveListener);
                btnNumber++;
            }

            if (negative != null) {

                Button negativeButton = (Button) view.findViewById(R.id.buttonNegative);

                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negative);
                if (negativeListener == null) {
                    negativeListener = new MessageNegativeClickListener();
                }
                negativeButton.setOnClickListener(negativeListener);
                btnNumber++;
            }

            // One button hides the centre divider, two show it, and none hides the whole button
            // row and the bottom divider.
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

            if (onCancelListener != null) {
                messageDialog.setOnCancelListener(onCancelListener);
            }

            messageDialog.setTitle(null);
            messageDialog.setContentView(view);
            // Outside taps never close it; cancelable governs only the back key.
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(cancelable);
            messageDialog.show();
        } catch (Exception e) {
            // Failures are logged and swallowed; the content view found so far is still returned.
            MLog.e("DialogUtils", "showMessageDialog" + e.toString());
        }


        return textView_dialog_content;
    }


	/**
	 * Cancels, so a listener given through onCancelListener also fires; only this class's dialog
	 * is affected.
	 */
	public static void closeMessageDialog() {
		try {
			if (messageDialog != null && messageDialog.isShowing()) {
				messageDialog.cancel();
			}
		} catch (Exception e) {
            MLog.e("DialogUtils", "closeMessageDialog" + e.toString());
		}
	}

    /**
     * Shows a progress dialog and returns its views by key: progressBar always, and title,
     * msgContent, btnP and btnN only when the matching argument is non-null; null is returned only
     * for a null context.
     */
    public static Map<String,View> showProgressDialogWithViews(Context context, String title,
                                                    String content, String positive, String negative,
                                                    View.OnClickListener positiveListener,
                                                    View.OnClickListener negativeListener,
                                                    boolean cancelable, DialogInterface.OnCancelListener
                                                    	onCancelListener
    ) {

        // Created before the context check, but that path returns null rather than this empty map.
        Map<String,View> map = new HashMap<>();


        if (context == null) {
            return null;
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Unlike DialogUtils, an existing spinner is dismissed and replaced instead of
            // blocking the new one; dismiss does not run its cancel listener.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            progressDialog = new Dialog(context, R.style.transparent_dialog);

            View view = inflater.inflate(R.layout.dialog_progress_layout, null);

            TextView textView_dialog_title = null;
            TextView textView_dialog_content = null;
            View viewDividerLine = null;
            View viewDividerLine2 = null;
            LinearLayout linearDialogBtnGroup = null;
            ProgressBar progressBar = null;

            viewDividerLine = view.findViewById(R.id.view_dialog_divider_line);
            viewDividerLine2 = view.findViewById(R.id.view_dialog_divider_line2);
            linearDialogBtnGroup = (LinearLayout) view.findViewById(R.id.linear_dialog_btn_group);
            progressBar = (ProgressBar) view.findViewById(R.id.dialog_progressBar);

            // The bar is stored before any other step, so the map holds it even if a later step
            // throws.
            map.put("progressBar",progressBar);

            // Checks only for null, so an empty title still shows an empty title row, unlike
            // showMessageDialog.
            if (title != null) {

                textView_dialog_title = (TextView) view.findViewById(R.id.textView_dialog_title);

                map.put("title",textView_dialog_title);
                textView_dialog_title.setVisibility(View.VISIBLE);
                textView_dialog_title.setText(title);
            }


            // Same null-only rule for the content text.
            if (content != null) {

                textView_dialog_content = (TextView) view.findViewById(R.id.textView_dialog_content);

                map.put("msgContent",textView_dialog_content);

                textView_dialog_content.setVisibility(View.VISIBLE);
                textView_dialog_content.setText(content);
            }

            int btnNumber = 0;
            if (positive != null) {

                Button positiveButton = (Button) view.findViewById(R.id.button_dialog_p);

                // Stored so the caller can relabel or rewire the button later.
                map.put("btnP",positiveButton);

                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positive);
                // Missing listeners fall back to ones that cancel progressDialog.
                if (positiveListener == null) {
                    positiveListener = new ProgressPositiveClickListener();
                }
                positiveButton.setOnClickListener(positiveListener);
                btnNumber++;
            }

            if (negative != null) {

                Button negativeButton = (Button) view.findViewById(R.id.button_dialog_n);

                map.put("btnN",negativeButton);

                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negative);
                if (negativeListener == null) {
                    negativeListener = new ProgressNegativeClickListener();
                }
                negativeButton.setOnClickListener(negativeListener);
                btnNumber++;
            }

            // Example: both texts set gives 2 and shows both divider lines; one text gives 1 and
            // hides the second line; none hides the first line and the button row.
            switch (btnNumber) {
                case 2:
                    viewDividerLine.setVisibility(View.VISIBLE);
                    viewDividerLine2.setVisibility(View.VISIBLE);
                    linearDialogBtnGroup.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewDividerLine.setVisibility(View.VISIBLE);
                    viewDividerLine2.setVisibility(View.GONE);
                    linearDialogBtnGroup.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewDividerLine.setVisibility(View.GONE);
                    linearDialogBtnGroup.setVisibility(View.GONE);
                    break;
            }

            // A cancelable dialog without a listener gets one that logs the cancel; a
            // non-cancelable one keeps a null listener.
            if ((onCancelListener == null) && cancelable) {
                onCancelListener = new LogCancelListener();
            }

            progressDialog.setTitle(null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(onCancelListener);
            // Outside taps never cancel it.
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
        } catch (Exception e) {
            // Errors are printed and swallowed; the caller still receives the map with whatever
            // views were added before the failure.
            System.out.println(e.getMessage());
        }

        return map;
    }

    public static void closeProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                // cancel fires the dialog's cancel listener, such as the logging default.
                progressDialog.cancel();
            }
        } catch (Exception e) {
            System.out.println("closeProgressDialogError---" + e.getMessage());
        }
    }
}
