/*
 * Shows a confirmation dialog for an order action and sends the add-order request when the user
 * confirms. The positive button cancels the dialog and then calls submitOrderRequest, whose reply
 * is handled by AddOrderCallback. The negative button only cancels the dialog. A single shared
 * instance is created lazily.
 */
package com.welmerix.ui.generalorder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.network.OrderApi;

public class OrderDialogHelper {
    private static OrderDialogHelper instance;

    /**
     * The instance is created on first use and reused by every later call.
     */
    public static OrderDialogHelper getInstance() {
        if (instance == null) {
            instance = new OrderDialogHelper();
        }
        return instance;
    }

    /**
     * Returns the message TextView so the caller can change the text after the dialog is shown.
     * The result is null when the context is null or when an exception occurs before the TextView
     * is found. The positive listener carries methodCode and orderId for the later request.
     */
    public TextView showMessageDialog(final Context context, String title, CharSequence message, final String methodCode, final String orderId) {
        TextView textView = null;
        if (context != null) {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                Dialog dialog = new Dialog(context, R.style.full_screem_dialog3);
                View view = inflater.inflate(R.layout.dialog_general_order, null);
                // An empty or null title leaves the layout's own title text in place.
                if (!TextUtils.isEmpty(title)) {
                    TextView textTitle2 = view.findViewById(R.id.textTitle2);
                    textTitle2.setText(title);
                }
                textView = view.findViewById(R.id.textContent);
                textView.setText(message);

                Button buttonPositive = view.findViewById(R.id.buttonPositive);
                buttonPositive.setOnClickListener(new PositiveClickListener(this,dialog,context,methodCode,orderId));
                Button buttonNegative = view.findViewById(R.id.buttonNegative);
                buttonNegative.setOnClickListener(new NegativeClickListener(this,dialog));

                dialog.setTitle(null);
                dialog.setContentView(view);
                // Touches outside the dialog do not close it, so it closes only through the
                // buttons or the back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            } catch (Exception e) {
                MLog.e("DialogUtils", "showMessageDialog" + e.toString());
            }
        }
        return textView;
    }

    /**
     * The three empty strings fill the addOrder parameters between the method code and the order
     * id. The reply goes to a new AddOrderCallback bound to the given context.
     */
    final void submitOrderRequest(Context context, String methodCode, String orderId) {
        OrderApi.getInstance()
                .addOrder(methodCode, "","","", orderId,
                        new AddOrderCallback(this,context));
    }


}
