package com.welmerix.entity.custom_menu;

import com.welmerix.entity.EntityProtocol;

import java.io.Serializable;
import java.util.List;

public class EntityParams implements Serializable {
    /**
     *  产品/活动 id
     */
    public int id;

    /**
     *  页面地址
     */
    public String url;

    /**
     *  名称
     */
    public String name;

    /**
     *  所属服务
     */
    public String attributionService;

    public String type;

    /**
     *  需要同意的协议
     */
    public List<EntityProtocol> protocolList;

    public EntityParams() {
    }

    public EntityParams(int id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    @Override
    public String toString() {
        return "EntityParams{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", attributionService='" + attributionService + '\'' +
                ", type='" + type + '\'' +
                ", protocolList=" + protocolList +
                '}';
    }
}
