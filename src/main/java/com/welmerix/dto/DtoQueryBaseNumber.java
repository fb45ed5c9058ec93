/*
 * Reports the highest and lowest contribution bases for social security and the housing fund, plus
 * the individual tax base, all as doubles. An unset value reads as 0.0, which cannot be told apart
 * from a real zero base.
 */
package com.welmerix.dto;

/**
 * Abstract description:三金基数查询Dto
 */
public class DtoQueryBaseNumber extends DtoResult<DtoQueryBaseNumber>{

	public double si_MaxSecurityNumber;		//社会保人身保障的最高基数
	public double si_MinSecurityNumber;		//社会保人身保障的最低基数
	public double af_MaxSecurityNumber;		//公积金的最高基数
	public double af_MinSecurityNumber;			//公积金的最低基数
	public double it_BaseSecurityNumber;		//个税基数

	@Override
	public String toString() {
		return "DtoQueryBaseNumber{" +
				"si_MaxSecurityNumber='" + si_MaxSecurityNumber + '\'' +
				", si_MinSecurityNumber='" + si_MinSecurityNumber + '\'' +
				", af_MaxSecurityNumber='" + af_MaxSecurityNumber + '\'' +
				", af_MinSecurityNumber='" + af_MinSecurityNumber + '\'' +
				", it_BaseSecurityNumber='" + it_BaseSecurityNumber + '\'' +
				'}';
	}
}
