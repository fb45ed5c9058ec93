/*
 * Fragment listing general orders, each linked to its chat session when one is known.
 * loadOrderList requests page pageIndex through OrderApi.getOrderList, and OrderListCallback later
 * calls successData or failureData, which read dtoGeneralOrderList. getChatMsgList matches each
 * order's chatId against BaseApplication.chatSessions. The fragment registers with EventBus in
 * initData and unregisters in onDestroy; an updateChatList event runs RefreshChatListTask on the
 * UI thread. A static needRefresh flag reloads page 1 on resume.
 */
package com.welmerix.ui.generalorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.view.MListView;
import com.dxl.utils.view.PullToRefreshView;
import com.github.welveria.xchat.model.ChatSession;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragment;
import com.welmerix.constants.ConstantsState;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.network.OrderApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通用订单的列表的fragment
 * */
@ContentView(R.layout.fragment_order_list)
public class OrderListFragment extends BaseFragment implements  PullToRefreshView.OnFooterLoadListener,
        PullToRefreshView.OnHeaderRefreshListener{

    public final static String TAG="通用订单咨询页面";

    @ViewInject(R.id.listChat)
    private MListView listChat;
    @ViewInject(R.id.pullToRefreshView)
    private PullToRefreshView pullToRefreshView;// 下拉刷新,上拉加载
    @ViewInject(R.id.relativeNoData)
    public RelativeLayout relativeNoData;// 没有数据

    private int pageIndex=1;
    /**
     * Static and shared; onResume clears it and reloads page 1 once.
     */
    public static boolean needRefresh=false;

    DtoGeneralOrderList dtoGeneralOrderList;

    GeneralOrderListAdapter generalOrderChatListAdapter;

    List<EntityGeneralOrderList> entityGeneralOrderList =new ArrayList<EntityGeneralOrderList>();
    @Override
    protected void initData() {
        subTag=TAG;
        // Paired with the unregister in onDestroy; without it the fragment would get no
        // updateChatList events.
        EventBus.getDefault().register(this);

        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterLoadListener(this);
        generalOrderChatListAdapter=new GeneralOrderListAdapter(listChat, entityGeneralOrderList, R.layout.list_item_general_order_chat);
        listChat.setAdapter(generalOrderChatListAdapter);
        loadOrderList();
    }

    @Override
    protected void initListener() {
        listChat.setOnItemClickListener(new OrderListItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * 加载订单列表
     * */
    private void loadOrderList(){
        // Only pageIndex varies between calls; "0" and 1 are fixed.
        OrderApi.getInstance().getOrderList("0",1,pageIndex,new OrderListCallback(this,context));
    }

    final void successData(){
        relativeNoData.setVisibility(View.GONE);
        // Both the header and the footer are closed because the same success path serves pull-down
        // and load-more requests.
        pullToRefreshView.onFooterLoadComplete();
        pullToRefreshView.onHeaderRefreshComplete();
        if(pageIndex==1){
            entityGeneralOrderList.clear();
        }
        List<EntityGeneralOrderList> temp= dtoGeneralOrderList.itemList;
        // Chat sessions are attached only to the new page's items before they are appended.
        entityGeneralOrderList.addAll(getChatMsgList(temp));
        generalOrderChatListAdapter.refresh(entityGeneralOrderList);
    }

    /**
     * 获得会话消息的列表
     * @param entityGeneralOrderLists 订单列表
     * */
    public  List<EntityGeneralOrderList> getChatMsgList(List<EntityGeneralOrderList> entityGeneralOrderLists){
       // A null or empty page, or no known sessions, returns the list untouched.
       if(!ListUtils.isEmpty(entityGeneralOrderLists)){
           List<ChatSession> chatSessions=BaseApplication.chatSessions;
           if(!ListUtils.isEmpty(chatSessions)){
               for (int i = 0; i <entityGeneralOrderLists.size() ; i++) {
                   EntityGeneralOrderList item=entityGeneralOrderLists.get(i);
                   // There is no break, so if several sessions share a chatId the last match is
                   // the one kept on the item.
                   for (ChatSession temp:chatSessions){
                       if(TextUtils.equals(temp.chatId,item.chatId)){
                           item.userChat=temp;
                           entityGeneralOrderLists.set(i,item);
                       }
                   }
               }
           }
       }
        return entityGeneralOrderLists;
    }

    final void failureData(){
        pullToRefreshView.onFooterLoadComplete();
        pullToRefreshView.onHeaderRefreshComplete();
        if(pageIndex==1){
            relativeNoData.setVisibility(View.VISIBLE);
            entityGeneralOrderList.clear();
        }else{
            // Steps back so the next footer pull asks for the failed page again, e.g. 4 fails and
            // pageIndex returns to 3.
            pageIndex=pageIndex-1;
        }
        generalOrderChatListAdapter.refresh(entityGeneralOrderList);
    }

    @Override
    public void onFooterLoad(PullToRefreshView view) {
        // Before any successful response the dto is null, so no request is sent. Example:
        // totalCount "30" with 20 items shown goes on to page 3 of 10-item pages.
        if(dtoGeneralOrderList!=null&&
                entityGeneralOrderList.size()<Integer.parseInt(dtoGeneralOrderList.totalCount)){
            pageIndex=pageIndex+1;
            loadOrderList();
        }else {
            // Both indicators close so a pull with nothing to load does not leave a spinner.
            pullToRefreshView.onFooterLoadComplete();
            pullToRefreshView.onHeaderRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex=1;
        loadOrderList();
    }


    /**
     * 刷新对话列表
     * */
    @Subscribe
    public void onEventMainThread(ConstantsState.EventBusMsgWhatEnum msgWhat) {
        switch (msgWhat){
            case updateChatList:
                // The task gets this fragment and is posted to the activity's UI thread.
                getActivity().runOnUiThread(new RefreshChatListTask(this));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so a fragment that never registered can still be destroyed without calling
        // unregister.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to page 1 so the reload replaces the list rather than appending to it.
        if(needRefresh){
            needRefresh=false;
            pageIndex=1;
            loadOrderList();
        }
    }
}
