/*
 * Holds one entry of an order conversation as a flat bag of public String fields grouped by
 * message kind: record and sender data, then document, payment, result, text and image fields. The
 * field comments list recordType's codes for picking which group applies, but the class neither
 * sets nor checks that link, so a reader must branch on recordType itself. Every value, including
 * sizes, money and status codes, arrives and stays as text. Being Serializable, a whole entry can
 * be handed between components in one object.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 功能描述：类似于微信的订单消息处理
 * 接收到消息后的类型处理,包括 文字、图片、视频、支付信息、结果
 * 接收到的对应消息是一个数组,先解析为数组,再判断对应的类型
 */
public class EntityGeneralOrderMessageList implements Serializable {

    //消息主数据

    //消息类型
    //1系统消息(暂未使用这个类型的)
    //2文档
    //3支付
    //4结果
    //5文字
    //6图片
    //7支付确认
    public String recordType;
    //消息内容
    public String recordContent;
    //消息主键
    public String recordId;

    //用户信息

    //用户ID
    public String userId;
    //用户名称
    public String userName;
    //用户类型
    //1系统消息
    //2接收消息
    //3发送消息
    public String userType;

    //逻辑删除标志
    //1正常
    //2删除
    public String recordIsDelete;

    //用于显示文档时数据

    //文档ID
    public String fileId;
    //文档名称
    public String fileName;
    //文档文件路径
    public String filePath;
    //文档文件大小
    public String fileSize;
    //文档备注
    public String fileRemark;
    //逻辑删除标志
    //1正常
    //2删除
    public String fileIsDelete;
    //是否复印件
    //1.原件
    //2.复印件
    public String fileIsCopy;

    //用于显示支付信息时数据

    //支付ID
    public String paymentId;
    //支付类型
    //1.系统发起
    //2.用户发起
    public String paymentType;
    //支付状态
    //1.待支付
    //2.已支付
    //3.已取消
    public String paymentStatus;
    //逻辑删除标志
    //1正常
    //2删除
    public String paymentIsDelete;
    //支付名称
    public String paymentName;
    //支付金额
    public String paymentMoney;
    //支付的面额(显示使用,即为订单中的order_name)
    public String paymentNominal;
    /**
     * Grouped with the payment fields but left unlabeled; like them it is plain text, and toString
     * prints it last.
     */
    public String paymentFunction;

    //用于显示结果时数据
    //结果ID
    public String resultId;
    //结果内容
    public String resultContent;

    //用于显示文字时数据
    //修改时间
    public String updatedDate;

    //用于显示图片时展示数据
    //小图
    public String imgThumbnailPath;
    //大图
    public String imgPreviewPath;

    /**
     * Prints all 27 fields, with the four ids first rather than in declaration order.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field shows as 'null' and looks the
        // same as the text "null".
        return "EntityGeneralOrderMessageList{" +
                "recordId='" + recordId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", paymentId='" + paymentId + '\'' +
                ", resultId='" + resultId + '\'' +
                ", recordType='" + recordType + '\'' +
                ", recordContent='" + recordContent + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userType='" + userType + '\'' +
                ", recordIsDelete='" + recordIsDelete + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileRemark='" + fileRemark + '\'' +
                ", fileIsDelete='" + fileIsDelete + '\'' +
                ", fileIsCopy='" + fileIsCopy + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", paymentIsDelete='" + paymentIsDelete + '\'' +
                ", paymentName='" + paymentName + '\'' +
                ", paymentMoney='" + paymentMoney + '\'' +
                ", resultContent='" + resultContent + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", paymentNominal='" + paymentNominal + '\'' +
                ", imgPreviewPath='" + imgPreviewPath + '\'' +
                ", imgThumbnailPath='" + imgThumbnailPath + '\'' +
                ", paymentFunction='" + paymentFunction + '\'' +
                '}';
    }
}
