/*
 * Builds the service home screen: an auto-advancing banner pager, a self-service menu grid, a
 * counselor entry, a search-record area and an article list. initView derives image sizes from the
 * screen width. initData wires the adapters and sends the network requests, passing this fragment
 * to each callback object. The package-visible enterpriseBanner and setSelfServiceGrid fill the
 * banner and grid from menu data handed in from outside the class. A Timer posts message 1 every
 * five seconds through a Handler built on this fragment, so the page change runs on the main
 * thread, and onDestroy cancels that timer.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.GetAndroidScreenSize;
import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.view.MGridView;
import com.dxl.utils.view.MListView;
import com.dxl.utils.view.MViewPager;
import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.adapter.InformationListAdapter;
import com.welmerix.adapter.ServiceMenuAdapter;
import com.welmerix.adapter.ViewPagerAdapter;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragment;
import com.welmerix.cache.CounselorCache;
import com.welmerix.constants.UrlConstants;
import com.welmerix.data.CityDao;
import com.welmerix.dto.DtoCounselorInfo;
import com.welmerix.entity.EntityInformationList;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.network.CmsService;
import com.welmerix.network.GeneralService;
import com.welmerix.network.GeneralizeApi;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.base.LoginHelper;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.ui.information.InformationDetailActivity;
import com.welmerix.ui.tool.SICalcSplashActivity;
import com.welmerix.ui.tool.WebsiteQueryGuideActivity;
import com.welmerix.util.CustomMenuJumper;
import com.welmerix.util.StatusBarUtils;
import com.welmerix.view.MyScrollView;
import com.welmerix.view.MyViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 服务页面
 */
@ContentView(R.layout.activity_home)
public class HomeFragment extends BaseFragment implements Handler.Callback{
    /**
     * Copied into subTag in initView so the base fragment carries this screen's label.
     */
    public static final String TAG = "服务首页";

    //服务页面滚动内容
    @ViewInject(R.id.scrollViewContent)
    private MyScrollView scrollViewContent;

    @ViewInject(R.id.textName)
    TextView textName;
    @ViewInject(R.id.textStatus)
    TextView textStatus;
    @ViewInject(R.id.textCompany)
    TextView textCompany;
    @ViewInject(R.id.textPersonPayment)
    TextView textPersonPayment;
    @ViewInject(R.id.textCompanyPayment)
    TextView textCompanyPayment;
    @ViewInject(R.id.textTotalPayMonth)
    TextView textTotalPayMonth;
    @ViewInject(R.id.textRecentPayMonth)
    TextView textRecentPayMonth;
    @ViewInject(R.id.textUpdateTime)
    TextView textUpdateTime;

    @ViewInject(R.id.relativeNoRecord)
    RelativeLayout relativeNoRecord;
    @ViewInject(R.id.relativeHaveRecord)
    RelativeLayout relativeHaveRecord;
    @ViewInject(R.id.imageNoData)
    ImageView imageNoData;
    @ViewInject(R.id.textCounselor)
    TextView textCounselor;
    @ViewInject(R.id.relativeHaveDetail)
    RelativeLayout relativeHaveDetail;
    @ViewInject(R.id.btnDetail)
    Button btnDetail;
    @ViewInject(R.id.relativeNoSearchRecord)
    RelativeLayout relativeNoSearchRecord;
    @ViewInject(R.id.btnSearch)
    Button btnSearch;

    /**
     * 社保计算
     */
    @ViewInject(R.id.relativeCalcSI)
    RelativeLayout relativeCalcSI;
    /**
     * 缴社保
     */
    @ViewInject(R.id.relativePaySI)
    RelativeLayout relativePaySI;

    /**
     * 在线咨询
     */
    @ViewInject(R.id.relativeCounselor)
    RelativeLayout relativeCounselor;
    @ViewInject(R.id.relativeSelfService)
    RelativeLayout relativeSelfService;
    @ViewInject(R.id.relativeInformation)
    RelativeLayout relativeInformation;

    /**
     * Created anew on every initData and used only to resolve cityId before the article list is
     * requested.
     */
    private CityDao operateCitiesDatabase;

    //自助服务Gridview
    @ViewInject(R.id.gridViewService)
    MGridView gridViewService;
    //viewpager服务轮播
    @ViewInject(R.id.viewPagerEnterpriseService)
    MViewPager viewPagerEnterpriseService;
    @ViewInject(R.id.myViewPagerIndicatorService)
    private MyViewPagerIndicator myViewPagerIndicatorService;

    @ViewInject(R.id.imageTopPic)
    ImageView imageTopPic;

    //资讯列表ListView
    @ViewInject(R.id.listViewQuickMsg)
    private MListView listViewQuickMsg;
    //网络异常按钮
    @ViewInject(R.id.btnNetworkFail)
    private Button btnNetworkFail;

    /**
     * Width of the article and banner images in pixels, set in initView; the heights below are
     * fixed ratios of it.
     */
    int informationPicWidth;
    int informationPicHeight;
    /**
     * Banner image height passed to Picasso resize in enterpriseBanner.
     */
    private int hotHight;
    private int serviceHeight;

    //自助服务adapter
    private ServiceMenuAdapter selfServiceAdapter;
    InformationListAdapter informationListAdapter;

    //服务轮播的图片列表
    private ArrayList<View> topViewPagerList;

    private ViewPagerAdapter viewPagerAdapter;

    List<EntityInformationList> informationLists = new ArrayList<>();

    EntityInformationList entityInformationTopPic;

    /**
     * Static, so another screen can set it without holding this instance; onResume acts on it once
     * and clears it.
     */
    public static boolean needRefresh = false;

    List<EntityMenu> entityMenuList = new ArrayList<EntityMenu>();

    private EntityMenu entityMenuActivity;
    /**
     * Stays 0 when the city lookup finds nothing, and that 0 is what loadInformationList sends.
     */
    private int cityId = 0;
    /**
     * Index i of this list matches page i of the banner pager, which is how BannerClickListener
     * and autoChangeADImage map the current page to a menu entry.
     */
    private List<EntityMenu> bannerList = new ArrayList<EntityMenu>();
    /**
     * Built on this fragment as Handler.Callback, so messages from the timer thread are handled in
     * handleMessage on the thread that created it.
     */
    private Handler handler;
    private BannerClickListener pagerOnClickListener;
    private Timer timer;

    @Override
    protected void initView() {
        subTag = TAG;
        // Screen width minus the horizontal margin on both sides, e.g. 1080 - 2 * 30 = 1020.
        informationPicWidth = GetAndroidScreenSize.getScreenWidth(context) - this.getResources().getDimensionPixelSize(R.dimen.ac_hor_margin) * 2;
        // Integer division truncates: with width 1020, 1020 * 300 / 740 = 413.
        informationPicHeight = informationPicWidth * 300 / 740;
        // With width 1020, 1020 * 196 / 472 = 423.
        hotHight = informationPicWidth * 196 / 472;
        // With width 1020, 1020 * 140 / 335 = 426.
        serviceHeight = informationPicWidth * 140 / 335;
    }

    @Override
    protected void initData() {
        // A full load is about to run, so a pending refresh request is no longer needed.
        needRefresh = false;
        operateCitiesDatabase = new CityDao(context);
        setCounselorInfo();
        // Must be assigned before initSelfAndHotServiceInfo, because the timer's first run has
        // zero delay and AutoChangeTask dereferences handler.
        handler = new Handler(this);
        initSelfAndHotServiceInfo();
        loadServiceData();
        loadSearchDetail();
        // Has to run before loadInformationList, which reads the cityId resolved here.
        initInformationListData();
        loadInformationTop();
        loadInformationList();
        loadActivity();
    }

    private void setCounselorInfo() {
        DtoCounselorInfo counselorInfo = CounselorCache.getInstance().queryCounselor();
        // Shows the counselor's name with a prefix only when the cache holds a counselor with a
        // non-empty trueName; otherwise it shows the generic consult label.
        if (counselorInfo != null && !TextUtils.isEmpty(counselorInfo.trueName)) {
            textCounselor.setText("客服-" + counselorInfo.trueName);
        } else {
            textCounselor.setText("在线咨询");
        }
    }

    private void loadSearchDetail() {
        // The callback is given this fragment, so the result can update the search-record views.
        GeneralService.getInstance().getSearchToken(new SearchTokenCallback(this, context));
    }


    @Override
    protected void initListener() {
        imageTopPic.setOnClickListener(this);
        btnNetworkFail.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        relativeCalcSI.setOnClickListener(this);
        relativePaySI.setOnClickListener(this);
        relativeCounselor.setOnClickListener(this);
        imageNoData.setOnClickListener(this);
        // Grid and list item clicks go to separate listener objects that hold this fragment, not
        // to onClick.
        gridViewService.setOnItemClickListener(new HomeMenuItemClickListener(this));
        listViewQuickMsg.setOnItemClickListener(new HomeInformationClickListener(this));
    }

    /**
     * 初始化自助服务以及热门服务信息
     */
    private void initSelfAndHotServiceInfo() {
        //服务gridview
        selfServiceAdapter = new ServiceMenuAdapter(LayoutInflater.from(context));
        gridViewService.setAdapter(selfServiceAdapter);
        //服务轮播
        topViewPagerList = new ArrayList<>();
        viewPagerAdapter = new ViewPagerAdapter(topViewPagerList);
        viewPagerEnterpriseService.setAdapter(viewPagerAdapter);
        viewPagerEnterpriseService.setCurrentItem(0);
        pagerOnClickListener = new BannerClickListener();
        // initData can run again from the network-retry button; cancelling first keeps a second
        // timer from also advancing the pager.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // First run is immediate, then every 5000 ms, on the Timer's own thread.
        timer.schedule(new AutoChangeTask(), 0, 5000);
    }

    /**
     * 获取首页列表内容
     */
    private void loadServiceData() {
        // A single request for three app codes joined by "|"; enterpriseBanner later reads the
        // "bj_si_main_banner" entry of the resulting map.
        CmsService.getInstance().getAppCodeList("GzSi_SelfService_ad|bj_si_main_banner|activity_person", new CustomMenuCallback(this, context));
    }

    /**
     * Hides the pager when the banner entry is missing or parses to no menus. Otherwise it
     * inflates one ImageView per menu, loads its icon through Picasso at informationPicWidth by
     * hotHight with a fallback drawable, and hands the views to the adapter.
     */
    final void enterpriseBanner(Map<String, String> appMap) {
        //服务轮播
        String serviceBanner = appMap.get("bj_si_main_banner");
        if (!TextUtils.isEmpty(serviceBanner)) {
            bannerList = CustomMenuJumper.getInstance().parseMenuList(serviceBanner);
            if (!ListUtils.isEmpty(bannerList)) {
                bannerList.clear();
            }
            bannerList = CustomMenuJumper.getInstance().parseMenuList(serviceBanner);
            if (!ListUtils.isEmpty(bannerList)) {
                //为每个轮播项生成图片
                viewPagerEnterpriseService.setVisibility(View.VISIBLE);
                int size = bannerList.size();
                for (int i = 0; i < size; i++) {
                    EntityMenu entityMenu = bannerList.get(i);
                    // Inflated with a null parent; the pager adapter attaches the view when the
                    // page is shown.
                    ImageView blbImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_h_top_image, null);
                    blbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context).load(BaseApplication.getImageCmsUrl(entityMenu.icon))
                            .resize(informationPicWidth, hotHight).error(R.drawable.image_bg).into(blbImageView);
                    // One shared listener for all pages: the tapped entry comes from the pager's
                    // current item, not from the view.
                    blbImageView.setOnClickListener(pagerOnClickListener);
                    topViewPagerList.add(blbImageView);
                }
                viewPagerAdapter.setList(topViewPagerList);
                viewPagerAdapter.notifyDataSetChanged();
                // The indicator is only useful for two or more pages, e.g. a single banner gives
                // GONE.
                if (size > 1) {
                    myViewPagerIndicatorService.setVisibility(View.VISIBLE);
                } else {
                    myViewPagerIndicatorService.setVisibility(View.GONE);
                }
                viewPagerAdapter.setList(topViewPagerList);
                viewPagerAdapter.notifyDataSetChanged();
                // Binds the indicator to the pager after the adapter holds the new pages.
                myViewPagerIndicatorService.setViewPager(viewPagerEnterpriseService);
            } else {
                viewPagerEnterpriseService.setVisibility(View.GONE);
            }
        } else {
            viewPagerEnterpriseService.setVisibility(View.GONE);
        }
    }

    /**
     * 获取首页活动内容
     */
    private void loadActivity() {
        GeneralizeApi.getInstance().getHomePageActivityList(new RedPackageBannerCallback(this, context));
    }

    /**
     * Replaces entityMenuList with the menus parsed from the given string and hides the grid when
     * none are parsed.
     */
    final void setSelfServiceGrid(String activityPerson) {
        if (!ListUtils.isEmpty(entityMenuList)) {
            entityMenuList.clear();
        }
        entityMenuList = CustomMenuJumper.getInstance().parseMenuList(activityPerson);
        if (ListUtils.isEmpty(entityMenuList)) {
            gridViewService.setVisibility(View.GONE);
        } else {
            gridViewService.setVisibility(View.VISIBLE);
            selfServiceAdapter.setMenus(entityMenuList);
            selfServiceAdapter.notifyDataSetChanged();
        }
    }

    private void initInformationListData() {
        informationListAdapter = new InformationListAdapter(LayoutInflater.from(context));
        informationListAdapter.setItems(informationLists, 0);
        listViewQuickMsg.setAdapter(informationListAdapter);
        // Only the ID of the returned city is used; when the lookup returns null, cityId keeps its
        // earlier value.
        EntityNewCity entityNewCity = operateCitiesDatabase.findCity(35, "");
        if (entityNewCity != null) {
            cityId = entityNewCity.ID;
        }
    }

    private void loadInformationTop() {
        // The callback receives this fragment so it can set entityInformationTopPic and the top
        // image.
        CmsService.getInstance().getHomeArticles(1, new InformationTopPicCallback(this, context));
    }

    private void loadInformationList() {
        // Filters articles by the cityId resolved in initInformationListData.
        CmsService.getInstance().getArticleList(cityId, 0, 1, new InformationListCallback(this, context));
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
        // Offline resumes only show the retry button; the counselor and search data are reloaded
        // only when online and needRefresh is set.
        if (HardwareStateCheck.isConnectInternet(context)) {
            btnNetworkFail.setVisibility(View.GONE);
            if (needRefresh) {
                needRefresh = false;
                setCounselorInfo();
                loadSearchDetail();
            }
        } else {
            btnNetworkFail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty-data image, the search button or the detail button all lead to the
            // same guide screen, and only when isLoggedIn returns true.
            case R.id.imageNoData:
            case R.id.btnSearch:
            case R.id.btnDetail:
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(context, WebsiteQueryGuideActivity.class));
                }
                break;
            case R.id.buttonReturn:
                scrollViewContent.scrollTo(0, 0);
                break;
            case R.id.relativeCounselor:
                if (LoginHelper.isLoggedIn(context)) {
                    // Passes the static MainActivity.mainActivity reference rather than this
                    // fragment's context.
                    ConversationLauncher.getInstance().openConversation(MainActivity.mainActivity);
                }
                break;
            case R.id.btnNetworkFail://网络异常刷新按钮点击
                if (HardwareStateCheck.isConnectInternet(context)) {
                    btnNetworkFail.setVisibility(View.GONE);
                    //联网成功，重新获取数据
                    initData();
                } else {
                    showShortToast("请检查您的网络");
                }
                break;
            case R.id.relativeCalcSI:
                startActivity(new Intent(context, SICalcSplashActivity.class));
                break;
            case R.id.relativePaySI:
                // Opens PayDesActivity with the fixed pay URL and a page title as extras.
                startActivity(new Intent(context, PayDesActivity.class).putExtra("url", UrlConstants.PAY_SI_URL)
                        .putExtra("title", "缴社保"));
                break;
            case R.id.imageTopPic:
                // Null until the top-article request has filled it; a tap before then does
                // nothing.
                if (entityInformationTopPic != null) {
                    startActivity(new Intent(context, InformationDetailActivity.class).putExtra("url", entityInformationTopPic.url).putExtra("title", "资讯详情")
                            .putExtra("shareTitle", entityInformationTopPic.title).putExtra("shareDesc", entityInformationTopPic.summary)
                            .putExtra("shareLogo", entityInformationTopPic.icon));
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no more messages are posted after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(context, R.color.text_orange));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is the only one sent, by AutoChangeTask.
        switch (msg.what) {
            case 1:
                autoChangeADImage();
                break;
        }
        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * Wraps around: with 3 banners, position 2 goes to 0 and position 0 goes to 1; with no banners
     * nothing changes.
     */
    private void autoChangeADImage() {
        int position = viewPagerEnterpriseService.getCurrentItem();
        if (bannerList != null && bannerList.size() > 0) {
            if (position == bannerList.size() - 1) {
                viewPagerEnterpriseService.setCurrentItem(0);
            } else {
                viewPagerEnterpriseService.setCurrentItem(position + 1);
            }
        }
    }

    private class AutoChangeTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message; the page change happens in
            // handleMessage.
            handler.sendEmptyMessage(1);
        }
    }

    private class BannerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Banner taps do nothing unless isLoggedIn returns true, and also do nothing before
            // any banner pages or menus exist.
            if (!LoginHelper.isLoggedIn(context)) {
                return;
            }
            if (topViewPagerList == null || topViewPagerList.isEmpty()) {
                return;
            }

            if (bannerList == null || bannerList.isEmpty()) {
                return;
            }

            // The current pager position indexes bannerList, relying on pages and menus being in
            // the same order.
            CustomMenuJumper.getInstance().jump(context, bannerList.get(viewPagerEnterpriseService.getCurrentItem()));
        }
    }
}
