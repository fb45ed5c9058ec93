/*
 * Shows one service product: its web introduction, the protocols the user must agree to, and a
 * paged list of the user's orders for it. initData reads EntityParams and closes the page when the
 * params, the URL or a real product id is missing. It then wires the list, the web view and the
 * protocol list, requests the service description, and either switches to introduce-only mode or
 * loads order page 1. pageIndex is shared by onLoad, onRefresh, onLoadSuccess and onLoadFailure,
 * and onLoadSuccess reads orderListDto, which must be filled before it is called. The static
 * needRefresh flag makes the next onResume reload page 1 or close an introduce-only instance.
 */
package com.welmerix.ui.generalorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AutoListView;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.adapter.GeneralOrderAdapter;
import com.welmerix.adapter.ProtocolAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.UserProtocolCache;
import com.welmerix.constants.StoragePaths;
import com.welmerix.dto.DtoGeneralOrderDes;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.entity.EntityProtocol;
import com.welmerix.entity.EntityUserProtocol;
import com.welmerix.entity.custom_menu.EntityParams;
import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.MyRelativeTitle;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class GeneralServiceIntroduceActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    //产品ID
    String productId;
    /**
     * True for the instance opened from the introduce entry of this same activity; that instance
     * hides the order list and closes instead of refreshing in onResume.
     */
    boolean showIntroduce;
    EntityParams params;
    //订单列表
    public List<EntityGeneralOrderList> orderList;
    private int pageSize;
    DtoGeneralOrderList orderListDto;
    private GeneralOrderAdapter orderAdapter;
    //分页
    int pageIndex;
    @ViewInject(R.id.webView)
    public WebView webView;
    @ViewInject(R.id.relativeTitle)
    public MyRelativeTitle relativeTitle;
    @ViewInject(R.id.relativeService)
    public RelativeLayout relativeService;
    @ViewInject(R.id.relativeNoData)
    public RelativeLayout relativeNoData;
    @ViewInject(R.id.relativeIntroduce)
    public RelativeLayout relativeIntroduce;
    @ViewInject(R.id.imageAddOrder)
    public ImageView imageAddOrder;
    @ViewInject(R.id.listViewMyOrder)
    public AutoListView listViewMyOrder;
    @ViewInject(R.id.listViewProtocol)
    public ListView listViewProtocol;

    String productUrl;
    String productName;
    String orderParam;
    private Intent intent;
    //   是否需要刷新列表
    public static boolean needRefresh = false;
    private String attributionService;
    //服务介绍
    DtoGeneralOrderDes orderDetailDto;
    private int orangeColor;
    private int textColor;
    List<EntityProtocol> protocolList;
    /**
     * Runs parallel to protocolList by index, so protocolAgreed.get(i) is the state of
     * protocolList.get(i); it stays null when there are no protocols.
     */
    List<Boolean> protocolAgreed;
    private ProtocolAdapter protocolAdapter;

    /**
     * Starts at page 1 with an empty list and empty order parameter, so the adapter and
     * onLoadSuccess never see a null list.
     */
    public GeneralServiceIntroduceActivity() {
        pageIndex = 1;
        pageSize = 1;
        orderList = new ArrayList<>();
        orderParam = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_service_order);
        subTag = "通用订单服务介绍页面";
        init();
    }

    @Override
    protected void initView() {
        orangeColor = ContextCompat.getColor(context, R.color.text_orange);
        textColor = ContextCompat.getColor(context, R.color.text_color);
    }

    @Override
    protected void initData() {
        //数据跳转
        params = (EntityParams) intent.getSerializableExtra("params");
        showIntroduce = intent.getBooleanExtra("isShowIntroduce", false);
        if (params == null) {
            DialogUtils.showShortToast(context, "数据有误，请稍后重试");
            finish();
        } else {
            productUrl = params.url;
            productName = params.name;
            productId = String.valueOf(params.id);
            attributionService = params.attributionService;
            protocolList = params.protocolList;
            // String.valueOf turns an id of 0 into "0", which is treated the same as having no
            // product.
            if (TextUtils.isEmpty(productUrl) || TextUtils.equals(productId, "0")) {
                DialogUtils.showShortToast(context, "请您先选择您要查看的产品");
                finish();
            } else {
                relativeTitle.setTitleText(productName);
                // Clears any flag left by an earlier page so onResume does not refresh again right
                // after this setup.
                needRefresh = false;
                //订单列表
                orderAdapter = new GeneralOrderAdapter(listViewMyOrder, orderList, R.layout.list_item_general_order_list);
                listViewMyOrder.setOnLoadListener(this);
                listViewMyOrder.setOnRefreshListener(this);
                listViewMyOrder.setAdapter(orderAdapter);
                //设置web
                setupWebView();
                //显示协议
                setupProtocolList();
                //获取服务介绍
                loadServiceDetail();
                // The service description is requested in both modes; only the order list request
                // depends on showIntroduce.
                if (showIntroduce) {
                    //只显示服务介绍
                    showIntroduceOnly();
                } else {
                    //获取订单
                    loadOrderList();
                }
            }
        }
    }

    @Override
    protected void initListener() {
        listViewMyOrder.setOnItemClickListener(new OrderItemClickListener(this));
        listViewProtocol.setOnItemClickListener(new ProtocolItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                onBackPressed();
                break;
            case R.id.imageAddOrder:
            case R.id.btnApplicationService:
                // With no protocols, or none loaded, the apply dialog opens directly without any
                // agreement check.
                if (!ListUtils.isEmpty(protocolAgreed)) {
                    //检查协议是否全部同意
                    boolean isAgreeAllProtocol = true;
                    for (Boolean bool : protocolAgreed) {
                        // The AND keeps false once any protocol is unagreed, e.g. [true, false,
                        // true] ends false, which routes the user to the protocol prompt.
                        isAgreeAllProtocol = bool && isAgreeAllProtocol;
                    }
                    if (isAgreeAllProtocol) {
                        OrderDialogHelper.getInstance().showMessageDialog(context, productName, orderParam, productId, attributionService);
                    } else {
                        DialogUtils.showMessageDialog(context, "提示",
                                "服务协议已更新，请先同意服务协议", "去查看",
                                "取消", new IntroduceClickListener(this), new DismissClickListener(this));
                    }
                } else {
                    OrderDialogHelper.getInstance().showMessageDialog(context, productName, orderParam, productId, attributionService);
                }
                break;
            case R.id.relativeIntroduce:
                //跳转到服务介绍
                Intent intent = new Intent(context, GeneralServiceIntroduceActivity.class);
                intent.putExtra("params", params);
                intent.putExtra("isShowIntroduce", true);
                startActivity(intent);
                break;
        }
    }

    //获取订单列表
    private void loadOrderList() {
        //获取订单列表
        OrderApi.getInstance().getOrderList(
                productId,
                0,
                pageIndex,
                new GeneralOrderListCallback(this, this));
    }

    //获取服务介绍
    private void loadServiceDetail() {
        //获取服务详情
        OrderApi.getInstance().getOrderDescription(productId, new OrderDescCallback(this, context));
    }

    //设置web
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        DialogUtils.showLoadingDialog(context);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String userAgentString = webSettings.getUserAgentString();
        userAgentString += " QQXBUA:Qqxb-android";
        webSettings.setUserAgentString(userAgentString);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        // Online, the normal cache rules apply; offline, cached content is used even if stale,
        // with the network only as a fallback.
        if (HardwareStateCheck.isConnectInternet(context)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Both the web database and the app cache are stored under StoragePaths.LOG_DIR.
        String cacheDirPath = StoragePaths.LOG_DIR;
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        webView.loadUrl(productUrl);
        webView.setWebViewClient(new IntroWebViewClient(this));
    }

    //设置协议数据
    private void setupProtocolList() {
        if (!ListUtils.isEmpty(protocolList)) {
            //加载协议已同意的状态
            loadUserProtocols();
            listViewProtocol.setVisibility(View.VISIBLE);
            protocolAdapter = new ProtocolAdapter(listViewProtocol, protocolList, R.layout.list_item_protocol_agree);
            protocolAdapter.setAgreedStates(protocolAgreed);
            listViewProtocol.setAdapter(protocolAdapter);
        } else {
            listViewProtocol.setVisibility(View.GONE);
        }
    }

    //加载用户已同意的协议
    private void loadUserProtocols() {
        // A protocol counts as agreed when any cached user protocol has the same code; e.g.
        // protocols A and B with a cache holding only B give [false, true], and an empty cache
        // gives all false.
        List<EntityUserProtocol> userProtocolList = UserProtocolCache.getInstance().queryUserProtocolList();
        if (ListUtils.isEmpty(userProtocolList)) {
            //为空,初始化一个
            userProtocolList = new ArrayList<>();
        }
        // A new list is built each time, so the adapter must be given the new list again after any
        // reload.
        protocolAgreed = new ArrayList<>();
        for (int i = 0; i < protocolList.size(); i++) {
            //默认都不同意
            boolean isAgree = false;
            EntityProtocol entityProtocol = protocolList.get(i);
            for (EntityUserProtocol userProtocol : userProtocolList) {
                //判断是否同意
                isAgree = TextUtils.equals(entityProtocol.code, userProtocol.ProtocolCode) || isAgree;
            }
            //设置状态
            protocolAgreed.add(isAgree);
        }
    }

    //加载订单列表成功
    final void onLoadSuccess() {
        relativeNoData.setVisibility(View.GONE);
        listViewMyOrder.setVisibility(View.VISIBLE);
        // On page 1 the old orders are cleared before the new items are added, so a refresh
        // replaces the list instead of adding duplicates.
        if (pageIndex == 1) {
            orderList.clear();
            listViewMyOrder.onRefreshComplete();
        } else {
            listViewMyOrder.onLoadComplete();
        }
        orderList.addAll(orderListDto.itemList);
        //总数解析异常时防止崩溃
        try {
            // Footer state 1 is set once the loaded count reaches totalCount and 2 while more
            // remain, e.g. 20 loaded of "25" gives 2. A non-numeric total throws and falls back to
            // state 1.
            if (orderList.size() >= Integer.parseInt(orderListDto.totalCount)) {
                listViewMyOrder.setFooterState(1);
            } else {
                listViewMyOrder.setFooterState(2);
            }
        } catch (Exception e) {
            listViewMyOrder.setFooterState(1);
            MLog.e("GeneralServiceIntroduceActivity", "successLoadData" + e.toString());
            MobclickAgent.reportError(context, "TAG=通用订单服务介绍页面 successLoadData " + e);
        }
        orderAdapter.refresh(orderList);
    }

    //加载订单列表失败
    final void onLoadFailure() {
        // A failure on page 1 hides the list and shows the no-data view. A failure on a later
        // page keeps the loaded orders shown and steps the page number back.
        if (pageIndex == 1) {
            listViewMyOrder.setVisibility(View.GONE);
            //显示无数据页面
            relativeNoData.setVisibility(View.VISIBLE);
            orderList.clear();
            listViewMyOrder.onRefreshComplete();
            listViewMyOrder.setFooterState(1);
        } else {
            // Steps back the page number that onLoad already advanced, so the next load-more asks
            // for the same page again.
            pageIndex--;
            listViewMyOrder.onLoadComplete();
            listViewMyOrder.setFooterState(2);
        }
        orderAdapter.refresh(orderList);
    }

    //显示正常状态的页面
    final void showNormalState() {
        // Shows the list only when orders exist; the no-data view is left as it is.
        if (!ListUtils.isEmpty(orderList)) {
            //列表不为空,即有订单数据
            listViewMyOrder.setVisibility(View.VISIBLE);
        }
        //显示服务介绍入口和添加订单按钮
        relativeIntroduce.setVisibility(View.VISIBLE);
        imageAddOrder.setVisibility(View.VISIBLE);
        relativeService.setVisibility(View.GONE);
    }

    //只显示订单介绍
    final void showIntroduceOnly() {
        //隐藏订单列表
        listViewMyOrder.setVisibility(View.GONE);
        imageAddOrder.setVisibility(View.GONE);
        //显示订单介绍
        relativeService.setVisibility(View.VISIBLE);
        relativeIntroduce.setVisibility(View.GONE);
        relativeNoData.setVisibility(View.GONE);
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request; onLoadFailure steps it back if the request
        // fails.
        pageIndex++;
        loadOrderList();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onLoadSuccess clear the list and onLoadFailure show the
        // no-data view.
        pageIndex = 1;
        loadOrderList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before acting on it, so one request causes only one refresh or close
        // across resumes.
        if (needRefresh) {
            //下拉刷新列表
            needRefresh = false;
            if (showIntroduce) {
                finish();
            } else {
                onRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 153 is handled: agreed states are reloaded from the
        // cache and pushed into the protocol adapter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //协议页面返回
                case 153:
                    //刷新协议同意状态
                    loadUserProtocols();
                    protocolAdapter.setAgreedStates(protocolAgreed);
                    protocolAdapter.refresh(protocolList);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the web view's own history and leaves the page only when none
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
