package com.welmerix.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.information.InformationDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The information tab: article types with paging and refresh, question types and questions. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    /** Drags a finger down (dy > 0) or up (dy < 0) across the pull-to-refresh view. */
    static void pull(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float[] steps = {y, y + dy / 4, y + dy / 2, y + dy};
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, steps[0], 0));
        for (int i = 1; i < steps.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, 100, steps[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, steps[3], 0));
    }

    static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.textTitle)).getText().toString();
    }

    @Test
    public void articleTypesPageAndRefresh() {
        MainActivity main = Launch.openApp();
        View tab = Launch.informationTab(main);
        ListView list = (ListView) tab.findViewById(R.id.listViewQuickMsg);
        AppDriver.waitUntil("first page", () -> list.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.imageTopPic).getVisibility());

        View pullView = tab.findViewById(R.id.pullToRefreshLayout);
        ScrollView scroll = (ScrollView) ((ViewGroup) pullView).getChildAt(1);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(pullView, -400);
        AppDriver.waitUntil("second page", () -> list.getAdapter().getCount() == 12);
        scroll.scrollTo(0, 0);
        pull(pullView, 400);
        AppDriver.waitUntil("refreshed first page", () -> list.getAdapter().getCount() == 10);

        int[] tabs = {R.id.btnPolicyAndRegulation, R.id.btnNews, R.id.btnActivity};
        int[] counts = {4, 5, 3};
        String[] firsts = {"2024年社保缴费基数调整", "示例社服App全新上线", null};
        for (int i = 0; i < tabs.length; i++) {
            int count = counts[i];
            AppDriver.click(main, tabs[i]);
            AppDriver.waitUntil("articles of type " + (i + 1), () -> list.getAdapter().getCount() == count);
            if (firsts[i] != null) {
                assertEquals(firsts[i], title(list, 0));
            }
        }
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(View.GONE, tab.findViewById(R.id.imageTopPic).getVisibility());

        list.performItemClick(null, 0, 0);
        assertEquals(title(list, 0), AppDriver.started(InformationDetailActivity.class).getStringExtra("shareTitle"));
    }

    @Test
    public void nextPageArrivingAfterATabSwitchStaysWithItsTab() {
        MainActivity main = Launch.openApp();
        View tab = Launch.informationTab(main);
        ListView list = (ListView) tab.findViewById(R.id.listViewQuickMsg);
        AppDriver.waitUntil("first page", () -> list.getAdapter().getCount() == 10);

        View pullView = tab.findViewById(R.id.pullToRefreshLayout);
        ScrollView scroll = (ScrollView) ((ViewGroup) pullView).getChildAt(1);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(pullView, -400);
        AppDriver.click(main, R.id.btnPolicyAndRegulation); // before the second page has arrived
        AppDriver.waitUntil("articles of type 1", () -> list.getAdapter().getCount() == 4);
        AppDriver.idle(500);
        assertEquals(4, list.getAdapter().getCount());

        AppDriver.click(main, R.id.btnHome);
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void questionTypesListTheirQuestions() {
        MainActivity main = Launch.openApp();
        Launch.informationTab(main);
        AppDriver.click(main, R.id.textQuestion);
        AppDriver.idle(100);
        ListView questions = (ListView) main.findViewById(R.id.listQuestion);
        AppDriver.waitUntil("questions of the first type", () -> questions.getAdapter() != null
                && questions.getAdapter().getCount() == 3);
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.recyclerViewQuestionTab);
        assertEquals(3, strip.getAdapter().getItemCount());

        AppDriver.click(main, R.id.relativeMore);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeType).getVisibility());
        GridView types = (GridView) main.findViewById(R.id.gridType);
        assertEquals("账户与安全", ((TextView) types.getAdapter().getView(2, null, types)
                .findViewById(R.id.textName)).getText().toString());
        types.performItemClick(null, 2, 2);
        AppDriver.waitUntil("questions of the third type", () -> questions.getAdapter().getCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.relativeType).getVisibility());
        View row = questions.getAdapter().getView(0, null, questions);
        String question = ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString();

        questions.performItemClick(row, 0, 0);
        Intent detail = AppDriver.started(InformationDetailActivity.class);
        assertEquals("常见问题", detail.getStringExtra("title"));
        assertEquals(question, detail.getStringExtra("shareTitle"));
    }
}
