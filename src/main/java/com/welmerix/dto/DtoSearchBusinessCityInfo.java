/*
 * Quick search information for a city: the city id, an ad phrase, a description, and jump
 * addresses for the website, for an app or mini program, and for an Android app, plus an int named
 * isqqxb. Strings default to null and ints to 0.
 */
package com.welmerix.dto;

/**
 *
 * Abstract description:获取快捷搜索城市信息接口ddto
 */
public class DtoSearchBusinessCityInfo extends DtoResult<DtoSearchBusinessCityInfo> {

    public int cityId;		//城市系统Id
    public String searchname;		//广告词
    public String description;		//描述
    public String searchurl;		//跳转对应网站地址
    public String appurl;		//跳转对应app或小程序的url
    public String androidurl;		//跳转对应android应用的url
    public int isqqxb;

    @Override
    public String toString() {
        return "DtoSearchBusinessCityInfo{" +
                "cityId=" + cityId +
                ", searchname='" + searchname + '\'' +
                ", description='" + description + '\'' +
                ", searchurl='" + searchurl + '\'' +
                ", appurl='" + appurl + '\'' +
                ", androidurl='" + androidurl + '\'' +
                '}';
    }
}
