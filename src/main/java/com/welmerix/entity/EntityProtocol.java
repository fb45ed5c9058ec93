/*
 * Names one agreement, its code and page address.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityProtocol implements Serializable {

    //协议名称
    public String name;
    //协议编码(建议使用,部分参数以及老的几个数据)
    public String code;
    //协议页面地址
    public String url;

    @Override
    public String toString() {
        // All three fields quoted.
        return "EntityProtocol{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
