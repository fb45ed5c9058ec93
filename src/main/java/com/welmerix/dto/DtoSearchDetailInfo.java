package com.welmerix.dto;

/**
 * Search detail record carried in DtoResult. Fields left unset keep Java defaults: false, 0, 0.0
 * or null.
 */
public class DtoSearchDetailInfo extends DtoResult<DtoSearchDetailInfo> {

	public boolean isSearched;
	public String name;
	public int state;
	public String stateName;
	public String company;
	public String payMonth;
	public double perMoney;
	public double comMoney;
	public int totalMonth;
	public String updateTime;

	public DtoSearchDetailInfo() {
	}


	@Override
	public String toString() {
		return "DtoSearchDetailInfo{" +
				"isSearched=" + isSearched +
				", name='" + name + '\'' +
				", state=" + state +
				", stateName='" + stateName + '\'' +
				", company='" + company + '\'' +
				", payMonth='" + payMonth + '\'' +
				", perMoney=" + perMoney +
				", comMoney=" + comMoney +
				", totalMonth=" + totalMonth +
				", updateTime='" + updateTime + '\'' +
				'}';
	}
}
