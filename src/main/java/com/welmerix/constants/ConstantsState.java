package com.welmerix.constants;

/**
 * 状态枚举
 */
public class ConstantsState {

    /**
     * 提现/汇款方式
     */
    public enum RemittanceType {
        支付宝(1),
        银行卡转账(2);

        public final int id;

        RemittanceType(int id) {
            this.id = id;
        }
    }

    /**
     * 资金记录类型，对应 EntityMoneyAccountItem.accountCode（4代表充值）
     */
    public enum AccountRecordType {
        充值(4),
        提现(5),
        退款(6),
        冻结(7),
        退还(8);

        public final int id;

        AccountRecordType(int id) {
            this.id = id;
        }
    }

    /**
     * EventBus 消息
     */
    public enum EventBusMsgWhatEnum {
        // 刷新会话列表
        updateChatList
    }
}
