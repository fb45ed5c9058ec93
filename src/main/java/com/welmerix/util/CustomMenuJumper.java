/*
 * Turns a configurable menu entry into navigation. Menu lists and their params arrive as JSON
 * strings and are parsed with one shared Gson instance. jump first validates the entry, then
 * dispatches on its pMode. Native entries map their url key to an integer code, and that code to
 * an Activity, a dialog or a helper call. Web entries open the url in a web view, and
 * order-creation entries show an order dialog. Several targets require parsed params with a
 * non-empty url and a non-zero id before opening anything, and the boolean result tells the caller
 * whether the entry was accepted.
 */
package com.welmerix.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.google.gson.Gson;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.entity.custom_menu.EntityOrderParams;
import com.welmerix.entity.custom_menu.EntityParams;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.activity.ShareWebViewActivity;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.ui.generalorder.GeneralOrderHelper;
import com.welmerix.ui.generalorder.GeneralServiceApplicationActivity;
import com.welmerix.ui.generalorder.GeneralServiceIntroduceActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordListActivity;
import com.welmerix.ui.generalorder.MyOrderListActivity;
import com.welmerix.ui.generalorder.OrderDialogHelper;
import com.welmerix.ui.home.PersonBindPhoneActivity;
import com.welmerix.ui.home.PersonSetEmailActivity;
import com.welmerix.ui.information.InformationDetailActivity;
import com.welmerix.ui.tool.BaseWebViewActivity;
import com.welmerix.ui.tool.SICalcSplashActivity;
import com.welmerix.ui.tool.WebsiteQueryGuideActivity;

import java.util.List;

public class CustomMenuJumper
{
    /** 实列 */
    private static CustomMenuJumper instance = null;
    /** Gson实列,Gson是线程安全的 */
    private static Gson gson = null;

    /**
     * Private so that getInstance is the only way to obtain the jumper.
     */
    private CustomMenuJumper(){}

    /** 获取单例 */
    public static CustomMenuJumper getInstance()
    {
        // The instance and the Gson are both created lazily here. Every parse method reads the
        // static gson, so it is null until getInstance has run at least once.
        if (instance == null)
            instance = new CustomMenuJumper();
        if (gson == null)
            gson = new Gson();
        return instance;
    }

    /**
     * Returns null for a null or empty string. Otherwise MenuListTypeToken supplies the
     * ArrayList<EntityMenu> type Gson needs, since a generic list type cannot be passed as a plain
     * Class.
     */
    public List<EntityMenu> parseMenuList(String strList)
    {
        if (TextUtils.isEmpty(strList))
            return null;
        return gson.fromJson(strList, new MenuListTypeToken(this).getType());
    }

    /**
     * Null or empty input yields null. A string that Gson maps to null, such as the JSON literal
     * null or blank text, yields an empty EntityParams, so callers still check its fields.
     */
    public EntityParams parseParams(String strParams)
    {
        if (TextUtils.isEmpty(strParams))
            return null;

        EntityParams params = gson.fromJson(strParams, EntityParams.class);
        if (params == null)
            params = new EntityParams();
        return params;
    }

    /**
     * Same rules as parseParams: null for empty input, and an empty EntityOrderParams when Gson
     * yields null.
     */
    public EntityOrderParams parseOrderParams(String strParams)
    {
        if (TextUtils.isEmpty(strParams))
            return null;

        EntityOrderParams params = gson.fromJson(strParams, EntityOrderParams.class);
        if (params == null)
            params = new EntityOrderParams();
        return params;
    }

    /**
     * Inverse of parseParams, using the same shared Gson.
     */
    public String toJson(EntityParams entityParams)
    {
        return gson.toJson(entityParams);
    }

    /**
     * 跳转到菜单功能页
     * 
     * @return 成功启动Activity返回true，否则为false.
     */
    public boolean jump(Context context, EntityMenu menu)
    {
        // Starts true and is cleared only by the rejecting branches below.
        boolean flag = true;
        // menu.toString() runs before the validity check, so menu must not be null when it reaches
        // this point.
        MLog.i("CustomMenuUtils", "detachJump menu = " + menu.toString());

        // checkValidity decides first; an invalid entry returns false without opening anything.
        if (!EntityMenu.checkValidity(menu))
        {
            flag = false;
        }
        else
        {
            switch (menu.pMode)
            {
            // "none" passes validation and returns true with no navigation.
            case "none":
                break;
            // 跳转到原生页面
            case "native":

                int what;
                // The url key becomes an integer code first, and the second switch acts on that
                // code. Codes do not follow the order of the cases: Main_OneProcessingGeneralOrder
                // is 20 while ShareWeb_Activity is 18. Both switches must therefore be edited
                // together.
                switch (menu.url)
                {
                case "Main_SI":
                    what = 0;
                    break;
                case "Main_AF":
                    what = 1;
                    break;
                case "Main_IT":
                    what = 2;
                    break;
                case "Main_CI":
                    what = 3;
                    break;
                case "Main_General_Business_Intro":
                    what = 4;
                    break;
                case "Main_General_Business_Create":
                    what = 5;
                    break;
                case "ShareWeb_Details":
                    what = 6;
                    break;
                case "AccountRecord":
                    what = 7;
                    break;
                case "MobilePhoneBind":
                    what = 8;
                    break;
                case "EmailBind":
                    what = 9;
                    break;
                case "PaymentRecords":
                    what = 10;
                    break;
                case "InsuredList":
                    what = 11;
                    break;
                case "AllOrderList":
                    what = 12;
                    break;
                case "OnlineCounselor":
                    what = 13;
                    break;
                case "UTILS_SI":
                    what = 14;
                    break;
                case "UTILS_AF":
                    what = 15;
                    break;
                case "Personal_CheckSI":
                    what = 16;
                    break;
                case "Personal_CheckAF":
                    what = 17;
                    break;
                case "Main_OneProcessingGeneralOrder":
                    what = 20;
                    break;
                case "ShareWeb_Activity":
                    what = 18;
                    break;
                case "GetOneProcessingGeneralOrderDetails":
                    what = 19;
                    break;
                case "Main_OneProcessingGeneralOrder_TS":
                    what = 21;
                    break;
                case "OtherOrderList":
                    what = 22;
                    break;
                // Any key not listed above becomes -1, which the second switch treats as a feature
                // needing a newer version.
                default:
                    what = -1;
                    break;
                }

                switch (what)
                {
                case 0:
                case 1:
                case 2:
                case 3:// 对应4个主界面，自定义广场菜单关联无效
                    flag = false;
                    break;
                // Codes 4 and 5 depend on parsed params and report false when the url is empty or
                // the id is 0.
                case 4:
                    flag = openGeneralIntro(context, menu);
                    break;
                case 5:
                    flag = hasValidParams(context, menu);
                    break;
                case 6:
                    openInformationDetail(context, menu);
                    break;
                case 7:
                    context.startActivity(new Intent(context, AccountRecordListActivity.class));
                    break;
                case 8:
                    context.startActivity(new Intent(context, PersonBindPhoneActivity.class));
                    break;
                case 9:
                    context.startActivity(new Intent(context, PersonSetEmailActivity.class));
                    break;
                // Codes 10, 11 and 15 perform no action.
                case 10:
                    break;
                case 11:
                    break;
                case 12:
                    // Order params fall back to an empty object, so the record list always
                    // receives a params extra; the menu name travels as generalName.
                    EntityOrderParams orderParams = parseOrderParams(menu.params);
                    context.startActivity(new Intent(context, GeneralServiceRecordListActivity.class).putExtra("params",
                            orderParams == null ? new EntityOrderParams() : orderParams).putExtra("generalName", menu.name));
                    break;
                case 13:
                    // Opens the conversation through the static MainActivity.mainActivity rather
                    // than the passed context.
                    ConversationLauncher.getInstance().openConversation(MainActivity.mainActivity);
                    break;
                case 14:
                    context.startActivity(new Intent(context, SICalcSplashActivity.class).putExtra("acTag", 1));
                    break;
                case 15:
                    break;
                // Codes 16 and 17 open the same guide and differ only in businessTypeFlag, 1 or 2.
                case 16:
                    context.startActivity(new Intent(context, WebsiteQueryGuideActivity.class).putExtra(
                            "businessTypeFlag", 1));
                    break;
                case 17:
                    context.startActivity(new Intent(context, WebsiteQueryGuideActivity.class).putExtra(
                            "businessTypeFlag", 2));
                    break;
                case 19:
                    GeneralOrderHelper.getInstance().openMenu(context, menu);
                    break;
                case 20:
                    openTokenUrl(context, menu);
                    break;
                case 21:
                    openTokenUrlWithTimestamp(context, menu);
                    break;
                case 18:
                    // The whole menu is passed as entity1, so EntityMenu must be a type an Intent
                    // extra accepts.
                    context.startActivity(new Intent(context, ShareWebViewActivity.class).putExtra("entity1", menu));
                    break;
                case 22:
                    openOrderList(context, menu);
                    break;
                // Unrecognised codes, including -1, return false and offer an update through a
                // two-button dialog.
                default:
                    flag = false;
                    DialogUtils.showMessageDialog(context, "提示", "新版才能使用该功能,是否更新?", "立即更新", "暂不更新",
                            new AboutClickListener(this, context), new DismissMessageClickListener(this));
                    break;
                }
                break;
            // Web entries open menu.url exactly as given, titled with the menu name.
            case "web":
                // 系统内置webview
                flag = openWebPage(context, menu);
                break;
            // Order creation shows a dialog only when params are complete.
            case "createGeneralOrder":
                createGeneralOrder(context, menu);
                break;
            // Any other pMode is rejected.
            default:
                flag = false;
            }
        }
        return flag;
    }

    private boolean openWebPage(Context context, EntityMenu menu)
    {
        // Always true, because nothing here is checked before starting the web view.
        boolean flag = true;
        // 不需要拼接token等,直接跳转到链接页面
        context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtra("url", menu.url).putExtra("title",
                menu.name));
        return flag;
    }

    /** 创建通用订单 */
    private boolean createGeneralOrder(Context context, EntityMenu menu)
    {
        // Needs params with a non-empty url and a non-zero id, even though the url is not passed
        // on. The dialog receives the name, an empty string, the id as text and
        // attributionService.
        boolean flag = false;
        EntityParams params = parseParams(menu.params);
        if (params != null && !TextUtils.isEmpty(params.url) && params.id != 0)
        {
            flag = true;
            OrderDialogHelper.getInstance().showMessageDialog(context, params.name, "", String.valueOf(params.id),
                    params.attributionService);
        }
        return flag;
    }

    /** 跳转到拼接token及id参数的网页 */
    private boolean openTokenUrl(Context context, EntityMenu menu)
    {
        // Uses the same gate as createGeneralOrder. For url page and id 42, the loaded address is
        // page?token=T&id=42, where T is the encoded personal token. The title comes from
        // params.name, not from the menu name.
        boolean flag = false;
        EntityParams params = parseParams(menu.params);
        if (params != null && !TextUtils.isEmpty(params.url) && params.id != 0)
        {
            flag = true;
            // 拼接token及id参数
            String pageLoadUrl = params.url + "?token="
                    + BaseApplication.getEncodedToken(ConstantTokenType.PERSONAL_TOKEN) + "&id=" + params.id;
            context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtra("url", pageLoadUrl)
                    .putExtra("title", params.name));
        }
        return flag;
    }

    /** 跳转到拼接token、id及时间戳参数的网页 */
    private boolean openTokenUrlWithTimestamp(Context context, EntityMenu menu)
    {
        // The ts value is whole seconds from integer division of the millisecond clock; for
        // example, 12345678 ms gives 12345.
        boolean flag = false;
        EntityParams params = parseParams(menu.params);
        if (params != null && !TextUtils.isEmpty(params.url) && params.id != 0)
        {
            flag = true;
            // 拼接token、id及时间戳参数
            String pageLoadUrl = params.url + "?token="
                    + BaseApplication.getEncodedToken(ConstantTokenType.PERSONAL_TOKEN) + "&id=" + params.id + "&ts="
                    + System.currentTimeMillis() / 1000;
            context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtra("url", pageLoadUrl)
                    .putExtra("title", params.name));
        }
        return flag;
    }

    /** 跳转到某个服务项目的介绍页面 */
    private boolean openGeneralIntro(Context context, EntityMenu menu)
    {
        // Hands the whole params object to the intro screen together with the personal token type.
        // The log line lists the fields that object carries.
        boolean flag = false;
        EntityParams params = parseParams(menu.params);
        if (params != null && !TextUtils.isEmpty(params.url) && params.id != 0)
        {
            flag = true;
            // 跳转到服务介绍界面
            context.startActivity(new Intent(context, GeneralServiceIntroduceActivity.class)
                    .putExtra("params", params).putExtra("tokenType", ConstantTokenType.PERSONAL_TOKEN));
            MLog.i("CustomMenuUtils", "detachGeneralIntroOrder pageLoadUrl = " + params.url + " productId = "
                    + params.id + " productName = " + params.name + " attributionService = "
                    + params.attributionService + " type = " + params.type);
        }
        return flag;

    }

    /** 参数有效时跳转到服务申请页面 */
    private boolean hasValidParams(Context context, EntityMenu menu)
    {
        // Besides checking the params, this starts the application screen when the checks pass.
        // The id is sent as a String under productId.
        boolean flag = false;
        EntityParams params = parseParams(menu.params);
        if (params != null && !TextUtils.isEmpty(params.url) && params.id != 0)
        {
            flag = true;
            context.startActivity(new Intent(context, GeneralServiceApplicationActivity.class)
                    .putExtra("productName", params.name).putExtra("productId", String.valueOf(params.id))
                    .putExtra("attribution", params.attributionService));
        }
        return flag;

    }

    /** 到信息详情界面 */
    private void openInformationDetail(Context context, EntityMenu menu)
    {
        // 带分享信息跳转到信息详情界面
        EntityParams params = parseParams(menu.params);
        // No param check is made here, so missing params send a null url. The share title reuses
        // the menu name, while the description and logo come from the menu itself.
        context.startActivity(new Intent(context, InformationDetailActivity.class)
                .putExtra("url", params == null ? null : params.url).putExtra("title", menu.name)
                .putExtra("shareTitle", menu.name).putExtra("shareDesc", menu.description)
                .putExtra("shareLogo", menu.icon));
    }

    /** 到用户订单列表页 */
    private void openOrderList(Context context, EntityMenu menu)
    {
        // Empty or null-yielding params become an empty EntityOrderParams, so the list screen
        // always gets a params extra.
        EntityOrderParams params = parseOrderParams(menu.params);
        if (params == null)
            params = new EntityOrderParams();

        context.startActivity(new Intent(context, MyOrderListActivity.class)
                .putExtra("params", params));
    }

}
