package com.welmerix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 模块列表
 * 
 */
public class EntityDomainList implements Serializable {


	/**
	 * These domains need a DAO session before getTypes can load types that are still null.
	 */
	public List<EntityDomain> domains;

	@Override
	public String toString() {
		return "EntityDomainList{" +
				", domains=" + domains +
				'}';
	}
}
