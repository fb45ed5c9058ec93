/*
 * Fills the order-detail screen from the order-detail response. It stores the returned item on the
 * controller, then sets the order number, title, status badge, type, description and creation
 * time. It also shows or hides the footer and the delete option according to the status code.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderDetail;
import com.welmerix.dto.DtoResult;

class OrderDetailCallback extends ApiRequestCallback<DtoGeneralOrderDetail> {
    final RecordDetailController controller;

    OrderDetailCallback(RecordDetailController controller, Context context) {
        super(context);
        this.controller=controller;
    }

    @Override
    public void onSuccessResult(DtoResult ret) {
        DtoGeneralOrderDetail result = (DtoGeneralOrderDetail) ret.dataObject;

        // A null body or a null item leaves the stored orderDetail and every view unchanged.
        if(result!=null&&result.item!=null){
            // Stored before the views are set, so other controller methods can read the loaded
            // order afterwards.
            controller.orderDetail = result.item;

            controller.activity.textOrderNumber.setText(controller.orderDetail.orderNo);
            // Parent type ids 9 and 18 get the consultation-details title; every other id gets the
            // order-details title.
            if (controller.orderDetail.parentTypeId == 9 || controller.orderDetail.parentTypeId == 18) {
                controller.activity.relativeTitle.setTitleText("咨询详情");
            } else {
                controller.activity.relativeTitle.setTitleText("订单详情");
            }
            // The background and text are set separately. For example, status "4" gets the green
            // badge and the completed text, while an unlisted status keeps its old background and
            // shows the server's statusName.
            OrderStatusViews.setStatusBackground(controller.orderDetail.orderStatus, controller.activity.textOrderStatus);
            OrderStatusViews.setStatusText(controller.orderDetail.orderStatus, controller.activity.textOrderStatus, controller.orderDetail.statusName);
            controller.activity.textOrderType.setText(controller.orderDetail.outerName);
            controller.activity.textOrderDes.setText(controller.orderDetail.orderDesc);
            controller.activity.textOrderCreateTime.setText(controller.orderDetail.createdDate);

            // The footer is shown only for status "1" and hidden for every other status, including
            // null.
            if (TextUtils.equals(controller.orderDetail.orderStatus, "1")) {
                controller.activity.relativeFooter.setVisibility(View.VISIBLE);
            } else {
                controller.activity.relativeFooter.setVisibility(View.GONE);
            }

            // Deleting is offered only for status "2" or "3", the two codes that OrderStatusViews
            // labels as cancelled.
            if (TextUtils.equals(controller.orderDetail.orderStatus, "2") || TextUtils.equals(controller.orderDetail.orderStatus, "3")) {
                controller.activity.relativeDeleteOrder.setVisibility(View.VISIBLE);
            } else {
                controller.activity.relativeDeleteOrder.setVisibility(View.GONE);
            }

        }
    }
}
