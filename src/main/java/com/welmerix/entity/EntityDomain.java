package com.welmerix.entity;

import com.welmerix.greendao.DaoSession;
import com.welmerix.greendao.EntityDomainDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 模块
 * 
 */
public class EntityDomain implements Serializable {

	private static final long serialVersionUID = 1L;
	public String app_name;
	public long id;
	public String name;
	public String title;
	public int xh;	//排序号

	/**
	 * Null means the types have not been loaded yet; see getTypes.
	 */
	public List<EntityDomainTypes> types;

	/**
	 * Transient, so these are not serialized. A deserialized entity is detached until
	 * __setDaoSession is called again.
	 */
	private transient DaoSession daoSession;
	private transient EntityDomainDao myDao;


	public EntityDomain(String app_name, long id, String name, String title, int xh) {
		this.app_name = app_name;
		this.id = id;
		this.name = name;
		this.title = title;
		this.xh = xh;
	}

	public EntityDomain() {

	}

	@Override
	public String toString() {
		return "EntityDomain{" +
				", app_name='" + app_name + '\'' +
				", id='" + id + '\'' +
				", name='" + name + '\'' +
				", title='" + title + '\'' +
				", types='" + types + '\'' +
				", xh='" + xh + '\'' +
				'}';
	}


	public String getApp_name() {
		return this.app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getXh() {
		return this.xh;
	}

	public void setXh(int xh) {
		this.xh = xh;
	}

	/**
	 * 首次访问时从数据库加载关联的类型列表
	 */
	public List<EntityDomainTypes> getTypes() {
		// Loaded once; later calls return the cached list until resetTypes clears it.
		if (types == null) {
			DaoSession session = this.daoSession;
			if (session == null) {
				// Throws only when types is still null and no session is set.
				throw new DaoException("Entity is detached from DAO context");
			}
			List<EntityDomainTypes> typesNew = session.getEntityDomainTypesDao()._queryEntityDomain_Types(id);
			// The query runs outside the lock. The lock only makes sure that when two threads load
			// at once, the first stored list is kept.
			synchronized (this) {
				if (types == null) {
					types = typesNew;
				}
			}
		}
		return types;
	}

	/**
	 * Clears the cache; the next getTypes call queries again.
	 */
	public synchronized void resetTypes() {
		types = null;
	}

	public void delete() {
		// delete, refresh and update all need __setDaoSession to have been called with a non-null
		// session.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the entity, after which the DAO calls above throw.
		myDao = daoSession != null ? daoSession.getEntityDomainDao() : null;
	}

}
