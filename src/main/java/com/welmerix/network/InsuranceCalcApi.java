/*
 * Builds parameter lists for the insurance calculator calls and hands each one to the inherited
 * request method, together with a remote method name and, where one applies, the response DTO
 * class. A single lazily created instance is shared through getInstance. sendCalcEmail and
 * agreeProtocol pass ensureLoggedIn first and then send the personal token. Optional numbers are
 * sent only when positive, so callers pass 0 to leave them out.
 */
package com.welmerix.network;

import android.app.Activity;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoCalcPayLine;
import com.welmerix.dto.DtoQueryBaseNumber;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class InsuranceCalcApi extends ApiRequester {

    /**
     * Set on the first getInstance call; the private constructor stops other code from creating a
     * second instance.
     */
    private static InsuranceCalcApi instance;

    private InsuranceCalcApi(){}

    /**
     * Synchronized so two threads calling at once cannot both see null and each build an instance.
     */
    public static synchronized InsuranceCalcApi getInstance() {
        if (instance == null) {
            instance = new InsuranceCalcApi();
        }
        return instance;
    }

    /**
     * 查询某城市的社保基数
     */
    public void getSecurityNumberCfg(int toBizAreaId, int fromPerResidenceProperty, int fromPerCityId, ApiRequestCallback<DtoQueryBaseNumber> apiRequestCallback) {
        // Zero means no city was chosen: a toast is shown and the method returns, so the callback
        // is not invoked for this case.
        if(toBizAreaId==0){
            DialogUtils.showLongToast(BaseApplication.instance, "请选择要参保的城市");
            return;
        }

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("toBizAreaId", String.valueOf(toBizAreaId)));
        // The area id always goes first; city and residence property follow only when positive,
        // e.g. fromPerCityId 0 sends no fromPerCityId key.
        if(fromPerCityId>0)    paramList.add(new MKeyValue("fromPerCityId", String.valueOf(fromPerCityId)));
        if(fromPerResidenceProperty>0)   paramList.add(new MKeyValue("fromPerResidenceProperty", String.valueOf(fromPerResidenceProperty)));

        request(ConstantsApiType.DOT_NET_API, "xtools_getSecurityNumberCfg", paramList, apiRequestCallback, DtoQueryBaseNumber.class);
    }

    /**
     * Unlike getSecurityNumberCfg, a zero toBizAreaId is not rejected here and is sent as "0".
     */
    public void calcPayLine(int toBizAreaId, int fromPerResidenceProperty, int fromPerCityId, double sibasenumber, double afbasenumber, double itbasenumber, ApiRequestCallback<DtoCalcPayLine> apiRequestCallback){
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("toBizAreaId", String.valueOf(toBizAreaId)));
        if(fromPerCityId>0)    paramList.add(new MKeyValue("fromPerCityId", String.valueOf(fromPerCityId)));
        if(fromPerResidenceProperty>0)   paramList.add(new MKeyValue("fromPerResidenceProperty", String.valueOf(fromPerResidenceProperty)));
        // Doubles go through String.valueOf, so 5000 is sent as "5000.0".
        if(sibasenumber>0) paramList.add(new MKeyValue("sibasenumber", String.valueOf(sibasenumber)));
        if(afbasenumber>0) paramList.add(new MKeyValue("afbasenumber", String.valueOf(afbasenumber)));
        // The cast drops the fraction before formatting: 5000.7 is sent as "5000", not "5000.7" as
        // the two bases above would be.
        if(itbasenumber>0) paramList.add(new MKeyValue("itbasenumber", String.valueOf((int)itbasenumber)));

        request(ConstantsApiType.DOT_NET_API, "base_calcPayLine", paramList, apiRequestCallback, DtoCalcPayLine.class);
    }

    public void sendCalcEmail(int toBizAreaId, int fromPerResidenceProperty, int fromPerCityId, double sibasenumber, double afbasenumber, double itbasenumber, String toemail, ApiRequestCallback<DtoResult> apiRequestCallback){
        // Returns without a request when ensureLoggedIn fails; the cast requires
        // BaseActivity.context to hold an Activity.
        if (!ensureLoggedIn((Activity) BaseActivity.context)) return;

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("toBizAreaId", String.valueOf(toBizAreaId)));
        if(fromPerCityId>0)    paramList.add(new MKeyValue("fromPerCityId", String.valueOf(fromPerCityId)));
        if(fromPerResidenceProperty>0)   paramList.add(new MKeyValue("fromPerResidenceProperty", String.valueOf(fromPerResidenceProperty)));
        if(sibasenumber>0) paramList.add(new MKeyValue("sibasenumber", String.valueOf(sibasenumber)));
        if(afbasenumber>0) paramList.add(new MKeyValue("afbasenumber", String.valueOf(afbasenumber)));
        if(itbasenumber>0) paramList.add(new MKeyValue("itbasenumber", String.valueOf((int)itbasenumber)));
        // String.valueOf turns a null address into the text "null" instead of leaving the key out.
        paramList.add(new MKeyValue("toemail", String.valueOf(toemail)));

        request(ConstantsApiType.DOT_NET_API, "xtools_SendEmail", paramList, apiRequestCallback, DtoResult.class);
    }

    public void agreeProtocol(String protocolCode, ApiRequestCallback apiRequestCallback){
        if (!ensureLoggedIn((Activity) BaseActivity.context)) return;

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("protocolCode", protocolCode));

        // No DTO class is passed here, unlike the other calls in this class.
        request(ConstantsApiType.DOT_NET_API, "base_agreeSomeProtocol", paramList, apiRequestCallback, null);
    }
}
