/*
 * Singleton that sends order requests: looking up or creating an order for a product, listing and
 * filtering orders, reading details, adding communication messages and files, paging payment and
 * result records, changing status, and uploading files. Each public method passes the shared
 * BaseActivity.context, cast to Activity, to ensureLoggedIn and does nothing more when it returns
 * false. Most calls go to the JAVA_API group through request; the two uploads go to DOT_NET_API
 * through requestWithFile with a one-entry file map. In the lookup and list calls, a product or
 * type id that is null, empty or "0" is left out, and each paged list uses a page size of 10.
 */
package com.welmerix.network;

import android.app.Activity;
import android.text.TextUtils;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoAddGeneralOrder;
import com.welmerix.dto.DtoGeneralOrderCanCancel;
import com.welmerix.dto.DtoGeneralOrderDes;
import com.welmerix.dto.DtoGeneralOrderDetail;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.dto.DtoGeneralOrderOtherInfo;
import com.welmerix.dto.DtoGeneralOrderPaymentDetail;
import com.welmerix.dto.DtoGeneralOrderPaymentRecordList;
import com.welmerix.dto.DtoGeneralOrderPaymentStatus;
import com.welmerix.dto.DtoGeneralOrderResultList;
import com.welmerix.dto.DtoUploadFile;
import com.welmerix.dto.DtoValidOrder;
import com.welmerix.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单网络请求类
 * 将所有与订单相关的网络请求方法放在这里
 *
 */
public class OrderApi extends ApiRequester {
    /**
     * Set lazily by the synchronized getInstance; all callers share one instance.
     */
    private static OrderApi instance;

    private OrderApi() {
        super();
    }

    public static synchronized OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    /**
     * 获取指定产品有效订单
     * @param productId 产品id
     * **/
    public void getOrAddValidOrder(String productId,ApiRequestCallback<DtoValidOrder> callback){
        // When ensureLoggedIn returns false, the method returns with no request and no callback
        // from here; the same holds in every method below.
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            // TextUtils.isEmpty is also true for null, so a productId of null, "" or "0" leaves
            // the key out and only the token is sent. For example, "0" sends one parameter and
            // "15" sends two.
            if (!TextUtils.isEmpty(productId) && !TextUtils.equals(productId, "0")) {
                params.add(new MKeyValue("productId", productId));
            }

            request(ConstantsApiType.JAVA_API, "getOrAddOrderForApp", params, callback, DtoValidOrder.class);
        }
    }

    /**
     * 通过产品id获取订单信息
     * @param productId 产品id
     * **/
    public void getOrderDescription(String productId,ApiRequestCallback<DtoGeneralOrderDes> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            // Unlike getOrAddValidOrder, a missing id is an error here: null, "" or "0" shows a
            // toast through the application instance and nothing is sent.
            if (!TextUtils.isEmpty(productId) && !TextUtils.equals(productId, "0")) {
                params.add(new MKeyValue("productId", productId));

                request(ConstantsApiType.JAVA_API, "orderProductDetail", params, callback, DtoGeneralOrderDes.class);
            } else {
                DialogUtils.showShortToast(BaseApplication.instance, "请选择正确的产品");
            }
        }
    }

    /**
     * 账号个人订单列表列表
     * @param productId 产品id
     * @param pageIndex 当前页
     * @param status 订单状态（非必填）
     * 注意：pertain固定传1
     */
    public void getOrderList(String productId,int status, int pageIndex,ApiRequestCallback<DtoGeneralOrderList> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            // No token parameter is added in this method; only pertain, the optional filters and
            // paging are sent.
            List<MKeyValue> params = new ArrayList<>();
            // pertain is always 1 in this method; getOrderListByFilter lets the caller choose it.
            params.add(new MKeyValue("pertain", String.valueOf(1)));

            if (!TextUtils.isEmpty(productId) && !TextUtils.equals(productId, "0")) {
                params.add(new MKeyValue("productId", productId));
            }
            // Status is optional: zero or a negative value leaves it out, so the list is not
            // narrowed by status.
            if (status > 0) {
                params.add(new MKeyValue("status", String.valueOf(status)));
            }

            // pageIndex goes out as given; unlike the begin value in the money-account calls,
            // there is no 0-to-1 remap.
            params.add(new MKeyValue("pageIndex", String.valueOf(pageIndex)));
            params.add(new MKeyValue("pageCount", String.valueOf(10)));

            request(ConstantsApiType.JAVA_API, "orderListForApp", params, callback, DtoGeneralOrderList.class);

        }
    }

    /**
     * 订单列表（可指定类型和归属）
     * @param productId 产品id
     * @param typeId 类型id
     * @param pertain 归属，为空时传1
     * @param status 订单状态（非必填）
     * @param pageIndex 当前页
     */
    public void getOrderListByFilter(String productId, String typeId, String pertain, int status, int pageIndex, ApiRequestCallback<DtoGeneralOrderList> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();

            if (!TextUtils.isEmpty(productId) && !TextUtils.equals(productId, "0")) {
                params.add(new MKeyValue("productId", productId));
            }
            // typeId follows the same rule as productId: null, empty or "0" leaves it out.
            if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                params.add(new MKeyValue("typeId", typeId));
            }
            // A null or empty pertain defaults to "1", the fixed value getOrderList sends; any
            // other string passes through, so "2" is sent as "2".
            if (TextUtils.isEmpty(pertain)) {
                params.add(new MKeyValue("pertain", String.valueOf(1)));
            } else {
                params.add(new MKeyValue("pertain", pertain));
            }
            if (status > 0) {
                params.add(new MKeyValue("status", String.valueOf(status)));
            }

            params.add(new MKeyValue("pageIndex", String.valueOf(pageIndex)));
            params.add(new MKeyValue("pageCount", String.valueOf(10)));

            // Same endpoint as getOrderList; the two differ only in typeId and in how pertain is
            // chosen.
            request(ConstantsApiType.JAVA_API, "orderListForApp", params, callback, DtoGeneralOrderList.class);
        }
    }

    /**
     * 新增订单
     * @param productId  产品id
     * **/
    public void addOrder(String productId,String phone, String email,String orderDesc,String service,ApiRequestCallback<DtoAddGeneralOrder> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            // Unlike the lookup calls, productId is sent as given with no empty or "0" check, and
            // the other fields are not validated here.
            params.add(new MKeyValue("productId", productId));
            params.add(new MKeyValue("phone", phone));
            params.add(new MKeyValue("email", email));
            params.add(new MKeyValue("orderDesc", orderDesc));

            params.add(new MKeyValue("service", service));

            request(ConstantsApiType.JAVA_API, "orderAdd", params, callback, DtoAddGeneralOrder.class);
        }
    }

    /**
     * 订单详情
     * @param orderId  订单id
     * **/
    public void getOrderDetail(String orderId,ApiRequestCallback<DtoGeneralOrderDetail> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            // orderId is sent as the only parameter. getCanCancelStatus uses the same single-key
            // shape, and getPaymentStatus and getPaymentDetail use it keyed by paymentId.
            params.add(new MKeyValue("orderId", orderId));

            request(ConstantsApiType.JAVA_API, "orderDetail", params, callback, DtoGeneralOrderDetail.class);
        }
    }

    /**
     * 添加订单沟通信息
     * @param orderId 订单id
     * @param content 信息内容
     * **/
    public void addCommunicationContent(String orderId, String content, ApiRequestCallback<DtoGeneralOrderOtherInfo> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("orderId", orderId));
            // content is sent unchanged; empty text is not filtered out here.
            params.add(new MKeyValue("content", content));

            request(ConstantsApiType.JAVA_API, "orderCommunicationRecordContentAdd", params, callback, DtoGeneralOrderOtherInfo.class);
        }
    }

    /**
     * 添加沟通文件
     * @param orderId 订单id
     * @param fileName 文件名称
     * @param filePath 文件地址
     * @param fileSize 文件大小
     * @param imgIsclip 文件备注
     * @param imgThumbnailPath 缩略图路径
     * @param imgPreviewPath 预览图路径（大图）
     * **/
    public void addCommunicationFile(String orderId, String fileName,String filePath, String fileSize, String imgIsclip, String imgThumbnailPath, String imgPreviewPath, ApiRequestCallback<DtoGeneralOrderOtherInfo> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("orderId", orderId));
            params.add(new MKeyValue("fileName", fileName));
            // The parameter order differs from the argument order: fileSize goes before filePath,
            // and imgIsclip is sent under the key fileRemark.
            params.add(new MKeyValue("fileSize", fileSize));
            params.add(new MKeyValue("fileRemark", imgIsclip));
            params.add(new MKeyValue("filePath", filePath));
            params.add(new MKeyValue("imgThumbnailPath", imgThumbnailPath));
            params.add(new MKeyValue("imgPreviewPath", imgPreviewPath));


            request(ConstantsApiType.JAVA_API, "orderCommunicationRecordFileAdd", params, callback, DtoGeneralOrderOtherInfo.class);
        }
    }

    /**
     *  获取咨询缴费记录列表
     *  @param orderId 订单id
     * **/
    public void getPaymentRecordList(String orderId, int pageIndex, ApiRequestCallback<DtoGeneralOrderPaymentRecordList> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("orderId", orderId));

            // Paging mirrors the order list: pageIndex as given and 10 per page.
            params.add(new MKeyValue("pageIndex", String.valueOf(pageIndex)));
            params.add(new MKeyValue("pageCount", String.valueOf(10)));

            request(ConstantsApiType.JAVA_API, "orderCommunicationRecordPaymentList", params, callback, DtoGeneralOrderPaymentRecordList.class);

        }
    }

    /**
     *  获取咨询结果记录列表
     *  @param orderId 订单id
     * **/
    public void getCommunicationResultList(String orderId, int pageIndex, ApiRequestCallback<DtoGeneralOrderResultList> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("orderId", orderId));

            params.add(new MKeyValue("pageIndex", String.valueOf(pageIndex)));
            params.add(new MKeyValue("pageCount", String.valueOf(10)));

            request(ConstantsApiType.JAVA_API, "orderCommunicationRecordResultList", params, callback, DtoGeneralOrderResultList.class);
        }
    }

    /**
     * 修改通用订单状态
     * @param orderId 订单id
     * @param operatorType 操作类型
     * **/
    public void modifyOrderStatus(String orderId, int operatorType, ApiRequestCallback callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("orderId", orderId));

            // operatorType is sent as a decimal string with no range check, and null is passed in
            // the response-class slot.
            params.add(new MKeyValue("operatorType", String.valueOf(operatorType)));

            request(ConstantsApiType.JAVA_API, "orderStatusMod", params, callback, null);
        }
    }

    /**
     * 监测订单是否可以取消
     * @param orderId 订单id
     * **/
    public void getCanCancelStatus(String orderId, ApiRequestCallback<DtoGeneralOrderCanCancel> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("orderId", orderId));

            request(ConstantsApiType.JAVA_API, "orderCanCancelStatus", params, callback, DtoGeneralOrderCanCancel.class);
        }
    }

    /**
     * 订单获取支付结果状态
     * @param paymentId 缴费记录id
     * **/
    public void getPaymentStatus(String paymentId, ApiRequestCallback<DtoGeneralOrderPaymentStatus> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("paymentId", paymentId));

            request(ConstantsApiType.JAVA_API, "orderPaymentStatusMod", params, callback, DtoGeneralOrderPaymentStatus.class);
        }
    }

    /**
     * 通用订单后台文件上传
     * @param filePath  文件地址
     * **/
    public void uploadFile(String filePath,ApiRequestCallback<DtoUploadFile> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            // The multipart map holds exactly one entry, under the key file. The File object is
            // only constructed here; nothing checks that the file exists before it is handed over.
            Map<String, File> files = new HashMap<>();
            files.put("file", new File(filePath));

            // Uploads go to the DOT_NET_API group through requestWithFile, while the order calls
            // above use JAVA_API.
            requestWithFile(ConstantsApiType.DOT_NET_API, "base_GeneralUploadFiles", params, files, callback, DtoUploadFile.class);
        }
    }

    /**
     * 获取订单支付记录详情
     * @param paymentId 缴费记录id
     * **/
    public void getPaymentDetail(String paymentId, ApiRequestCallback<DtoGeneralOrderPaymentDetail> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("paymentId", paymentId));

            request(ConstantsApiType.JAVA_API, "orderPaymentDetail", params, callback, DtoGeneralOrderPaymentDetail.class);

        }
    }

    /**
     * 通用订单即时通讯后台文件上传
     * @param filePath  文件地址
     * **/
    public void uploadImFile(String filePath,ApiRequestCallback<DtoUploadFile> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
            // Apart from the endpoint name, this sourceType parameter set to "im" is the only
            // difference from uploadFile.
            params.add(new MKeyValue("sourceType", "im"));

            Map<String, File> files = new HashMap<>();
            files.put("file", new File(filePath));

            requestWithFile(ConstantsApiType.DOT_NET_API, "base_IMGeneralUploadFiles", params, files, callback, DtoUploadFile.class);
        }
    }
}
