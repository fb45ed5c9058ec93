package com.welmerix.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one changes whenever the class changes.
 */
public class EntityCityVersion implements Serializable {
	public String changeString;
	public int version;

	@Override
	public String toString() {
		return "EntityCityVersion{" +
				"changeString='" + changeString + '\'' +
				", version=" + version +
				'}';
	}
}
