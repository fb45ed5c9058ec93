package com.welmerix.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.tool.CityChooseActivity;
import com.welmerix.ui.tool.SICalcSplashActivity;
import com.welmerix.view.MyLetterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** City choose as the calculator opens it: hot cities, the full list with its letter index, search. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    private static CityChooseActivity openFromCalculator() {
        SICalcSplashActivity calc = ToolScreens.openCalculator();
        AppDriver.click(calc, R.id.rlHouseholdDetail);
        return ToolScreens.openCityChoose(shadowOf(calc).getNextStartedActivityForResult().intent);
    }

    private static String chosen(CityChooseActivity choose) {
        Intent result = shadowOf(choose).getResultIntent();
        return ((EntityNewCity) result.getSerializableExtra("city")).ID + " " + result.getStringExtra("cityName");
    }

    @Test
    public void hotCitiesAreShownAndOneIsChosen() {
        CityChooseActivity choose = openFromCalculator();
        ListView all = choose.findViewById(R.id.listViewAllCities);
        View hotRow = all.getAdapter().getView(0, null, all);
        assertEquals("热门城市", ((TextView) hotRow.findViewById(R.id.recentHint)).getText().toString());
        GridView hot = hotRow.findViewById(R.id.recent_city);
        AppDriver.waitUntil("hot cities", () -> hot.getAdapter().getCount() > 0);
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("深圳市", ToolScreens.row(hot, 1, R.id.city));

        hot.performItemClick(null, 1, 1);
        assertEquals("248 广东省 深圳市", chosen(choose));
    }

    @Test
    public void fullListHasLetterHeadingsAndTheIndexJumpsToALetter() {
        CityChooseActivity choose = openFromCalculator();
        ListView all = choose.findViewById(R.id.listViewAllCities);
        // the hot row, then the 67 cities by pinyin; a heading starts each letter
        assertEquals(68, all.getAdapter().getCount());
        assertEquals("A | 安庆市", ToolScreens.row(all, 1, R.id.alpha, R.id.textCityName));
        assertEquals(View.GONE, all.getAdapter().getView(2, null, all).findViewById(R.id.alpha).getVisibility());
        int g = 1;
        while (!((EntityNewCity) all.getAdapter().getItem(g)).PinYin.startsWith("g")) {
            g++;
        }
        assertEquals("G | 广州市", ToolScreens.row(all, g, R.id.alpha, R.id.textCityName));

        MyLetterListView index = choose.findViewById(R.id.letterListView);
        float y = index.getHeight() * 7.5f / 28; // 热门, A .. F, then G
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, index.getWidth() / 2f, y, 0));
        int first = g;
        AppDriver.waitUntil("jump to G", () -> all.getFirstVisiblePosition() == first);
        assertEquals("G", AppDriver.toast());

        // a row without a heading is chosen by one tap
        all.performItemClick(all.getChildAt(g + 1 - first), g + 1, g + 1);
        assertEquals(((EntityNewCity) all.getAdapter().getItem(g + 1)).ID + " 广西壮族自治区 桂林市", chosen(choose));
    }

    @Test
    public void searchFindsCitiesAndDistrictsAndAnUnknownNameShowsNoResult() {
        CityChooseActivity choose = openFromCalculator();
        ListView results = choose.findViewById(R.id.listResultCities);

        AppDriver.type(choose, R.id.editSearch, "tianhe");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.listViewAllCities).getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("广东省 广州市 天河区", ToolScreens.row(results, 0, R.id.textCityName));

        AppDriver.type(choose, R.id.editSearch, "火星");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.textNoSearchResult).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        AppDriver.type(choose, R.id.editSearch, "深圳");
        shadowOf(results).performItemClick(0);
        assertEquals("248 广东省 深圳市", chosen(choose));
        // choosing clears the search and shows the full list again
        assertEquals("", AppDriver.text(choose, R.id.editSearch));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.listViewAllCities).getVisibility());
    }
}
