/*
 * Subclassing TypeToken keeps ArrayList<EntityMenu> available at runtime, so getType() gives Gson
 * the full generic list type.
 */
package com.welmerix.util;

import com.google.gson.reflect.TypeToken;
import com.welmerix.entity.custom_menu.EntityMenu;

import java.util.ArrayList;

/**
 * 定义ArrayList<EntityMenu>数据类型,供Gson解析菜单列表使用.
 * 
 * @see CustomMenuJumper#parseMenuList(String)
 */
class MenuListTypeToken extends TypeToken<ArrayList<EntityMenu>>
{
    final CustomMenuJumper jumper;

    MenuListTypeToken(CustomMenuJumper jumper)
    {
        this.jumper = jumper;
    }
}
