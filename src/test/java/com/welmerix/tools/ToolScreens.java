package com.welmerix.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.tool.CityChooseActivity;
import com.welmerix.ui.tool.SICalcDetailActivity;
import com.welmerix.ui.tool.SICalcSplashActivity;
import com.welmerix.util.DialogUtils;

import org.robolectric.shadows.ShadowActivity;

/** Walks the tools' screens as the program joins them, from the start screen and Home. */
final class ToolScreens {

    private ToolScreens() {
    }

    /** The start screen (storage, the city database), then Home's calculator entry. */
    static SICalcSplashActivity openCalculator() {
        AppDriver.start();
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent()).get();
        AppDriver.click(main, R.id.relativeCalcSI);
        return AppDriver.open(SICalcSplashActivity.class);
    }

    /** The household city row opens the city list for a result; the city is found by search. */
    static void chooseHouseholdCity(SICalcSplashActivity calc, String search) {
        AppDriver.click(calc, R.id.rlHouseholdDetail);
        ShadowActivity.IntentForResult request = shadowOf(calc).getNextStartedActivityForResult();
        assertEquals(17, request.requestCode);
        CityChooseActivity choose = openCityChoose(request.intent);
        AppDriver.type(choose, R.id.editSearch, search);
        shadowOf((ListView) choose.findViewById(R.id.listResultCities)).performItemClick(0);
        shadowOf(calc).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /** The household type row shows the type dialog; the user taps one entry. */
    static void chooseHouseholdType(SICalcSplashActivity calc, int position) {
        AppDriver.click(calc, R.id.rlHouseholdPropertyDetail);
        shadowOf((ListView) DialogUtils.itemDialog.findViewById(R.id.listView_dialog_content)).performItemClick(position);
    }

    /** Waits for the base range the server gives for the chosen city and type. */
    static String rangeHint(SICalcSplashActivity calc) {
        EditText base = calc.findViewById(R.id.etBaseInsurance);
        AppDriver.waitUntil("base range", () -> base.getHint() != null && base.getHint().length() > 0);
        return base.getHint().toString();
    }

    /** Home → calculator → 广州 (城镇户口) with this base → the detail screen with its table loaded. */
    static SICalcDetailActivity openDetail(String baseInsurance) {
        SICalcSplashActivity calc = openCalculator();
        chooseHouseholdCity(calc, "广州");
        chooseHouseholdType(calc, 0);
        rangeHint(calc);
        AppDriver.type(calc, R.id.etBaseInsurance, baseInsurance);
        AppDriver.click(calc, R.id.btnCalculate);
        SICalcDetailActivity detail = AppDriver.open(SICalcDetailActivity.class);
        ListView rows = detail.findViewById(R.id.listViewDetail);
        AppDriver.waitUntil("pay lines", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return detail;
    }

    static CityChooseActivity openCityChoose(Intent intent) {
        CityChooseActivity choose = AppDriver.launch(CityChooseActivity.class, intent).get();
        AppDriver.waitUntil("city list", () -> choose.findViewById(R.id.relativeLoadingDataLayout).getVisibility() != 0);
        return choose;
    }

    /** The next activity of this class the app started by now, or null (others are skipped). */
    static Intent startedOrNull(Activity from, Class<? extends Activity> cls) {
        Intent intent;
        while ((intent = AppDriver.nextStarted(from)) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** One row of a list as the adapter shows it: the texts of these views joined by " | ". */
    static String row(AbsListView list, int position, int... ids) {
        View view = list.getAdapter().getView(position, null, list);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() == 0 ? "" : " | ").append(((TextView) view.findViewById(id)).getText());
        }
        return text.toString();
    }
}
