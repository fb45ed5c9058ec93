package com.welmerix.entity;

import java.io.Serializable;

/**
 * Both ids are kept as strings and are not parsed here.
 */
public class EntityGeneralMessageInfo implements Serializable {


	public String recordId;
	public String fileId;

	@Override
	public String toString() {
		return "EntityGeneralMessageInfo{" +
				"recordId='" + recordId + '\'' +
				", fileId='" + fileId + '\'' +
				'}';
	}
}
