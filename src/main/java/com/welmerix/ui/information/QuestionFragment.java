/*
 * Shows a question list split by question type, with two pickers kept in step: a horizontal tab
 * strip and a grid that drops down from relativeMore. initData resolves a city id, builds the list
 * adapter and requests the types. QuestionTypeListCallback then fills entityQuestionTypeLists, the
 * per-type caches in questionListList and the per-type paging values in pageIndexList, and loads
 * the first type. A tap on a tab or a grid cell goes through switchType, which either shows the
 * type's cached items or loads page 1. questionTab is a 1-based position, so every lookup
 * subtracts one.
 */
package com.welmerix.ui.information;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.view.MListView;
import com.dxl.utils.view.PullToRefreshView;
import com.welmerix.R;
import com.welmerix.adapter.QuestionAdapter;
import com.welmerix.adapter.QuestionTabAdapter;
import com.welmerix.adapter.QuestionTypeAdapter;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragment;
import com.welmerix.data.CityDao;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.entity.EntityQuestionList;
import com.welmerix.entity.EntityQuestionTypeList;
import com.welmerix.network.CmsService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 常见问题
 */
@ContentView(R.layout.activity_question)
public class QuestionFragment extends BaseFragment implements PullToRefreshView.OnFooterLoadListener,
  PullToRefreshView.OnHeaderRefreshListener {
  public static final String TAG = "QuestionFragment";
  /**
   * When true, the next onResume clears it and reruns initData; because it is static, every
   * instance shares it.
   */
  public static boolean needRefresh = false;

  int questionTab;
  /**
   * Page to request on the next loadQuestionList; QuestionListCallback copies it when it is built.
   */
  int questionDefaultPageIndex = 1;

  ArrayList<EntityQuestionList> questionLists;

  QuestionAdapter questionListAdapter;

  QuestionTabAdapter questionTabRecyclerAdapter;

  List<EntityQuestionTypeList> entityQuestionTypeLists;
  QuestionTypeAdapter questionTypeAdapter;

  int[] pageIndexList;
  /**
   * 按问题类型存放的问题列表
   */
  List<List<EntityQuestionList>> questionListList;

  LinearLayoutManager linearLayoutManager;

  @ViewInject(R.id.pullToRefreshView)
  PullToRefreshView pullToRefreshView;

  @ViewInject(R.id.listQuestion)
  MListView listQuestion;


  @ViewInject(R.id.relativeMore)
  RelativeLayout relativeMore;

  @ViewInject(R.id.recyclerViewQuestionTab)
  RecyclerView recyclerViewQuestionTab;

  @ViewInject(R.id.viewView)
  View viewView;

  @ViewInject(R.id.relativeType)
  RelativeLayout relativeType;

  @ViewInject(R.id.gridType)
  GridView gridType;


  /**
   * Stays 0 when no city matches BaseApplication.locationDistrict; it is sent with every question
   * request.
   */
  private int defaultCityID = 0;


  @Override
  protected void initData() {
    subTag = TAG;
    needRefresh = false;

    EntityNewCity entityNewCity = new CityDao(context).findCity(0, BaseApplication.locationDistrict);
    if (entityNewCity != null) {
      defaultCityID = entityNewCity.ID;
    }

    questionLists = new ArrayList<>();

    questionListAdapter = new QuestionAdapter(listQuestion, questionLists, R.layout.list_item_question_list);
    listQuestion.setAdapter(questionListAdapter);

    pullToRefreshView.setOnHeaderRefreshListener(this);
    pullToRefreshView.setOnFooterLoadListener(this);

    // On the first call entityQuestionTypeLists has not been filled yet; the grid receives the
    // type list later, through refresh in QuestionTypeListCallback.
    questionTypeAdapter = new QuestionTypeAdapter(gridType, entityQuestionTypeLists, R.layout.grid_item_pay_type);
    gridType.setAdapter(questionTypeAdapter);
    loadQuestionTabList();
  }

  @Override
  protected void initListener() {
    viewView.setOnClickListener(this);
    relativeMore.setOnClickListener(this);
    listQuestion.setOnItemClickListener(new QuestionItemClickListener(this));
    recyclerViewQuestionTab.addOnItemTouchListener(new QuestionTabTouchListener(this, recyclerViewQuestionTab));
    gridType.setOnItemClickListener(new QuestionTypeItemClickListener(this));
  }

  /**
   * Hides the type grid, selects the tab and scrolls the strip to it. It then shifts the strip by
   * half the gap between the left edges of two visible children.
   */
  final void switchType(int position) {
    relativeType.setVisibility(View.GONE);

    questionTabRefreshAdapter(position);
    recyclerViewQuestionTab.smoothScrollToPosition(position);

    int left = linearLayoutManager.findFirstVisibleItemPosition();
    int right = linearLayoutManager.findLastVisibleItemPosition();
    View leftView = recyclerViewQuestionTab.getChildAt(position - left);
    View rightView = recyclerViewQuestionTab.getChildAt(right - position);
    if (leftView != null && rightView != null) {
      int leftX = leftView.getLeft();
      int rightX = rightView.getLeft();
      int offset = leftX - rightX;
      recyclerViewQuestionTab.scrollBy(offset / 2, 0);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.relativeMore:
      if (relativeType.getVisibility() == View.VISIBLE) {
        relativeType.setVisibility(View.GONE);
      } else {
        relativeType.setVisibility(View.VISIBLE);
      }
      break;
    case R.id.viewView:
      relativeType.setVisibility(View.GONE);
      break;
    }
  }

  private void loadQuestionTabList() {
    CmsService.getInstance().getLabelList(new QuestionTypeListCallback(this, context));
  }


  private void questionTabRefreshAdapter(int position) {
    // Unmarks the old tab (questionTab is 1-based) and marks the new one, then redraws both rows.
    entityQuestionTypeLists.get(questionTab - 1).isShow = false;

    entityQuestionTypeLists.get(position).isShow = true;
    questionTabRecyclerAdapter.notifyItemChanged(questionTab - 1);
    questionTabRecyclerAdapter.notifyItemChanged(position);

    questionTab = position + 1;


    // A type still at page 1 with an empty cache has never loaded, so it is fetched; any other
    // type shows its cached items without a request.
    questionDefaultPageIndex = pageIndexList[position];
    questionLists.clear();
    if (questionDefaultPageIndex == 1 && ListUtils.isEmpty(questionListList.get(position))) {
      loadQuestionList();
    } else {
      questionLists.addAll(questionListList.get(position));
      questionListAdapter.refresh(questionLists);
    }
  }


  final void loadQuestionList() {
    EntityQuestionTypeList entityQuestionTypeList = entityQuestionTypeLists.get(questionTab - 1);
    // Call this only after questionTab and questionDefaultPageIndex are set, because the callback
    // copies both when it is built.
    CmsService.getInstance().getQuestionList(entityQuestionTypeList.id, defaultCityID, questionDefaultPageIndex, new QuestionListCallback(this, context));
  }


  @Override
  public void onFooterLoad(PullToRefreshView view) {
    // pageIndexList is null until the type list has loaded, so there is nothing to page yet and
    // the spinners are just stopped.
    if (pageIndexList != null) {
      questionDefaultPageIndex = pageIndexList[questionTab - 1];
      loadQuestionList();
    } else {
      pullToRefreshView.onFooterLoadComplete();
      pullToRefreshView.onHeaderRefreshComplete();
    }
  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    // Pulling down does not reload; it only ends the refresh animation.
    pullToRefreshView.onHeaderRefreshComplete();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reruns initData, which rebuilds the list and its adapter and requests the types again.
    if (needRefresh) {
      needRefresh = false;
      this.initData();
    }


  }
}
