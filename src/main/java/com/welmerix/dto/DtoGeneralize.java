/*
 * Promotion entry for the home page: a link, a title, content text and an icon address. Each is a
 * String that stays null when the server omits it.
 */
package com.welmerix.dto;

/**
 * Abstract description:新版主页推广功能Dto
 */
public class DtoGeneralize extends DtoResult<DtoGeneralize>{

    public String url;		//链接
    public String title;		//标题
    public String content;		//内容
    public String icon;		//图标url

    @Override
    public String toString() {
        return "DtoGeneralize{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
