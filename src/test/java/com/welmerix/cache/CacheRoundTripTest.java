package com.welmerix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityAccountNum;
import com.welmerix.entity.EntityDomain;
import com.welmerix.entity.EntityDomainTypes;
import com.welmerix.entity.EntityOpenIdInfo;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.greendao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The caches write through greenDAO and read back what the database holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheRoundTripTest {

    /** Drops the session's cached instances, so the next query reads the rows. */
    private static void forgetLoadedEntities() {
        DaoManager.getInstance(BaseApplication.instance).getDaoSession().clear();
    }

    @Test
    public void userInfoComesBackFieldForField() {
        EntityUserInfo saved = new EntityUserInfo(null, 1001, "head1.png", "head2.png", "zhang", "13800000001",
                true, "2020-01-02", "a@b.example", false, "2020-01-03", 7, false, true, true, "备注", false, 8, 9,
                true, 1, "张三", "1990-05-06", "440101199005060000", 2, "广东省", 19, "广州市", "天河路1号", 247,
                1006, "天河区", "李四", "13800000002", 11, "ry-user", "ry-token", 19, "广东省", 247, "广州市",
                1006, "天河区", true, "im-token");
        UserInfoCache.getInstance().saveUserInfo(saved);
        forgetLoadedEntities();

        EntityUserInfo loaded = UserInfoCache.getInstance().queryUserInfo();
        assertNotSame(saved, loaded);
        assertEquals(saved.toString(), loaded.toString());
        assertEquals(1001, UserInfoCache.getInstance().getUserMemberId());

        UserInfoCache.getInstance().deleteUserInfo();
        assertNull(UserInfoCache.getInstance().queryUserInfo());
    }

    @Test
    public void keyedQueriesFindTheirRows() {
        AccountNumCache accounts = AccountNumCache.getInstance();
        for (EntityAccountNum account : accounts.queryAccountList()) {
            accounts.deleteAccount(account);
        }
        accounts.saveAccount(new EntityAccountNum(null, "13800000001", "2020-01-01"));
        accounts.saveAccount(new EntityAccountNum(null, "13800000002", "2020-01-02"));
        // The same account again replaces its row.
        accounts.saveAccount(new EntityAccountNum(null, "13800000001", "2020-02-01"));
        forgetLoadedEntities();
        List<EntityAccountNum> rows = accounts.queryAccount("13800000001");
        assertEquals(1, rows.size());
        assertEquals("2020-02-01", rows.get(0).accountDate);
        assertEquals(2, accounts.queryAccountList().size());

        OpenIdInfoCache openIds = OpenIdInfoCache.getInstance();
        openIds.saveOpenIdInfoList(new ArrayList<>(Arrays.asList(
                new EntityOpenIdInfo(null, "wx-open", "微信", 1),
                new EntityOpenIdInfo(null, "qq-open", "QQ", 2))));
        openIds.deleteByOpenType(new EntityOpenIdInfo(null, null, null, 1));
        forgetLoadedEntities();
        List<EntityOpenIdInfo> left = openIds.queryOpenIdInfoList();
        assertEquals(1, left.size());
        assertEquals("qq-open", left.get(0).openId);
    }

    @Test
    public void domainTypesAreFoundThroughTheirDomain() {
        EntityDomain consult = new EntityDomain("app", 5, "qqxb_consult", "咨询", 1);
        consult.types = new ArrayList<>(Arrays.asList(new EntityDomainTypes(null, "online", "consultation", 0)));
        // Only qqxb_ domains are kept.
        EntityDomain other = new EntityDomain("app", 6, "other", "其他", 2);
        other.types = new ArrayList<>(Arrays.asList(new EntityDomainTypes(null, "elsewhere", "consultation", 0)));
        DomainCache.getInstance().saveDomainList(Arrays.asList(consult, other));
        forgetLoadedEntities();

        EntityDomainTypes type = DomainCache.getInstance().queryDomainTypeByName("online");
        assertEquals("consultation", type.type);
        assertEquals(5, type.parentId);
        assertNull(DomainCache.getInstance().queryDomainTypeByName("elsewhere"));
        assertTrue(DomainCache.getInstance().queryDomainTypes(6).isEmpty());
    }
}
