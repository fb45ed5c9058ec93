package com.welmerix.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Serialization only works when dataObject is itself Serializable, since it is a plain
 * non-transient field.
 */
public class DtoXDResult<T> implements Serializable{

	public String code;
	public String msg;
	public String Contacts;
	public String[] data;
	public T dataObject;

	/**
	 * Success only when code is exactly "OK" (case-sensitive). A null or empty code counts as
	 * failure.
	 */
	public boolean isSuccess() {
		if (!(TextUtils.isEmpty(code)) && code.equals("OK")) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "DtoXDResult{" +
				"code='" + code + '\'' +
				", msg='" + msg + '\'' +
				", Contacts='" + Contacts + '\'' +
				", data=" + Arrays.toString(data) +
				", dataObject=" + dataObject +
				'}';
	}
}
