/*
 * Fills PaymentNoticeActivity's views from a payment detail response. The creation time, amount
 * and payment time are set first. Then paymentType picks a payment or refund layout,
 * paymentFunction picks user payment or platform deduction, and paymentStatus picks the status
 * label, badge and pay button. Last, the fee items are copied into the activity's paymentItems and
 * shown, or the fee list and divider are hidden. A null payload leaves every view as it was.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.R;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderPaymentDetail;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityGeneralOrderPaymentDetail;
import com.welmerix.util.ServiceDateUtils;

class PaymentDetailCallback extends ApiRequestCallback<DtoGeneralOrderPaymentDetail> {
    final PaymentNoticeActivity activity;
    PaymentDetailCallback(PaymentNoticeActivity paymentNoticeActivity, Context activity) {
        super(activity);
        this.activity = paymentNoticeActivity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        DtoGeneralOrderPaymentDetail dto = (DtoGeneralOrderPaymentDetail) dtoResult.dataObject;
        if (dto != null) {
            EntityGeneralOrderPaymentDetail detail = dto.item;
            activity.timeText.setText(ServiceDateUtils.substringYyyyMmDdHhMm(detail.createdDate));
            // The amount is a yuan sign followed by totalMoney as received, so a value of 12.5
            // shows as ￥12.5.
            activity.totalMoneyText.setText("￥" + detail.totalMoney);
            activity.payTimeText.setText(ServiceDateUtils.substringYyyyMmDdHhMm(detail.paymentDate));
            // The pay button is hidden first; statuses "1" and "3" of a user payment show it.
            activity.payButton.setVisibility(View.GONE);

            // Any paymentType other than "1", including null, takes the refund branch below.
            if (TextUtils.equals(detail.paymentType, "1")) {//付款
                activity.titleBar.setTitleText("付款通知");
                activity.payTimeTagText.setText("付款时间");
                activity.payTypeTagText.setText("付款方式");
                if (TextUtils.equals(detail.paymentFunction, "1")) {//用户付款
                    activity.payTypeText.setText("用户支付");
                    // A paymentStatus outside 1 to 3 sets neither text nor badge here, so
                    // payStatusText keeps whatever it showed before this response.
                    if (TextUtils.equals(detail.paymentStatus, "1")) {
                        activity.payStatusText.setText("待付费");
                        activity.payStatusText.setBackgroundResource(R.drawable.btn_circle_bg_text_blue_solid);
                        activity.payButton.setText("立即支付");
                        activity.payButton.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(detail.paymentStatus, "2")) {
                        activity.payStatusText.setText("已付费");
                        activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_green_status);
                        activity.payButton.setVisibility(View.GONE);
                        activity.payButton.setText("");
                    } else if (TextUtils.equals(detail.paymentStatus, "3")) {
                        // Status 3 shows the button labelled for refreshing the result rather than
                        // for paying.
                        activity.payStatusText.setText("待核查");
                        activity.payButton.setText("刷新结果");
                        activity.payButton.setVisibility(View.VISIBLE);
                        activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_gray_status);
                    }
                } else {//平台扣费
                    activity.payTypeText.setText("示例平台扣费");
                    // Platform deductions keep the pay button hidden, whatever the status.
                    activity.payButton.setVisibility(View.GONE);
                    if (TextUtils.equals(detail.paymentStatus, "1")) {
                        activity.payStatusText.setText("待扣费");
                        activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_blue);
                    } else if (TextUtils.equals(detail.paymentStatus, "2")) {
                        activity.payStatusText.setText("已扣费");
                        activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_green_status);
                    } else if (TextUtils.equals(detail.paymentStatus, "3")) {
                        activity.payStatusText.setText("待核查");
                        activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_gray_status);
                    }
                }

            } else {//退款
                activity.titleBar.setTitleText("退款通知");
                activity.payTimeTagText.setText("退款时间");
                activity.payTypeTagText.setText("退款方式");
                // For a paymentFunction other than "1", payTypeText is not set on refunds and
                // keeps its earlier text.
                if (TextUtils.equals(detail.paymentFunction, "1")) {
                    activity.payTypeText.setText("退款至资金账户");
                }

                // Refund statuses 1 and 3 share the same pending label and orange badge.
                if (TextUtils.equals(detail.paymentStatus, "1") || TextUtils.equals(detail.paymentStatus, "3")) {
                    activity.payStatusText.setText("待退费");
                    activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_orange_status);

                } else if (TextUtils.equals(detail.paymentStatus, "2")) {
                    activity.payStatusText.setText("已退费");
                    activity.payStatusText.setBackgroundResource(R.drawable.dot_circle_background_green_status);

                }
            }

            //如果支付明细不为空则显示
            if (!ListUtils.isEmpty(detail.paymentItem)) {
                activity.serviceFeeList.setVisibility(View.VISIBLE);
                activity.dividerView.setVisibility(View.VISIBLE);
                // paymentItems is emptied and refilled rather than replaced, so the adapter is
                // refreshed with the activity's own list instance.
                activity.paymentItems.clear();
                activity.paymentItems.addAll(detail.paymentItem);
                activity.feeAdapter.refresh(activity.paymentItems);
            } else {
                // On an empty fee list paymentItems is left unchanged; only the list view and the
                // divider are hidden.
                activity.serviceFeeList.setVisibility(View.GONE);//隐藏
                activity.dividerView.setVisibility(View.GONE);//隐藏
            }

        }
    }
}
