package com.welmerix.entity;

import java.io.Serializable;

/**
 * 模块下的类型
 *
 */
public class EntityDomainTypes implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 *  数据库管理数据
	 */
	//greendao数据库主键
	private Long greendaoId;

	public String name;
	//类型，例如 consultation
	public String type;
	//所属模块 EntityDomain.id
	public long parentId;

	public EntityDomainTypes(Long greendaoId, String name, String type, long parentId) {
		this.greendaoId = greendaoId;
		this.name = name;
		this.type = type;
		this.parentId = parentId;
	}

	public EntityDomainTypes() {

	}

	@Override
	public String toString() {
		return "EntityDomainTypes{" +
				"name='" + name + '\'' +
				", type='" + type + '\'' +
				", parentId=" + parentId +
				'}';
	}

	public Long getGreendaoId() {
		return this.greendaoId;
	}

	public void setGreendaoId(Long greendaoId) {
		this.greendaoId = greendaoId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getParentId() {
		return this.parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
}
