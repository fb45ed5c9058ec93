package com.welmerix.entity;

import java.io.Serializable;

public class EntityAccountNum implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed database key; null until set by the three-argument constructor or the setter.
	 */
	private Long greendaoId;			
	public String accountNum;			// 账号
	public String accountDate;		// 日期
	/**
	 * 构造函数
	 */
    public EntityAccountNum(String accountNum) {
        // greendaoId and accountDate stay null with this constructor.
        this.accountNum = accountNum;
    }

	public EntityAccountNum(Long greendaoId,String accountNum, String accountDate) {
		this.greendaoId= greendaoId;
		this.accountNum = accountNum;
		this.accountDate = accountDate;
	}

	public EntityAccountNum() {
	}

	@Override
	public String toString() {
		return "EntityAccountNum{" +
				"greendaoId=" + greendaoId +
				", accountNum='" + accountNum + '\'' +
				", accountDate='" + accountDate + '\'' +
				'}';
	}

	public Long getGreendaoId() {
		return greendaoId;
	}

	public void setGreendaoId(Long greendaoId) {
		this.greendaoId = greendaoId;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

	public String getAccountDate() {
		return accountDate;
	}

	public void setAccountDate(String accountDate) {
		this.accountDate = accountDate;
	}
}
