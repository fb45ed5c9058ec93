/*
 * Shows the social insurance breakdown for the cities, household type and base passed in the
 * launching Intent, and prepares text for sharing it. initView reads the extras into fields, and
 * initData fills the city labels and asks InsuranceCalcApi.calcPayLine for the per-item lines,
 * handing the result to CalcPayLineCallback. refreshPaymentDisplay sums calcPayLine.siList into
 * the person and enterprise totals, writes them to the header and into sendMessage, then rebuilds
 * shareText. buildDetailList reuses those totals for its closing row, so refreshPaymentDisplay
 * must run first. InsuranceAdapter renders each EntityInsurance row and styles the total row apart
 * from the others.
 */
package com.welmerix.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.NumberUtils;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.constants.StoragePaths;
import com.welmerix.dto.DtoCalcPayLine;
import com.welmerix.entity.EntityInsurance;
import com.welmerix.entity.EntityInsuranceSendToMessage;
import com.welmerix.network.InsuranceCalcApi;
import com.welmerix.util.ShareUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class SICalcDetailActivity extends BaseActivity {

    /**
     * 缴费城市
     */
    @ViewInject(R.id.textPaymentCity)
    private TextView paymentCityText;
    /**
     * 户口城市
     */
    @ViewInject(R.id.textHouseholdCity)
    private TextView householdCityText;

    /**
     * 个人缴纳
     */
    @ViewInject(R.id.textPersonPayment)
    private TextView personPaymentText;
    /**
     * 企业缴纳
     */
    @ViewInject(R.id.textCompanyPayment)
    private TextView companyPaymentText;
    /**
     * 缴纳金额合计
     */
    @ViewInject(R.id.textTotalPayment)
    private TextView totalPaymentText;

    /**
     * 缴纳明细列表
     */
    @ViewInject(R.id.listViewDetail)
    ListView detailListView;

    @ViewInject(R.id.linearDetailTag)
    LinearLayout detailTagLayout;

    /**
     * Text sent by both share actions; it stays null until refreshPaymentDisplay has run, and
     * onClick ignores the share buttons while it is null.
     */
    private String shareText;

    /**
     * 参保城市
     */
    String insuredCity;
    /**
     * 户口所在城市
     */
    String householdCity;
    /**
     * 社保基数
     */
    double insuranceBase;
    /**
     * 参保城市id
     */
    int toCityId;
    /**
     * 户口所在城市id
     */
    int fromCityId;

    /**
     * 户口类型
     */
    int householdPropertyCount;
    /**
     * 缴纳列表
     */
    DtoCalcPayLine calcPayLine;

    /**
     * 个人缴纳
     */
    private double personPaymentTotal;
    /**
     * 企业缴纳
     */
    private double enterprisePaymentTotal;

    /**
     * 分享实体
     */
    EntityInsuranceSendToMessage sendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_calc_detail);
        subTag = "社保计算器详情页面";
        init();
    }

    @Override
    protected void initView() {
        // initData reads the fields filled here, so it depends on this having run first.
        loadExtras();
    }

    @Override
    protected void initData() {
        paymentCityText.setText(insuredCity);
        // Only 1 (urban) and 2 (rural) add a suffix; any other type, such as the default 0 from
        // loadExtras, leaves the household label unset.
        if (householdPropertyCount == 1) {
            householdCityText.setText(householdCity + "[城镇户口]");
        } else if (householdPropertyCount == 2) {
            householdCityText.setText(householdCity + "[农村户口]");
        }

        // The request sends the payment-city id, household type, household-city id and base, with
        // two further arguments fixed at 0; the response goes to CalcPayLineCallback, which is
        // given this activity twice.
        InsuranceCalcApi.getInstance().calcPayLine(toCityId, householdPropertyCount, fromCityId, insuranceBase, 0, 0, new CalcPayLineCallback(this, this));
    }

    /**
     * 创建显示表格
     *
     * @param insuranceBase 社保基数
     * @return 缴纳明细及合计项
     */
    final ArrayList<EntityInsurance> buildDetailList(double insuranceBase, double personPayment, double enterprisePayment) {
        // The result is empty when the base is 0 or siList is empty; otherwise it holds every
        // siList entry followed by one 合计 row.
        ArrayList<EntityInsurance> insuranceList = new ArrayList<>();
        if (insuranceBase != 0) {
            List<EntityInsurance> list = calcPayLine.siList;
            if (!ListUtils.isEmpty(list)) {
                // 交换第2、3项的顺序
                EntityInsurance temp = list.get(1);
                // The swap edits calcPayLine.siList in place and needs at least three entries;
                // calling this method twice restores the original order. Example: [A, B, C, D]
                // becomes [A, C, B, D] before the total row is appended.
                list.set(1, list.get(2));
                list.set(2, temp);
                insuranceList.addAll(list);
                EntityInsurance item = new EntityInsurance();
                item.categoryName = "合计";
                // The total row copies the fields set by refreshPaymentDisplay, so that method
                // must run first or the row shows 0 or stale totals.
                item.personPayment = personPaymentTotal;
                item.enterprisePayment = enterprisePaymentTotal;
                insuranceList.add(item);
            }
        }
        return insuranceList;
    }

    /**
     * 刷新导航栏数据,缓存分享数据
     */
    final void refreshPaymentDisplay() {
        // Needs calcPayLine to be set when the base is nonzero, and sendMessage to be set in every
        // case. With a zero base both totals are forced to 0, so the header reads 0 and the share
        // text drops its base and amount lines.
        double totalPayment = 0;//个人与企业缴纳合计
        // 社保基数不为0则计算合计
        if (insuranceBase != 0) {
            personPaymentTotal = sumPersonPayment(calcPayLine);
            enterprisePaymentTotal = sumEnterprisePayment(calcPayLine);
            // Example: a person total of 300.5 and an enterprise total of 700 give a header total
            // of 1000.5.
            totalPayment = personPaymentTotal + enterprisePaymentTotal;
        } else {
            personPaymentTotal = 0;
            enterprisePaymentTotal = 0;
        }
        //更新Ui
        totalPaymentText.setText("￥" + NumberUtils.formatFloatNumber(totalPayment));
        personPaymentText.setText(NumberUtils.formatFloatNumber(personPaymentTotal) + "元");
        companyPaymentText.setText(NumberUtils.formatFloatNumber(enterprisePaymentTotal) + "元");
        //数据填充
        sendMessage.insuredCity = insuredCity;
        // Any type other than 1 is labelled rural here, including 0, whereas initData leaves the
        // label blank for such values.
        sendMessage.householdCity = householdPropertyCount == 1 ? householdCity + "[城镇]" : householdCity + "[农村]";
        sendMessage.insuranceBase = insuranceBase;
        sendMessage.totalPayment = NumberUtils.omit2DotAfterNumber(totalPayment);//合计
        sendMessage.totalPersonPayment = NumberUtils.omit2DotAfterNumber(personPaymentTotal);//个人合计
        sendMessage.totalEnterprisePayment = NumberUtils.omit2DotAfterNumber(enterprisePaymentTotal);//企业合计
        // The totalInsurance fields repeat the overall totals; buildShareText reads
        // totalInsurancePayment from here.
        sendMessage.totalInsurancePayment = NumberUtils.omit2DotAfterNumber(totalPayment);
        sendMessage.totalInsurancePersonPayment = NumberUtils.omit2DotAfterNumber(personPaymentTotal);
        sendMessage.totalInsuranceEnterprisePayment = NumberUtils.omit2DotAfterNumber(enterprisePaymentTotal);
        // Built last because buildShareText reads only the sendMessage fields filled above.
        shareText = buildShareText();
    }

    /**
     * 创建分享内容
     */
    private String buildShareText() {
        // Example: base 3000 and total 1000.5 in 广州市 give 我在广州市缴纳社保, a blank line, 社保基数：3000.0元,
        // 共缴费：1000.5元, a blank line and the download invitation. With base 0, only the first line
        // and the invitation remain.
        String shareTexts = "我在" + sendMessage.insuredCity + "缴纳";
        if (sendMessage.insuranceBase != 0) {
            shareTexts = shareTexts + "社保";
        }
        if (sendMessage.insuranceBase != 0) {
            shareTexts += "\n\n" + "社保基数：" + sendMessage.insuranceBase + "元";
            // A zero total drops the amount line even when a base is given.
            if (sendMessage.totalInsurancePayment != 0) {
                shareTexts += "\n" + "共缴费：" + sendMessage.totalInsurancePayment + "元";
            }
        }
        shareTexts += "\n\n" + "你也快去下载“亲亲小保”算算吧~";
        return shareTexts;
    }

    /**
     * 企业合计
     *
     * @param calcPayLine 数据源
     * @return double 企业合计
     */
    private double sumEnterprisePayment(DtoCalcPayLine calcPayLine) {
        // Iterates siList without an emptiness check, so siList must be non-null here; the raw sum
        // passes through NumberUtils.omit2DotAfterNumber before it is returned.
        double enterpriseTotal = 0;
        for (int i = 0; i < calcPayLine.siList.size(); i++) {
            enterpriseTotal += calcPayLine.siList.get(i).enterprisePayment;
        }
        return NumberUtils.omit2DotAfterNumber(enterpriseTotal);
    }

    /**
     * 个人合计
     *
     * @param calcPayLine 数据源
     * @return double 个人合计
     */
    private double sumPersonPayment(DtoCalcPayLine calcPayLine) {
        double personTotal = 0;
        // When ListUtils.isEmpty reports the list empty, 0 is returned without going through
        // NumberUtils.
        if (!ListUtils.isEmpty(calcPayLine.siList)) {
            for (int i = 0; i < calcPayLine.siList.size(); i++) {
                personTotal += calcPayLine.siList.get(i).personPayment;
            }
            personTotal = NumberUtils.omit2DotAfterNumber(personTotal);
        }
        return personTotal;
    }

    /**
     * 取extra
     */
    private void loadExtras() {
        // The launching Intent must carry extras. The keys match those written by
        // SICalcSplashActivity.buildDetailIntent, and missing int extras default to 0.
        Bundle bundle = getIntent().getExtras();
        insuredCity = bundle.getString("provinceCity");//参保城市
        householdCity = bundle.getString("householdCity");//户籍城市地址
        toCityId = bundle.getInt("toCityId", 0);//参保城市id
        fromCityId = bundle.getInt("fromCityId", 0);//户籍城市id
        householdPropertyCount = bundle.getInt("householdPropertyCount", 0);//户籍类型（1：城镇，2：农村）
        insuranceBase = parseBaseInsurance(bundle.getString("baseInsurance"));//社保基数
    }

    private double parseBaseInsurance(String baseInsuranceText) {
        // Null or empty text means no base was given and maps to 0, which makes
        // refreshPaymentDisplay and buildDetailList skip the totals and rows.
        if (TextUtils.isEmpty(baseInsuranceText)) {
            return 0;
        }
        // Double.valueOf throws NumberFormatException on non-numeric text; the text
        // SICalcSplashActivity sends has already passed Double.parseDouble.
        return Double.valueOf(baseInsuranceText);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {

            case R.id.textSendToPhone:
                //分享到手机
                if (shareText == null) {
                    break;
                }
                // ContactsListActivity receives the share text under the message extra.
                i = new Intent(context, ContactsListActivity.class)
                        .putExtra("message", shareText);
                startActivity(i);
                break;
            case R.id.textSendToEmail:
                //分享到邮箱
                showSendEmailDialog();
                break;
            case R.id.buttonReturn:
                //返回
                finish();
                break;
            case R.id.btnImageRight:
                if (shareText == null) {
                    break;
                }
                // Shares the same computed text through ShareUtils, with a fixed title and the
                // FILE_DIR storage path.
                ShareUtils.showShare(context, "亲亲小保 - 您的专属社保顾问", shareText, StoragePaths.FILE_DIR, "", R.layout.activity_si_calc_detail);
                break;
        }
    }

    /** 显示邮箱分享弹窗 */
    private void showSendEmailDialog() {
        // The dialog holds an address field. The send listener gets both the field and the dialog,
        // while the cancel listener gets only the dialog.
        final Dialog mDialog = new Dialog(context, R.style.full_screem_dialog);
        View mView = View.inflate(this, R.layout.dialog_send_to_email, null);
        final EditText etEmailAddress = (EditText) mView.findViewById(R.id.etEmailAddress);
        final Button cancelBtn = (Button) mView.findViewById(R.id.btnCancel);
        final Button sendBtn = (Button) mView.findViewById(R.id.btnSend);
        cancelBtn.setOnClickListener(new DialogDismissListener(this, mDialog));
        sendBtn.setOnClickListener(new SendEmailClickListener(this, etEmailAddress, mDialog));
        mDialog.setTitle(null);
        mDialog.setContentView(mView);
        // Touching outside doesn't dismiss it, but setCancelable(true) still lets the back key
        // close it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    class InsuranceAdapter extends MAdapter<EntityInsurance> {
        /**
         * Both colors are resolved once, when the adapter is created: orange for the total row and
         * gray for the others.
         */
        int grayColor = ContextCompat.getColor(context, R.color.text_gray2);
        int orangeColor = ContextCompat.getColor(context, R.color.bg_orange_status);

        InsuranceAdapter(AbsListView AbsListView, Collection<EntityInsurance> mData, int layoutResId) {
            super(AbsListView, mData, layoutResId);
        }

        @Override
        public void convert(AdapterHolder holder, EntityInsurance item, boolean isScrolling, int position) {
            bindInsuranceRow(holder, item, isScrolling, position);

        }

        /**
         * Each amount cell reads payment(ratio%+variable). The ratio is scaled by 100 so a
         * fraction shows as a percent, parts equal to 0 are left out, and a zero payment shows --.
         * Example: payment 400, ratio 0.2 and variable 5 give 400(20%+5), with digits as
         * NumberUtils.omit2DotAfterNumber renders them; ratio 0 with variable 5 gives 400(5); both
         * 0 give just 400.
         */
        public void bindInsuranceRow(AdapterHolder holder, EntityInsurance item, boolean isScrolling, int position) {
            holder.setText(R.id.textType, item.categoryName);
            holder.setText(R.id.textBaseNumber, item.enterpriseBase == 0 ? "--" : item.enterpriseBase + "");
            // 设置企业金额
            String enterprise = "--";
            if (item.enterprisePayment != 0) {
                //拼接比率和可变资数
                if (item.enterpriseRatio != 0) {
                    enterprise = NumberUtils.omit2DotAfterNumber(item.enterprisePayment) + "(" + NumberUtils.omit2DotAfterNumber(item.enterpriseRatio * 100) + "%";
                    if (item.enterpriseVariable != 0) {
                        enterprise += "+" + NumberUtils.omit2DotAfterNumber(item.enterpriseVariable);
                    }
                    enterprise += ")";
                } else {
                    if (item.enterpriseVariable != 0) {
                        enterprise = NumberUtils.omit2DotAfterNumber(item.enterprisePayment) + "(";
                        enterprise += NumberUtils.omit2DotAfterNumber(item.enterpriseVariable);
                        enterprise += ")";
                    } else {
                        enterprise = "" + NumberUtils.omit2DotAfterNumber(item.enterprisePayment);
                    }
                }
            }
            holder.setText(R.id.textCompany, enterprise);
            String person = "--";
            if (item.personPayment != 0) {
                //拼接比率和可变资数
                if (item.personalRatio != 0) {
                    person = NumberUtils.omit2DotAfterNumber(item.personPayment) + "(" + NumberUtils.omit2DotAfterNumber(item.personalRatio * 100) + "%";
                    if (item.personalVariable != 0) {
                        person = person + "+" + NumberUtils.omit2DotAfterNumber(item.personalVariable);
                    }
                    person += ")";
                } else {
                    if (item.personalVariable != 0) {
                        person = NumberUtils.omit2DotAfterNumber(item.personPayment) + "(";
                        person += NumberUtils.omit2DotAfterNumber(item.personalVariable);
                        person += ")";
                    } else {
                        person = "" + NumberUtils.omit2DotAfterNumber(item.personPayment);
                    }
                }
            }
            // 设置个人金额
            holder.setText(R.id.textPerson, person);
            //如果是合计项,金额标橙,其他项标灰
            if (item.categoryName.equals("合计")) {
                // The total row has no base, so its base cell is overwritten with -- and all four
                // cells turn orange at 14sp. categoryName must be non-null, since equals is called
                // on it.
                holder.setText(R.id.textBaseNumber, "--");
                holder.setTextColor(R.id.textPerson, orangeColor);
                holder.setTextColor(R.id.textCompany, orangeColor);
                holder.setTextColor(R.id.textType, orangeColor);
                holder.setTextColor(R.id.textBaseNumber, orangeColor);
                ((TextView) holder.getView(R.id.textPerson)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) holder.getView(R.id.textCompany)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) holder.getView(R.id.textType)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) holder.getView(R.id.textBaseNumber)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                //如果是个税项,企业金额显示"--"
                if (item.categoryName.equals("个税")) {
                    // The 个税 row replaces any computed company amount with --.
                    holder.setText(R.id.textCompany, "--");
                }
                // Both branches set every color and size, so a row view reused for another item
                // doesn't keep the total row's orange 14sp styling.
                holder.setTextColor(R.id.textPerson, grayColor);
                holder.setTextColor(R.id.textCompany, grayColor);
                holder.setTextColor(R.id.textBaseNumber, grayColor);
                holder.setTextColor(R.id.textType, grayColor);
                ((TextView) holder.getView(R.id.textPerson)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ((TextView) holder.getView(R.id.textCompany)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ((TextView) holder.getView(R.id.textType)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ((TextView) holder.getView(R.id.textBaseNumber)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }


    }

}
