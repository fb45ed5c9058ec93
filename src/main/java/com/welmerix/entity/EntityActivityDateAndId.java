package com.welmerix.entity;

import java.io.Serializable;

/**
 * 活动一览，点击的是哪天的id
 * 
 */
public class EntityActivityDateAndId implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed database key so it can be null before the row has one.
	 */
	private Long greendaoId;			
	public int identity;
	public String dateStr;		
	public int activityId;	//活动的id号

	public int userId;	 	//用户id

	/**
	 * 构造函数
	 */
	public EntityActivityDateAndId(int identity, String dateStr, int activityId, int userId) {
		// This constructor leaves greendaoId null; use the five-argument one to set it.
		this.identity = identity;
		this.dateStr = dateStr;
		this.activityId = activityId;
		this.userId = userId;
	}

	public EntityActivityDateAndId(Long greendaoId, int identity, String dateStr, int activityId, int userId) {
		this.greendaoId= greendaoId;
		this.identity = identity;
		this.dateStr = dateStr;
		this.activityId = activityId;
		this.userId = userId;
	}

	public EntityActivityDateAndId() {
	}

	@Override
	public String toString() {
		// Prints identity, dateStr, activityId and userId only; greendaoId is not printed.
		return "EntityActivityDateAndId{" +
				", identity=" + identity +
				", dateStr='" + dateStr + '\'' +
				", activityId=" + activityId +
				", userId=" + userId +
				'}';
	}

	public Long getGreendaoId() {
		return greendaoId;
	}

	public void setGreendaoId(Long greendaoId) {
		this.greendaoId = greendaoId;
	}

	public int getIdentity() {
		return identity;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
