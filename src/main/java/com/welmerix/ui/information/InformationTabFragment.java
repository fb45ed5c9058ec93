/*
 * Shows paged CMS article lists for four categories (home, policy, news, activities) plus a top
 * banner image, with pull-down refresh and load-more. Each category keeps its own list in
 * informationListList and its own page number in pageIndexList, both indexed by tabType 0 to 3.
 * loadInformationList asks CmsService for page pageIndexList[tabType] of that category for the
 * city matched to BaseApplication.locationDistrict, passing an InformationListCallback bound to
 * this fragment; the banner is requested separately through InformationTopPicCallback. Switching
 * category recolours the buttons and either reuses that category's cached list or requests its
 * first page. The static needRefresh flag lets other code ask for a full rebuild, which onResume
 * performs by rerunning initData.
 */
package com.welmerix.ui.information;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dxl.utils.utils.GetAndroidScreenSize;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.MListView;
import com.dxl.utils.view.PullToRefreshView;
import com.welmerix.R;
import com.welmerix.data.CityDao;
import com.welmerix.adapter.InformationListAdapter;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragment;
import com.welmerix.entity.EntityInformationList;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.network.CmsService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_information_tab)
/** 资讯列表 */
public class InformationTabFragment extends BaseFragment implements PullToRefreshView.OnFooterLoadListener, PullToRefreshView.OnHeaderRefreshListener {
    public static final String TAG = "资讯页面";
    /**
     * Static so it can be set without a reference to this fragment; onResume clears it and
     * rebuilds, and initData clears it too.
     */
    public static boolean needRefresh = false;//是否需要刷新页面的标记
    @ViewInject(R.id.pullToRefreshLayout)
    PullToRefreshView pullToRefreshLayout;//下拉刷新布局
    @ViewInject(R.id.imageTopPic)
    ImageView imageTopPic;//置顶的图标
    @ViewInject(R.id.listViewQuickMsg)
    MListView listViewQuickMsg;//资讯列表

    @ViewInject(R.id.btnHome)
    Button btnHome;//主页
    @ViewInject(R.id.btnPolicyAndRegulation)
    Button btnPolicyAndRegulation;//政策法规
    @ViewInject(R.id.btnNews)
    Button btnNews;//新闻动态
    @ViewInject(R.id.btnActivity)
    Button btnActivity;//宣传活动

    @ViewInject(R.id.viewDividerTop)
    View viewDividerTop;//分割线
    @ViewInject(R.id.viewHome)
    View viewHome;//主页下面的下划线
    @ViewInject(R.id.viewPolicyAndRegulation)
    View viewPolicyAndRegulation;//政策法规下面的下划线
    @ViewInject(R.id.viewNews)
    View viewNews;//新闻动态下面的下划线
    @ViewInject(R.id.viewActivity)
    View viewActivity;//宣传活动下面的下划线

    int informationPicWidth;//置顶图片的宽度
    int informationPicHeight;//置顶图片的高度

    private int textColor;//灰色字体
    private int textColorGreen;//绿色字体

    EntityInformationList entityInformationTopPic;//置顶的图标
    InformationListAdapter informationListAdapter;//显示资讯List

    /**
     * Copy the adapter shows after a tab switch; setTextColorAndBackground clears it and refills
     * it from the current tab's list in informationListList.
     */
    List<EntityInformationList> informationLists = new ArrayList<>();//当前页面要显示的数据
    /**
     * Exactly four lists, one per tabType value, created in initInformationListData.
     */
    List<List<EntityInformationList>> informationListList = new ArrayList<>();//所有的显示的数据
    /**
     * One-based page number per category, reset to 1 in initInformationListData and for the
     * current tab on pull-down refresh.
     */
    int[] pageIndexList = new int[4];//用于记录四大组当前页码
    /**
     * Copy of pageIndexList[tabType], reassigned before each request.
     */
    int pageIndexDefault = 1;//当前刷新显示的页码

    private CityDao operateCitiesDatabase;//城市数据库的操作
    /**
     * Keeps its previous value, 0 on the first run, when findCity returns null.
     */
    private int cityId;//用于显示的城市编号

    /**
     * 0 home, 1 policy, 2 news, 3 activities; it indexes both informationListList and
     * pageIndexList.
     */
    int tabType = 0;//当前所在的Tab的位置

    protected void initData() {
        subTag = TAG;

        // Cleared here as well because onResume reruns this method when the flag is set.
        needRefresh = false;
        viewDividerTop.requestFocus();
        textColor = ContextCompat.getColor(context, R.color.text_gray2);
        textColorGreen = ContextCompat.getColor(context, R.color.text_color);
        operateCitiesDatabase = new CityDao(context);

        // Banner width is the screen width minus two horizontal margins; height keeps a 740:300
        // ratio with integer division, e.g. a 1020 px width gives 1020*300/740 = 413.
        informationPicWidth = GetAndroidScreenSize.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.ac_hor_margin) * 2;
        informationPicHeight = informationPicWidth * 300 / 740;

        // Order matters: initInformationListData builds the lists, page numbers, cityId and
        // adapter that the two load calls below read.
        initInformationListData();//初始化资讯列表
        loadInformationTop();//加载资讯页的置顶图片
        loadInformationList();//加载资讯列表
    }

    protected void initListener() {
        imageTopPic.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnPolicyAndRegulation.setOnClickListener(this);
        btnNews.setOnClickListener(this);
        btnActivity.setOnClickListener(this);
        listViewQuickMsg.setOnItemClickListener(new InformationItemClickListener(this));
    }

    /**
     * 点击事件处理
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageTopPic: {//置顶图标
                // Taps before entityInformationTopPic is set are ignored.
                if (entityInformationTopPic != null) {
                    // Extras match what InformationDetailActivity reads; that screen closes itself
                    // if the article url is empty.
                    startActivity(new Intent(context, InformationDetailActivity.class)
                            .putExtra("url", entityInformationTopPic.url)
                            .putExtra("title", "资讯详情")
                            .putExtra("shareTitle", entityInformationTopPic.title)
                            .putExtra("shareDesc", entityInformationTopPic.summary)
                            .putExtra("shareLogo", entityInformationTopPic.icon));
                }
                break;
            }
            case R.id.btnHome: {//主页
                // Each category button only sets tabType and leaves recolouring and data loading
                // to setTextColorAndBackground.
                tabType = 0;
                setTextColorAndBackground(tabType);
                break;
            }
            case R.id.btnPolicyAndRegulation: {//政策法规
                tabType = 1;
                setTextColorAndBackground(tabType);
                break;
            }
            case R.id.btnNews: {//新闻动态
                tabType = 2;
                setTextColorAndBackground(tabType);
                break;
            }
            case R.id.btnActivity: {//宣传活动
                tabType = 3;
                setTextColorAndBackground(tabType);
                break;
            }
        }
    }

    /**
     * 初始化资讯列表数据
     */
    private void initInformationListData() {
        // A new adapter is created on every initData run, including rebuilds triggered by
        // needRefresh.
        informationListAdapter = new InformationListAdapter(LayoutInflater.from(context));
        //初始化空列表
        informationListList.clear();
        // Four lists to match the four pageIndexList slots and tabType values 0 to 3; any other
        // index makes get throw.
        informationListList.add(new ArrayList<EntityInformationList>());
        informationListList.add(new ArrayList<EntityInformationList>());
        informationListList.add(new ArrayList<EntityInformationList>());
        informationListList.add(new ArrayList<EntityInformationList>());
        //初始化页码为1
        pageIndexList[0] = pageIndexList[1] = pageIndexList[2] = pageIndexList[3] = 1;
        //城市编号
        EntityNewCity entityCity = operateCitiesDatabase.findCity(0, BaseApplication.locationDistrict);
        if (entityCity != null) {
            cityId = entityCity.ID;
        }
        //将列表添加到适配器
        informationListAdapter.setItems(informationListList.get(0), 0);
        listViewQuickMsg.setAdapter(informationListAdapter);
        //设置刷新监听
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterLoadListener(this);
    }

    /**
     * 加载资讯列表
     */
    private void loadInformationList() {
        // Requests the current category at its stored page, with cityId as looked up in
        // initInformationListData.
        pageIndexDefault = pageIndexList[tabType];
        CmsService.getInstance().getArticleList(cityId, tabType, pageIndexDefault, new InformationListCallback(this, context));
    }

    /**
     * 加载置顶图标
     */
    private void loadInformationTop() {
        CmsService.getInstance().getHomeArticles(1, new InformationTopPicCallback(this, context));
    }

    /**
     * 设置字体颜色和字体下面的下划线
     *
     * @param type 0:主页 1:政策法规 2:新闻动态 3:宣传活动
     */
    private void setTextColorAndBackground(final int type) {
        // The visible list is refreshed before the tab's data is swapped in below.
        informationListAdapter.notifyDataSetChanged();
        switch (type) {
            case 0: {
                btnHome.setTextColor(textColorGreen);
                viewHome.setVisibility(View.VISIBLE);
                btnPolicyAndRegulation.setTextColor(textColor);
                viewPolicyAndRegulation.setVisibility(View.GONE);
                btnNews.setTextColor(textColor);
                viewNews.setVisibility(View.GONE);
                btnActivity.setTextColor(textColor);
                viewActivity.setVisibility(View.GONE);
                imageTopPic.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                btnPolicyAndRegulation.setTextColor(textColorGreen);
                viewPolicyAndRegulation.setVisibility(View.VISIBLE);
                btnNews.setTextColor(textColor);
                viewNews.setVisibility(View.GONE);
                btnHome.setTextColor(textColor);
                viewHome.setVisibility(View.GONE);
                btnActivity.setTextColor(textColor);
                viewActivity.setVisibility(View.GONE);
                // The banner image is visible only on the home tab; the other three cases hide it.
                imageTopPic.setVisibility(View.GONE);
                break;
            }
            case 2: {
                btnNews.setTextColor(textColorGreen);
                viewNews.setVisibility(View.VISIBLE);
                btnHome.setTextColor(textColor);
                viewHome.setVisibility(View.GONE);
                btnPolicyAndRegulation.setTextColor(textColor);
                viewPolicyAndRegulation.setVisibility(View.GONE);
                btnActivity.setTextColor(textColor);
                viewActivity.setVisibility(View.GONE);
                imageTopPic.setVisibility(View.GONE);
                break;
            }
            case 3: {
                btnActivity.setTextColor(textColorGreen);
                viewActivity.setVisibility(View.VISIBLE);
                btnNews.setTextColor(textColor);
                viewNews.setVisibility(View.GONE);
                btnHome.setTextColor(textColor);
                viewHome.setVisibility(View.GONE);
                btnPolicyAndRegulation.setTextColor(textColor);
                viewPolicyAndRegulation.setVisibility(View.GONE);
                imageTopPic.setVisibility(View.GONE);
                break;
            }
        }
        //重新设置ListView数据
        try {
            // A tab still on page 1 with an empty cache triggers a request, e.g. a first switch to
            // news requests page 1 of category 2; returning to home with 10 cached items copies
            // those 10 into informationLists and rebinds the adapter without a request.
            pageIndexDefault = pageIndexList[tabType];
            informationLists.clear();
            if (pageIndexDefault == 1 && ListUtils.isEmpty(informationListList.get(tabType))) {
                loadInformationList();
            } else {
                informationLists.addAll(informationListList.get(tabType));
                informationListAdapter.setItems(informationLists, tabType);
                informationListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while rebinding is only logged; the tab colours have already changed.
            MLog.e("InformationTabFragment", "setTextColorAndBackground" + e.toString());
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onFooterLoad(PullToRefreshView view) {
        // Load-more requests pageIndexList[tabType] as it stands; this method does not advance the
        // page number itself.
        pageIndexDefault = pageIndexList[tabType];
        loadInformationList();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The header is marked complete before the new data arrives; then only the current tab's
        // page is reset to 1 before reloading.
        pullToRefreshLayout.onHeaderRefreshComplete();
        pageIndexList[tabType] = 1;
        loadInformationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume; after a normal initData run the flag is already false, so no
        // rebuild happens.
        if (needRefresh) {
            needRefresh = false;
            initData();
        }
    }
}
