package com.welmerix.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.welmerix.dto.DtoCounselorInfo;
import com.welmerix.dto.DtoRYToken;
import com.welmerix.dto.DtoSearchToken;
import com.welmerix.entity.EntityAccountNum;
import com.welmerix.entity.EntityActivityDateAndId;
import com.welmerix.entity.EntityDomain;
import com.welmerix.entity.EntityDomainTypes;
import com.welmerix.entity.EntityMessageCount;
import com.welmerix.entity.EntityOpenIdInfo;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityUserProtocol;
import com.welmerix.entity.EntityVersion;
import com.welmerix.entity.EntityXChatInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dtoCounselorInfoDaoConfig;
    private final DaoConfig dtoRYTokenDaoConfig;
    private final DaoConfig dtoSearchTokenDaoConfig;
    private final DaoConfig entityAccountNumDaoConfig;
    private final DaoConfig entityActivityDateAndIdDaoConfig;
    private final DaoConfig entityDomainDaoConfig;
    private final DaoConfig entityDomainTypesDaoConfig;
    private final DaoConfig entityMessageCountDaoConfig;
    private final DaoConfig entityOpenIdInfoDaoConfig;
    private final DaoConfig entityUserInfoDaoConfig;
    private final DaoConfig entityUserProtocolDaoConfig;
    private final DaoConfig entityVersionDaoConfig;
    private final DaoConfig entityXChatInfoDaoConfig;

    private final DtoCounselorInfoDao dtoCounselorInfoDao;
    private final DtoRYTokenDao dtoRYTokenDao;
    private final DtoSearchTokenDao dtoSearchTokenDao;
    private final EntityAccountNumDao entityAccountNumDao;
    private final EntityActivityDateAndIdDao entityActivityDateAndIdDao;
    private final EntityDomainDao entityDomainDao;
    private final EntityDomainTypesDao entityDomainTypesDao;
    private final EntityMessageCountDao entityMessageCountDao;
    private final EntityOpenIdInfoDao entityOpenIdInfoDao;
    private final EntityUserInfoDao entityUserInfoDao;
    private final EntityUserProtocolDao entityUserProtocolDao;
    private final EntityVersionDao entityVersionDao;
    private final EntityXChatInfoDao entityXChatInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dtoCounselorInfoDaoConfig = daoConfigMap.get(DtoCounselorInfoDao.class).clone();
        dtoCounselorInfoDaoConfig.initIdentityScope(type);

        dtoRYTokenDaoConfig = daoConfigMap.get(DtoRYTokenDao.class).clone();
        dtoRYTokenDaoConfig.initIdentityScope(type);

        dtoSearchTokenDaoConfig = daoConfigMap.get(DtoSearchTokenDao.class).clone();
        dtoSearchTokenDaoConfig.initIdentityScope(type);

        entityAccountNumDaoConfig = daoConfigMap.get(EntityAccountNumDao.class).clone();
        entityAccountNumDaoConfig.initIdentityScope(type);

        entityActivityDateAndIdDaoConfig = daoConfigMap.get(EntityActivityDateAndIdDao.class).clone();
        entityActivityDateAndIdDaoConfig.initIdentityScope(type);

        entityDomainDaoConfig = daoConfigMap.get(EntityDomainDao.class).clone();
        entityDomainDaoConfig.initIdentityScope(type);

        entityDomainTypesDaoConfig = daoConfigMap.get(EntityDomainTypesDao.class).clone();
        entityDomainTypesDaoConfig.initIdentityScope(type);

        entityMessageCountDaoConfig = daoConfigMap.get(EntityMessageCountDao.class).clone();
        entityMessageCountDaoConfig.initIdentityScope(type);

        entityOpenIdInfoDaoConfig = daoConfigMap.get(EntityOpenIdInfoDao.class).clone();
        entityOpenIdInfoDaoConfig.initIdentityScope(type);

        entityUserInfoDaoConfig = daoConfigMap.get(EntityUserInfoDao.class).clone();
        entityUserInfoDaoConfig.initIdentityScope(type);

        entityUserProtocolDaoConfig = daoConfigMap.get(EntityUserProtocolDao.class).clone();
        entityUserProtocolDaoConfig.initIdentityScope(type);

        entityVersionDaoConfig = daoConfigMap.get(EntityVersionDao.class).clone();
        entityVersionDaoConfig.initIdentityScope(type);

        entityXChatInfoDaoConfig = daoConfigMap.get(EntityXChatInfoDao.class).clone();
        entityXChatInfoDaoConfig.initIdentityScope(type);

        dtoCounselorInfoDao = new DtoCounselorInfoDao(dtoCounselorInfoDaoConfig, this);
        dtoRYTokenDao = new DtoRYTokenDao(dtoRYTokenDaoConfig, this);
        dtoSearchTokenDao = new DtoSearchTokenDao(dtoSearchTokenDaoConfig, this);
        entityAccountNumDao = new EntityAccountNumDao(entityAccountNumDaoConfig, this);
        entityActivityDateAndIdDao = new EntityActivityDateAndIdDao(entityActivityDateAndIdDaoConfig, this);
        entityDomainDao = new EntityDomainDao(entityDomainDaoConfig, this);
        entityDomainTypesDao = new EntityDomainTypesDao(entityDomainTypesDaoConfig, this);
        entityMessageCountDao = new EntityMessageCountDao(entityMessageCountDaoConfig, this);
        entityOpenIdInfoDao = new EntityOpenIdInfoDao(entityOpenIdInfoDaoConfig, this);
        entityUserInfoDao = new EntityUserInfoDao(entityUserInfoDaoConfig, this);
        entityUserProtocolDao = new EntityUserProtocolDao(entityUserProtocolDaoConfig, this);
        entityVersionDao = new EntityVersionDao(entityVersionDaoConfig, this);
        entityXChatInfoDao = new EntityXChatInfoDao(entityXChatInfoDaoConfig, this);

        registerDao(DtoCounselorInfo.class, dtoCounselorInfoDao);
        registerDao(DtoRYToken.class, dtoRYTokenDao);
        registerDao(DtoSearchToken.class, dtoSearchTokenDao);
        registerDao(EntityAccountNum.class, entityAccountNumDao);
        registerDao(EntityActivityDateAndId.class, entityActivityDateAndIdDao);
        registerDao(EntityDomain.class, entityDomainDao);
        registerDao(EntityDomainTypes.class, entityDomainTypesDao);
        registerDao(EntityMessageCount.class, entityMessageCountDao);
        registerDao(EntityOpenIdInfo.class, entityOpenIdInfoDao);
        registerDao(EntityUserInfo.class, entityUserInfoDao);
        registerDao(EntityUserProtocol.class, entityUserProtocolDao);
        registerDao(EntityVersion.class, entityVersionDao);
        registerDao(EntityXChatInfo.class, entityXChatInfoDao);
    }
    
    public void clear() {
        dtoCounselorInfoDaoConfig.clearIdentityScope();
        dtoRYTokenDaoConfig.clearIdentityScope();
        dtoSearchTokenDaoConfig.clearIdentityScope();
        entityAccountNumDaoConfig.clearIdentityScope();
        entityActivityDateAndIdDaoConfig.clearIdentityScope();
        entityDomainDaoConfig.clearIdentityScope();
        entityDomainTypesDaoConfig.clearIdentityScope();
        entityMessageCountDaoConfig.clearIdentityScope();
        entityOpenIdInfoDaoConfig.clearIdentityScope();
        entityUserInfoDaoConfig.clearIdentityScope();
        entityUserProtocolDaoConfig.clearIdentityScope();
        entityVersionDaoConfig.clearIdentityScope();
        entityXChatInfoDaoConfig.clearIdentityScope();
    }

    public DtoCounselorInfoDao getDtoCounselorInfoDao() {
        return dtoCounselorInfoDao;
    }

    public DtoRYTokenDao getDtoRYTokenDao() {
        return dtoRYTokenDao;
    }

    public DtoSearchTokenDao getDtoSearchTokenDao() {
        return dtoSearchTokenDao;
    }

    public EntityAccountNumDao getEntityAccountNumDao() {
        return entityAccountNumDao;
    }

    public EntityActivityDateAndIdDao getEntityActivityDateAndIdDao() {
        return entityActivityDateAndIdDao;
    }

    public EntityDomainDao getEntityDomainDao() {
        return entityDomainDao;
    }

    public EntityDomainTypesDao getEntityDomainTypesDao() {
        return entityDomainTypesDao;
    }

    public EntityMessageCountDao getEntityMessageCountDao() {
        return entityMessageCountDao;
    }

    public EntityOpenIdInfoDao getEntityOpenIdInfoDao() {
        return entityOpenIdInfoDao;
    }

    public EntityUserInfoDao getEntityUserInfoDao() {
        return entityUserInfoDao;
    }

    public EntityUserProtocolDao getEntityUserProtocolDao() {
        return entityUserProtocolDao;
    }

    public EntityVersionDao getEntityVersionDao() {
        return entityVersionDao;
    }

    public EntityXChatInfoDao getEntityXChatInfoDao() {
        return entityXChatInfoDao;
    }

}
