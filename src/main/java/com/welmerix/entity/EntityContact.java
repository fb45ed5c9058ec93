package com.welmerix.entity;

import java.io.Serializable;

/**
 * 联系人类
 * 
 */
public class EntityContact implements Serializable, Comparable<EntityContact> {

    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public String mobile;
    public String sort_key; // 需要对其进行排序    
    public boolean is_recommend;// 是否是推荐联系人   true:是
    public int IsRegister;
    public String selectState = "false";// 是否选中   false 未选中
    
    /**
     * 构造函数
     */
    public EntityContact() {

    }

    public EntityContact(String name, String phone, String sort_key) {
        this.name = name;
        this.mobile = phone;
        this.sort_key = sort_key;
    }

    public EntityContact(String name, String phone, String sort_key, boolean is_recommend) {
        this(name, phone, sort_key);
        this.is_recommend = is_recommend;
    }

    public EntityContact(int id, String name, String phone, String sort_key, boolean is_recommend,
            int isregister) {
        // Delegates to the three-argument constructor for name, mobile and sort_key, then sets the
        // rest.
        this(name, phone, sort_key);
        this.is_recommend = is_recommend;
        this.id = id;
        IsRegister = isregister;
    }

    @Override
    public String toString() {
        return "Entity_Contacts [id=" + this.id + ", name=" + this.name + ", phone=" + this.mobile + "]";
    }

    @Override
    public int compareTo(EntityContact another) {
        // Orders by sort_key only. Both contacts need a non-null sort_key or this throws
        // NullPointerException.
        return this.sort_key.compareTo(another.sort_key);
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash uses only mobile, the same field equals compares.
		result = prime * result + ((mobile == null) ? 0 : mobile.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof EntityContact))
			return false;
		EntityContact other = (EntityContact) obj;
		// Two contacts are equal only if they are the same object or have matching non-null
		// mobiles. A null mobile equals nothing but itself.
		if (other.mobile != null && mobile != null) {
			return mobile.equals(other.mobile);
		}
		return false;
	}

}
