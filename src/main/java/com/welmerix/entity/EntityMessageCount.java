/*
 * Keeps several message counters and a balance in one object so they can be passed together and
 * stored with greenDAO. The counts are independent fields: allcount is not computed from the other
 * counts here. Both the public fields and the getter and setter pairs read and write the same
 * storage, so either style sees the other's changes.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 存储每条消息的条目信息 类
 * 使用数据库持久化存储
 * 每个消息的数量
 * 注意:EntityMessageCount中取了不少消息的条数,为了方便传值,都放在一起了
 *
 */
public class EntityMessageCount implements Serializable{

    /**
     * Fixed at 1 so serialized copies stay readable across changes that keep field compatibility.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  数据库管理数据
     */
    //greendao数据库主键
    private Long greendaoId;

    //系统通知个数
    public int sysmsgcount;
    //消息通知个数
    public int socialmsgcount;
    //我的待办个数
    public int waitmsgcount;
    //所有的消息个数
    public int allcount;
    //节点个数
    public int planCount;
    //余额
    public double balance;

    /**
     * Argument order must match exactly: id, the four counts in order, planCount, then balance;
     * swapping two ints compiles silently.
     */
    public EntityMessageCount(Long greendaoId, int sysmsgcount, int socialmsgcount, int waitmsgcount, int allcount, int planCount, double balance) {
        this.greendaoId = greendaoId;
        this.sysmsgcount = sysmsgcount;
        this.socialmsgcount = socialmsgcount;
        this.waitmsgcount = waitmsgcount;
        this.allcount = allcount;
        this.planCount = planCount;
        this.balance = balance;
    }

    /**
     * Leaves greendaoId null, every count 0 and balance 0.0.
     */
    public EntityMessageCount() {
    }

    @Override
    public String toString() {
        // greendaoId is omitted from the output.
        return "EntityMessageCount{" +
                "sysmsgcount=" + sysmsgcount +
                ", socialmsgcount=" + socialmsgcount +
                ", waitmsgcount=" + waitmsgcount +
                ", allcount=" + allcount +
                ", planCount=" + planCount +
                ", balance=" + balance +
                '}';
    }
      /**
       * greendaoId is private, so this getter and its setter are the only access to the storage
       * key.
       */
      public Long getGreendaoId() {
        return this.greendaoId;
    }
    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }
    public int getSysmsgcount() {
        return this.sysmsgcount;
    }
    public void setSysmsgcount(int sysmsgcount) {
        this.sysmsgcount = sysmsgcount;
    }
    public int getSocialmsgcount() {
        return this.socialmsgcount;
    }
    public void setSocialmsgcount(int socialmsgcount) {
        this.socialmsgcount = socialmsgcount;
    }
    public int getWaitmsgcount() {
        return this.waitmsgcount;
    }
    public void setWaitmsgcount(int waitmsgcount) {
        this.waitmsgcount = waitmsgcount;
    }
    public int getAllcount() {
        return this.allcount;
    }
    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }
    public int getPlanCount() {
        return this.planCount;
    }
    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }
    public double getBalance() {
        return this.balance;
    }
    /**
     * Any value is accepted, including negatives.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

}
