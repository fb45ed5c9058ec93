package com.welmerix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.tool.SICalcDetailActivity;
import com.welmerix.ui.tool.SICalcSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The social-insurance calculator from Home: household city and type, the base range, the detail table. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Test
    public void householdCityAndTypeGiveTheRangeAndTheDetailTable() {
        SICalcSplashActivity calc = ToolScreens.openCalculator();
        ToolScreens.chooseHouseholdCity(calc, "广州");
        assertEquals("广东省 广州市", AppDriver.text(calc, R.id.tvHouseholdCity));
        ToolScreens.chooseHouseholdType(calc, 0);
        assertEquals("城镇户口", AppDriver.text(calc, R.id.tvHouseholdProperty));
        // 广州's range in the stand-in's data file
        assertEquals("4588.0元 ~ 24930.0元", ToolScreens.rangeHint(calc));

        AppDriver.type(calc, R.id.etBaseInsurance, "5000");
        AppDriver.click(calc, R.id.btnCalculate);
        SICalcDetailActivity detail = AppDriver.open(SICalcDetailActivity.class);
        ListView rows = detail.findViewById(R.id.listViewDetail);
        AppDriver.waitUntil("pay lines", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);

        assertEquals("广州市", AppDriver.text(detail, R.id.textPaymentCity));
        assertEquals("广东省 广州市[城镇户口]", AppDriver.text(detail, R.id.textHouseholdCity));
        assertEquals("￥1627.50", AppDriver.text(detail, R.id.textTotalPayment));
        assertEquals("510.00元", AppDriver.text(detail, R.id.textPersonPayment));
        assertEquals("1117.50元", AppDriver.text(detail, R.id.textCompanyPayment));
        // five items, the 2nd and 3rd shown swapped, then the total row
        assertEquals(6, rows.getAdapter().getCount());
        int[] cells = {R.id.textType, R.id.textBaseNumber, R.id.textCompany, R.id.textPerson};
        assertEquals("养老保险 | 5000.0 | 750.0(15.0%) | 400.0(8.0%)", ToolScreens.row(rows, 0, cells));
        assertEquals("失业保险 | 5000.0 | 40.0(0.8%) | 10.0(0.2%)", ToolScreens.row(rows, 1, cells));
        assertEquals("工伤保险 | 5000.0 | 10.0(0.2%) | --", ToolScreens.row(rows, 3, cells));
        assertEquals("合计 | -- | 1117.5 | 510.0", ToolScreens.row(rows, 5, cells));
    }

    @Test
    public void baseOutsideTheRangeIsRefusedAndTheMinimumIsAccepted() {
        SICalcSplashActivity calc = ToolScreens.openCalculator();
        ToolScreens.chooseHouseholdCity(calc, "广州");
        ToolScreens.chooseHouseholdType(calc, 1);
        ToolScreens.rangeHint(calc);

        for (String base : new String[]{"4587", "24931"}) {
            AppDriver.type(calc, R.id.etBaseInsurance, base);
            AppDriver.click(calc, R.id.btnCalculate);
            assertEquals(base, "五险基数不在缴纳范围内", AppDriver.toast());
            assertNull(base, ToolScreens.startedOrNull(calc, SICalcDetailActivity.class));
        }

        // "最低基数" fills in the range's minimum, which is inside the range
        ((CheckBox) calc.findViewById(R.id.cbInsuranceBaseMinimum)).setChecked(true);
        assertEquals("4588.0", AppDriver.text(calc, R.id.etBaseInsurance));
        AppDriver.click(calc, R.id.btnCalculate);
        Intent detail = AppDriver.started(SICalcDetailActivity.class);
        assertEquals("4588.0", detail.getStringExtra("baseInsurance"));
        assertEquals(2, detail.getIntExtra("householdPropertyCount", 0));
        assertEquals(247, detail.getIntExtra("fromCityId", 0));
    }
}
