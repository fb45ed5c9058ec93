/*
 * Lists the message records of the chat whose id arrives in the chatId extra. initData builds the
 * adapter over messages and calls loadChatMessages. That method fetches through ChatApi and sends
 * the outcome to ChatMessageLoadCallback, ErrorPrintConsumer and ChatMsgFetchLogRunnable.
 * showNoData and showList switch between the empty view and the list, and both refresh the adapter
 * with messages, so the adapter must already exist when they run.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.dxl.utils.view.MListView;
import com.github.welveria.promise.Promise;
import com.welmerix.R;
import com.welmerix.adapter.CommunicationRecordAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.chat.ChatApi;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 *相关文件页面
 */
public class RelatedDocumentsActivity extends BaseActivity {
    @ViewInject(R.id.listViewRelatedDocuments)
    public MListView            listView;//列表
    @ViewInject(R.id.relativeNoData)
    public RelativeLayout       noDataView;//没有数据视图
    private Intent intent;
    private CommunicationRecordAdapter   adapter;
    private String orderId;
    private String chatId;
    /**
     * Shared with the adapter; showNoData and showList both refresh it from this list.
     */
    List<ChatMessage> messages = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = this.getIntent();
        setContentView(R.layout.activity_related_documents);
        subTag = "相关文件页面";
        init();
    }

    @Override
    protected void initData() {
        orderId = intent.getStringExtra("orderId");
        chatId = intent.getStringExtra("chatId");
        // Only chatId is required here; orderId is read but not checked. Without it the setup
        // and fetch below are skipped.
        if (TextUtils.isEmpty(chatId)){
            DialogUtils.showShortToast(context, "数据加载有误,请稍后重试");
            finish();//关闭页面
            return;
        }
        adapter = new CommunicationRecordAdapter(listView, messages, R.layout.list_item_related_documents);
        listView.setAdapter(adapter);
        loadChatMessages();//加载相关文件
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new RelatedDocumentItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:// 返回
                finish();
                break;
        }
    }

    /**
     * 加载相关文件
     */
    public Promise loadChatMessages() {
        Log.i("fetchChatMsgs", "获取消息列表开始");
        // The promise is returned so callers can attach further handlers.
        Promise promise = ChatApi.fetchChatMessages(chatId, null, null, 1000, true);
        // The callback executor is set before the handlers are attached, so the fulfilment,
        // rejection and completion handlers all run on the executor from MainExecutor.
        return promise.setCallbackExecutor(com.github.welveria.mainthread.MainExecutor.getExecutor()).onFulfilled(new ChatMessageLoadCallback(this)).onRejected(new ErrorPrintConsumer(this)).onComplete(new ChatMsgFetchLogRunnable(this));
    }

    //列表为空
    final void showNoData(){
        noDataView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        adapter.refresh(messages);
    }

    //显示列表
    final void showList(){
        noDataView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.refresh(messages);
    }
}
