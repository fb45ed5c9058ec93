package com.welmerix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welmerix.entity.EntityNewCity;
import com.welmerix.util.AppFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The city database as the app starts it: the asset copied into the files directory, then read and
 * updated through CityDao.
 */
@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {

    private Context context;
    private File dbFile;

    @Before
    public void copyAsset() {
        context = RuntimeEnvironment.getApplication();
        dbFile = new File(context.getFilesDir(), "database.db");
        AppFileUtils.copyAssetToFile(context, dbFile, "database.db", 17);
    }

    @Test
    public void findsCityByIdAndDistrictByName() {
        CityDao cityDao = new CityDao(context);

        EntityNewCity guangzhou = cityDao.findCity(247, "");
        assertEquals("广州市", guangzhou.Name);
        assertEquals(2, guangzhou.Level);
        // A city's parent is its province; there is no level above that.
        assertEquals(20, guangzhou.SecondId);
        assertEquals("广东省", guangzhou.SecondName);
        assertNull(guangzhou.FirstName);

        // Id 0: the located district name decides.
        EntityNewCity tianhe = cityDao.findCity(0, "天河区");
        assertEquals(3, tianhe.Level);
        assertEquals(247, tianhe.SecondId);
        assertEquals("广州市", tianhe.SecondName);
        assertEquals(20, tianhe.FirstId);
        assertEquals("广东省", tianhe.FirstName);
        // An id wins over the name.
        assertEquals("广州市", cityDao.findCity(247, "天河区").Name);

        assertNull(cityDao.findCity(0, ""));
        assertNull(cityDao.findCity(0, null));
        assertNull(cityDao.findCity(0, "不存在区"));
        assertNull(cityDao.findCity(999999, ""));
    }

    @Test
    public void listsCitiesByPinyinAndSearchesCitiesAndDistricts() {
        CityDao cityDao = new CityDao(context);

        List<EntityNewCity> all = cityDao.queryCities("", true);
        String previous = "";
        boolean hasGuangzhou = false;
        for (EntityNewCity city : all) {
            assertEquals(city.Name, 2, city.Level);
            assertTrue(city.PinYin, previous.compareTo(city.PinYin) <= 0);
            previous = city.PinYin;
            hasGuangzhou |= city.ID == 247;
        }
        assertTrue(hasGuangzhou);

        List<EntityNewCity> byName = cityDao.queryCities("广州", true);
        assertEquals(1, byName.size());
        assertEquals(247, byName.get(0).ID);

        // Districts are found too, with their city and province for the result rows.
        List<EntityNewCity> byPinyin = cityDao.queryCities("TianHe", true);
        assertEquals(1, byPinyin.size());
        assertEquals("天河区", byPinyin.get(0).Name);
        assertEquals("广州市", byPinyin.get(0).SecondName);
        assertEquals("广东省", byPinyin.get(0).FirstName);

        assertTrue(cityDao.queryCities("无此城市", false).isEmpty());
    }

    @Test
    public void appliesServerChangesAndKeepsThemOverRestart() {
        CityDao cityDao = new CityDao(context);
        assertEquals(1, cityDao.getCityVersion());

        assertTrue(cityDao.applyChange("update city set Name = '广州' where ID = 247", 3));
        assertTrue(cityDao.applyChange("insert into city (ID, ParentId, Name, Level, PinYin) values (2000, 247, '新区', 3, 'xinqu')", 4));
        assertEquals(4, cityDao.getCityVersion());
        assertEquals("广州", cityDao.findCity(247, "").Name);
        assertEquals("广州", cityDao.findCity(0, "新区").SecondName);

        // A failing change leaves data and version as they were.
        assertFalse(cityDao.applyChange("update nosuchtable set Name = 'x' where ID = 1", 5));
        assertEquals(4, cityDao.getCityVersion());

        // The next start finds the copied file current and keeps the changes.
        AppFileUtils.copyAssetToFile(context, dbFile, "database.db", 17);
        assertEquals(4, cityDao.getCityVersion());
        assertEquals("广州", cityDao.findCity(247, "").Name);
    }
}
