/*
 * Runs a counselor chat screen with two tabs: the conversation and an order list fragment. It
 * sends typed text through ChatApi, and lets the user pick or shoot a picture or choose a file,
 * previews it, then hands the path to the presenter. It also records voice while a button is held,
 * with mHandler acting as a state machine driven by mStatus and timed messages. Views must be
 * injected before initData runs, because initData wires the list adapter and starts the
 * presenter's first loads. Incoming chat messages arrive as EventBus events and are added to the
 * list on the UI thread.
 */
package com.welmerix.ui.counselor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.photoview.PhotoView;
import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.GetFileFromMobileUtils;
import com.dxl.utils.utils.IntentUtils;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.StringUtils;
import com.dxl.utils.view.AutoListView;
import com.github.welveria.convert.Value;
import com.github.welveria.promise.worker.PromiseWorker;
import com.github.welveria.xchat.content.TextContent;
import com.github.welveria.xchat.model.ChatSession;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.google.gson.Gson;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragmentActivity;
import com.welmerix.cache.MessageCountCache;
import com.welmerix.cache.RYTokenCache;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.constants.StoragePaths;
import com.welmerix.dto.DtoRYToken;
import com.welmerix.entity.EntityMessageContent;
import com.welmerix.entity.EntityMessageCount;
import com.welmerix.e.MessageListener;
import com.welmerix.e.MessageObserverManager;
import com.welmerix.ui.generalorder.FileTypeHelper;
import com.welmerix.ui.generalorder.OrderListFragment;
import com.welmerix.util.ClipboardUtils;
import com.welmerix.util.DialogUtils;

import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Serves as the Handler.Callback for mHandler, routes clicks by view id, reloads history on the
 * list's pull-to-refresh, and refreshes the unread badge through the MessageListener callback.
 */
public class ConversationActivity extends BaseFragmentActivity implements Handler.Callback,
        View.OnClickListener, AutoListView.OnRefreshListener, MessageListener {
    /**
     * Presenter created in initData; onClick reads its phone, email, qq and weiXin fields, and the
     * recording, sending and loading work goes through it.
     */
    ConversationVoicePresenter uiEntityConversation;
    public static final String TAG = "会话界面";

    @ViewInject(R.id.editMessage)
    public EditText editMessage;
    @ViewInject(R.id.imageShowToHide)
    public ImageView imageShowToHide;
    @ViewInject(R.id.listViewMessage)
    public AutoListView listViewMessage;
    @ViewInject(R.id.buttonVoice)
    public ImageView buttonVoice;
    @ViewInject(R.id.buttonChangeToEdit)
    public ImageView buttonChangeToEdit;
    @ViewInject(R.id.buttonPressAndSay)
    public Button buttonPressAndSay;
    @ViewInject(R.id.buttonMore)
    public ImageView buttonMore;
    @ViewInject(R.id.btnSend)
    public Button btnSend;
    @ViewInject(R.id.relativeBigPic)
    public RelativeLayout relativeBigPic;
    @ViewInject(R.id.imageBigPic)
    public PhotoView imageBigPic;
    @ViewInject(R.id.relativeMore)
    public RelativeLayout relativeMore;
    @ViewInject(R.id.relativeCounselor)
    public RelativeLayout relativeCounselor;
    @ViewInject(R.id.counselor_content)
    public FrameLayout frameLayout;
    @ViewInject(R.id.textCounselor)
    public TextView textCounselor;
    @ViewInject(R.id.textQuestion)
    public TextView textQuestion;
    @ViewInject(R.id.imageMessagePrompt)
    public TextView imageMessagePrompt;
    @ViewInject(R.id.textCounselorName)
    public TextView textCounselorName;
    @ViewInject(R.id.relativeCounselorNameInfo)
    public RelativeLayout relativeCounselorNameInfo;
    @ViewInject(R.id.relativeOtherFile)
    public RelativeLayout relativeOtherFile;
    @ViewInject(R.id.textFileName)
    public TextView textFileName;
    @ViewInject(R.id.textFileSize)
    public TextView textFileSize;
    @ViewInject(R.id.imageType)
    public ImageView imageType;
    @ViewInject(R.id.checkBoxUseFull)
    public CheckBox checkBoxUseFull;
    @ViewInject(R.id.rcChat_popup)
    public LinearLayout rcChat_popup;
    @ViewInject(R.id.imageViewRecord)
    public ImageView imageViewRecord;
    @ViewInject(R.id.textCountdown)
    public TextView textCountdown;
    @ViewInject(R.id.textDescribe)
    public TextView textDescribe;
    @ViewInject(R.id.imageProgress)
    public ImageView imageProgress;

    /**
     * Set in onCreate before initView runs, because initView and every toast and dialog use it as
     * the Context.
     */
    ConversationActivity conversationActivity;
    public Gson gson;
    public EntityMessageContent entityMessageContent;

    /**
     * Each code serves both as a startActivityForResult request code and as a permission request
     * code, so the values must stay distinct. Otherwise the switches in onActivityResult and
     * onRequestPermissionsResult would mix up picker results.
     */
    public static final int REQUEST_CODE_UPDATE_AVATAR_FROM_LIB = 19;
    public static final int REQUEST_CODE_UPDATE_AVATAR_FROM_CAMERA = 22;
    public static final int REQUEST_CODE_UPDATE_FILE_FROM_LIB = 21;
    public static final int REQUEST_CODE_RECODE_AUDIO = 25;
    public static final int REQUEST_CODE_DOWNLOAD_IMAGE = 33;

    /**
     * Static, so its value is shared by every instance; onResume clears it and, when it was set,
     * switches back to the counselor tab.
     */
    public static boolean needRefresh = false;
    public PromiseWorker loadChatMsgWorker;
    public GetFileFromMobileUtils getFileFromMobileUtils;
    public MessageListAdapter historyMessageAdapter;
    public ImageView imageReceive;
    public ImageView imageSend;
    /**
     * Path of the last picked picture or file; onActivityResult writes it, the preview panels
     * display it and the btnSendPic click sends it.
     */
    public String bigPicPath;
    /**
     * Built on the main looper with this activity as callback, so every what-code in handleMessage
     * runs on the UI thread.
     */
    public Handler mHandler;
    public AudioManager mAudioManager;
    /**
     * Created with the activity; onPause stops playback, and onDestroy stops it and releases it,
     * so it must not be used after onDestroy.
     */
    public MediaPlayer mMediaPlayer = new MediaPlayer();
    public int mMaxDuration = 60; // 最大录音时长（秒）
    /**
     * onTouchEvent sets 7 on a release under one second; handleMessage sets 4 on press, 2 on an
     * upward swipe and 6 when the finger moves back.
     */
    public int mStatus = 0; // 录音状态 0：默认 2：上滑取消（已触发） 4：录音中 6：录音中未触发取消 7：时间太短
    public AnimationDrawable animation;
    public int counselorType;
    public String objectName;
    public String targetId;
    public String userId;
    public rx.Subscription msgNotifySub;
    /**
     * leftID is handed to fetchChatMsgs on pull-to-refresh, and maxMsgID is the id setMsgStatus
     * marks as read; both stay null until assigned.
     */
    public Long leftID = null;
    public Long rightID = null;
    public Long maxMsgID = null;
    public String user = "";
    public String chatID = "";
    public ConstantTokenType tokenType = ConstantTokenType.PERSONAL_TOKEN;
    public long timeLimit;
    private Timer timer;
    private Long maxMsgIDBefore = null;

    private DtoRYToken dtoRYToken;
    private MessageObserverManager chatMessageObserverManager;
    private boolean isSendFile;
    private OrderListFragment orderListFragment;
    private int defaultTab;
    private boolean needAnimation;
    private Intent intent;

    private int textColor;
    private int hintColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        tokenType = ConstantTokenType.PERSONAL_TOKEN;
        setContentView(R.layout.activity_conversation);
        conversationActivity = ConversationActivity.this;

        // Fills every @ViewInject field; it must run before initView and initData, which touch
        // those views.
        x.view().inject(this); // 记得绑定注解
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // textColor marks the selected tab label and hintColor the unselected one;
        // initQuestionFragment relies on both being loaded first.
        textColor = ContextCompat.getColor(conversationActivity, R.color.text_color);
        hintColor = ContextCompat.getColor(conversationActivity, R.color.text_hint_color_deep);
    }
    protected void initData() {
        needRefresh = false;
        chatID = intent.getStringExtra("chatId");
        user = intent.getStringExtra("user");
        defaultTab = intent.getIntExtra("defaultTab", 0);
        needAnimation = intent.getBooleanExtra("needAnimation", false);
        // Both chatId and user extras are required; when either is missing the screen closes
        // before any registration, which is why onDestroy checks each registration first.
        if (TextUtils.isEmpty(chatID) || TextUtils.isEmpty(user)) {
            DialogUtils.showShortToast(conversationActivity, "数据异常,请稍后重试");
            finish();
            return;
        }

        // May be null; initMsg skips the group unread subtraction in that case.
        dtoRYToken = RYTokenCache.getInstance().queryToken();
        EventBus.getDefault().register(this); //注册eventBus
        chatMessageObserverManager = MessageObserverManager.getInstance();
        chatMessageObserverManager.addObserver(this);
        // Records the open chat globally; onDestroy resets it to an empty string.
        BaseApplication.sessionId = chatID;

        initQuestionFragment();

        uiEntityConversation = new ConversationVoicePresenter(this);
        gson = new Gson();
        timeLimit = BaseApplication.sessionTimeout;
        mHandler = new Handler(getMainLooper(), this);

        historyMessageAdapter = new MessageListAdapter(this);
        // counselorType is passed to the adapter to choose its display mode.
        historyMessageAdapter.setMode(counselorType);
        listViewMessage.setOnRefreshListener(this);
        listViewMessage.setLoadEnable(false);
        listViewMessage.setAdapter(historyMessageAdapter);
        uiEntityConversation.loadCounselorInfo();
        getFileFromMobileUtils = new GetFileFromMobileUtils(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Converts 70dp to pixels, e.g. density 3.0 gives 210px, the upward swipe needed to reach
        // the cancel state.
        mOffsetLimit = 70 * getResources().getDisplayMetrics().density;
        uiEntityConversation.loadRecentMessages();
    }

    protected void initListener() {
        buttonPressAndSay.setOnTouchListener(new ConversationTouchListener(this));
        buttonPressAndSay.setOnTouchListener(new PressAndSayTouchListener(this));

        editMessage.addTextChangedListener(new InputTextWatcher(this));
        listViewMessage.setOnItemClickListener(new HistoryItemClickListener(this));
        listViewMessage.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the root area closes the attachment panel if it is open.
            case R.id.relativeRoot:
                if (relativeMore.getVisibility() == View.VISIBLE) {
                    relativeMore.setVisibility(View.GONE);
                }
                break;
            case R.id.buttonReturn:
                onBackPressed();
                break;
            // Switches to the counselor tab: frameLayout is hidden and the label colors are
            // swapped in hideQuestionFragment.
            case R.id.textCounselor:
                relativeCounselor.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                hideQuestionFragment();
                break;
            case R.id.textQuestion:
                relativeCounselor.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                showQuestionFragment();
                break;
            case R.id.imageCounselorMobile:
                try {
                    // Nothing happens when the presenter has no phone number; a failure to start
                    // the dial activity is only logged.
                    if (!TextUtils.isEmpty(uiEntityConversation.phone)) {
                        Intent intent = IntentUtils.getDialIntent(uiEntityConversation.phone);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    MLog.e("ConversationActivity", "onClick" +e.toString());
                }
                break;
            case R.id.imageCounselorEmail:
                // The mail app is opened only for a non-empty address that passes
                // StringUtils.isEmail.
                if (!TextUtils.isEmpty(uiEntityConversation.email) && StringUtils.isEmail(uiEntityConversation.email)) {
                    try {
                        Intent intent = IntentUtils.getEmailIntent(uiEntityConversation.email);
                        startActivity(intent);
                    } catch (Exception e) {
                        // When no activity can handle the email intent, the service email from
                        // preferences, not the counselor's, is copied and explained in a dialog.
                        ClipboardUtils.copyText(conversationActivity, BaseApplication.preferences.getServiceEmail());
                        DialogUtils.showMessageDialog(conversationActivity, "您的手机未安装邮箱客户端",
                                "已为您复制乐乐助手客服邮箱(" + BaseApplication.preferences.getServiceEmail() + ")\n您可以发送您的提问到乐乐客服邮箱邮箱",
                                "确定", null, new CloseClickListener(this), null);
                    }
                }
                break;
            case R.id.imageCounselorQQ:
                try {
                    if (!TextUtils.isEmpty(uiEntityConversation.qq)) {
                        Intent intent = IntentUtils.getQQIntent(uiEntityConversation.qq);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // As with email, a failed QQ launch falls back to copying the service QQ
                    // number from preferences.
                    ClipboardUtils.copyText(conversationActivity, BaseApplication.preferences.getServiceQQ());
                    DialogUtils.showMessageDialog(conversationActivity, "您的手机未安装QQ客户端",
                            "已为您复制乐乐助手客服QQ(" + BaseApplication.preferences.getServiceQQ() + ")\n您可以通过QQ“加好友”功能向乐乐客服提问",
                            "确定", null, new CancelClickListener(this), null);
                }
                break;
            case R.id.imageCounselorWeixin:
                try {
                    // Copies the presenter's weiXin id and shows a dialog whose confirm button
                    // runs WechatShareClickListener.
                    ClipboardUtils.copyText(conversationActivity, uiEntityConversation.weiXin);
                    DialogUtils.showMessageDialog(conversationActivity, "微信公众账号", "已为您复制乐乐助手公众账号(" +
                            uiEntityConversation.weiXin + ")\n您可以通过微信“添加朋友”功能关注乐乐助手公众账号\n这样您就可以向乐乐提问啦", "立即咨询","以后再说" , new WechatShareClickListener(this), null);
                } catch (Exception e) {
                    MLog.e("ConversationActivity", "onClick" + e.toString());
                }
                break;
            case R.id.imageShowToHide:
                // Toggles the counselor info block and flips the arrow icon to match its new
                // state.
                if (relativeCounselorNameInfo.getVisibility() == View.VISIBLE) {
                    relativeCounselorNameInfo.setVisibility(View.GONE);
                    imageShowToHide.setImageResource(R.drawable.line_bottom);
                } else {
                    relativeCounselorNameInfo.setVisibility(View.VISIBLE);
                    imageShowToHide.setImageResource(R.drawable.line_top);
                }
                break;
            case R.id.buttonVoice:
                // Swaps the text input for the hold-to-talk button; buttonChangeToEdit reverses
                // it.
                buttonVoice.setVisibility(View.GONE);
                editMessage.setVisibility(View.GONE);
                buttonChangeToEdit.setVisibility(View.VISIBLE);
                buttonPressAndSay.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonChangeToEdit:
                buttonVoice.setVisibility(View.VISIBLE);
                editMessage.setVisibility(View.VISIBLE);
                buttonChangeToEdit.setVisibility(View.GONE);
                buttonPressAndSay.setVisibility(View.GONE);
                break;
            case R.id.buttonPressAndSay:
                uiEntityConversation.startRecording();
                break;
            case R.id.btnSend:
                // Trimmed text is sent only when non-empty and the chat is connected. For example,
                // "  hi " is sent as "hi", while "   " does nothing.
                String inputString = editMessage.getText().toString().trim();
                if (!TextUtils.isEmpty(inputString)) {
                    if (BaseApplication.isChatConnected) {
                        TextContent textContent = TextContent.create(inputString);
                        boolean sent = ChatApi.sendMessage(chatID, textContent);
                        // The input is cleared whatever sendMessage returns; the result is only
                        // logged.
                        editMessage.setText("");
                        MLog.i("ConversationActivity", "onClick b = " + sent);
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "连接失败，请重新登录或稍后重试！");
                    }
                }
                break;
            case R.id.buttonMore:
                if (relativeMore.getVisibility() == View.VISIBLE) {
                    relativeMore.setVisibility(View.GONE);
                } else {
                    relativeMore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvSendPic:
                // Each picker helper returns false when storage is unavailable, and that case gets
                // the SD card toast.
                if (!getFileFromMobileUtils.getImageFromSdCard(REQUEST_CODE_UPDATE_AVATAR_FROM_LIB)) {
                    DialogUtils.showLongToast(conversationActivity, "SD卡不可用,请检查SD卡状态");
                }
                break;
            case R.id.tvTakePhoto:
                if (!getFileFromMobileUtils.getImageFromCamera(
                        REQUEST_CODE_UPDATE_AVATAR_FROM_CAMERA, StoragePaths.CAMERA_PATH)) {
                    DialogUtils.showLongToast(conversationActivity, "SD卡不可用,请检查SD卡状态");
                }
                break;
            case R.id.tvSendFile:
                if (!getFileFromMobileUtils.getFileFromSdCard(REQUEST_CODE_UPDATE_FILE_FROM_LIB)) {
                    DialogUtils.showLongToast(conversationActivity, "SD卡不可用,请检查SD卡状态");
                }
                break;
            case R.id.buttonBigPicClose:
                relativeBigPic.setVisibility(View.GONE);
                break;
            case R.id.btnSendPic:
                // Paths chosen through the file picker set isSendFile and go to sendVoiceMessage,
                // clearing the flag. Gallery and camera pictures go to sendVideoMessage.
                if (isSendFile) {
                    if (!TextUtils.isEmpty(bigPicPath)) {
                        isSendFile = false;
                        uiEntityConversation.sendVoiceMessage(bigPicPath);
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "文件读取错误");
                    }
                } else {
                    if (!TextUtils.isEmpty(bigPicPath)) {
                        uiEntityConversation.sendVideoMessage(bigPicPath);
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "图片读取错误");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initQuestionFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added once here; the tab clicks later toggle frameLayout instead of
        // adding or removing it.
        orderListFragment = new OrderListFragment();
        //添加Fragment
        transaction.add(R.id.counselor_content, orderListFragment);
        //提交事务
        transaction.commitAllowingStateLoss();
        // A non-zero defaultTab extra opens the screen on the order tab.
        if (defaultTab != 0) {
            textCounselor.setTextColor(hintColor);
            textQuestion.setTextColor(textColor);
            relativeCounselor.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }
    private void hideQuestionFragment() {
        textCounselor.setTextColor(textColor);
        textQuestion.setTextColor(hintColor);
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The transaction carries no operations; the fragment's onPause is called directly and
        // frameLayout visibility is set by the caller.
        orderListFragment.onPause();
        transaction.commitAllowingStateLoss();
    }
    private void showQuestionFragment() {
        textCounselor.setTextColor(hintColor);
        textQuestion.setTextColor(textColor);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // onResume is forwarded only once the fragment is attached to this activity.
        if (orderListFragment.isAdded()) {
            orderListFragment.onResume();
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes leftID and 20 to fetchChatMsgs, but only while the chat
        // connection is up.
        if (BaseApplication.isChatConnected) {
            uiEntityConversation.fetchChatMsgs(null, leftID, 20, true);
        }
        // Completion is signalled in every case, so the refresh header does not stay open when
        // offline.
        listViewMessage.onRefreshComplete();
    }

    public String stringFilter(String str)throws PatternSyntaxException {
        // 去除特殊字符
        String   regEx  =  "[/*?<>\\|\"\r\n\t;]";
        Pattern p   =  Pattern.compile(regEx);
        Matcher m   =  p.matcher(str);
        return   m.replaceAll("");
    }

    /**
     * 上滑取消发送的最小偏移量
     */
    public float mOffsetLimit;
    /**
     * 最后Y触摸点坐标
     */
    public float lastTouchY;

    /**
     * Turns raw touches into handler messages: down sends 4, up or cancel sends 5, and move sends
     * 2 or 6. lastTouchY is set only on down, so each move is measured from the press point.
     */
    final boolean onTouchEvent(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            // The root view travels as msg.obj, but case 4 does not read it.
            mHandler.obtainMessage(4, v.getRootView()).sendToTarget();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 按下不足1秒视为时间太短
            if ((event.getEventTime() - event.getDownTime()) < 1000) {
                // Marks the press as too short; this overrides a prior cancel swipe, so case 5
                // takes the too-short branch.
                mStatus = 7;
            }
            // obj false tells case 5 the stop came from the finger, unlike the true sent when the
            // countdown reaches zero.
            mHandler.obtainMessage(5, false).sendToTarget();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Y shrinks when the finger moves up, e.g. pressing at 800 and moving to 580 gives
            // 220, which beats a 210px limit and sends 2.
            if (lastTouchY - event.getY() > mOffsetLimit) {
                mHandler.obtainMessage(2).sendToTarget();
            } else {
                mHandler.obtainMessage(6).sendToTarget();
            }
        }
        // Consuming every event keeps the move and up events coming to this gesture.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers return without feedback.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_UPDATE_AVATAR_FROM_LIB:
                    bigPicPath = getFileFromMobileUtils.getLibPath(this, data);
                    if (!TextUtils.isEmpty(bigPicPath)) {
                        // Percent-decodes the path, e.g. "my%20photo.jpg" becomes "my photo.jpg",
                        // before type and size checks read it.
                        bigPicPath = Uri.decode(bigPicPath);
                        // The gallery result is previewed only if getFileFromMobileUtils accepts
                        // its type.
                        if (getFileFromMobileUtils.checkFileClass(bigPicPath)) {
                            showChoosePic();
                        } else {
                            DialogUtils.showShortToast(conversationActivity, "请选择支持的文件类型");
                        }
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "图片读取错误，您可以尝试拍照上传");
                    }

                    break;
                case REQUEST_CODE_UPDATE_FILE_FROM_LIB:
                    bigPicPath = getFileFromMobileUtils.getLibPath(this, data);
                    if (!TextUtils.isEmpty(bigPicPath)) {
                        bigPicPath = Uri.decode(bigPicPath);

                        // The size check runs before the type check; the toast sets the limit at
                        // 10M.
                        if (getFileFromMobileUtils.checkFileSize2(bigPicPath)) {
                            boolean allowedType = FileUtils.checkFileClass(bigPicPath);
                            if (allowedType) {
                                // Flags that this path came from the file picker, which changes
                                // how btnSendPic sends it.
                                isSendFile = true;
                                // Picked files that are pictures still get the image preview; any
                                // other accepted type gets the file card.
                                if (FileUtils.isPicture(bigPicPath)) {
                                    showChoosePic();
                                } else {
                                    showChooseFile();
                                }
                            } else {
                                String message = "请选择支持的文件格式"
                                    + "\n支持上传的文件格式："
                                    + "jpg,png,jpeg,jpe,gif,bmp,"
                                    + "doc,docx,ppt,pps,pptx,xls,xlsx,pdf,"
                                    + "zip,rar,7z,gz,"
                                    + "txt";
                                DialogUtils.showMessageDialog(conversationActivity, "提示", message, "知道了", null, new DismissClickListener(this), null);
                            }
                        } else {
                            DialogUtils.showShortToast(conversationActivity, "文件大小不得超出10M，请重新选择");
                        }
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "文件读取错误，请稍后重试");
                    }
                    break;
                case REQUEST_CODE_UPDATE_AVATAR_FROM_CAMERA:
                    // The camera path skips decoding and type checks; only an empty result is
                    // rejected.
                    bigPicPath = getFileFromMobileUtils.resultFromCamera();
                    if (!TextUtils.isEmpty(bigPicPath)) {
                        showChoosePic();
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "图片读取错误");
                    }
                    break;
            }
        }
    }

    private void showChooseFile() {
        // The checkbox is hidden because the file card replaces the image preview.
        checkBoxUseFull.setVisibility(View.GONE);
        relativeBigPic.setVisibility(View.VISIBLE);
        imageBigPic.setVisibility(View.GONE);
        relativeOtherFile.setVisibility(View.VISIBLE);
        textFileName.setText(FileInfoUtils.getFileName(bigPicPath));
        textFileSize.setText(com.welmerix.util.AppFileUtils.formatFileSize(FileInfoUtils.getFileSize(bigPicPath)));
        FileTypeHelper.setLargeFileIcon(bigPicPath, imageType, false);
    }

    private void showChoosePic() {
        checkBoxUseFull.setVisibility(View.VISIBLE);
        // Unchecked on each preview, so a previous choice is not carried over.
        checkBoxUseFull.setChecked(false);
        relativeBigPic.setVisibility(View.VISIBLE);
        imageBigPic.setVisibility(View.VISIBLE);
        relativeOtherFile.setVisibility(View.GONE);
        BaseApplication.imageLoader.loadDrawable(imageBigPic, bigPicPath);
    }

    /**
     * Returning false means the Handler's own handleMessage also runs, which does nothing for a
     * plain Handler.
     */
    @Override public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The countdown is shown on its first tick or whenever not in the cancel state;
                // during cancel only its text is updated.
                if (msg.arg1 == mMaxDuration || mStatus != 2) {
                    textCountdown.setVisibility(View.VISIBLE);
                }
                textCountdown.setText(msg.arg1 + "s");
                if (msg.arg1 > 0) {
                    // Re-posts itself one second later with the count lowered by one, so 10 ticks
                    // down to 0.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1, --msg.arg1, 0), 1000);
                } else {
                    textCountdown.setVisibility(View.GONE);
                    // At zero the recording is stopped as if released, with obj true marking a
                    // timed stop.
                    Message msg2 = Message.obtain();
                    msg2.what = 5;
                    msg2.obj = true;
                    mHandler.sendMessage(msg2);
                }
                break;
            case 2:
                // Repeats harmlessly on every move past the limit; the amplitude polling ends at
                // its next tick because case 3 checks mStatus.
                textDescribe.setText("松开手指，取消发送");
                imageViewRecord.setImageResource(R.drawable.vonice_cancel);
                mStatus = 2;
                textCountdown.setVisibility(View.GONE);

                break;
            case 3:
                // Polling runs every 150ms until the state becomes cancel or too short.
                if (mStatus != 2 && mStatus != 7) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(3), 150);
                    // Amplitude divided by 5 picks one of eight level images, e.g. 17 gives 3 and
                    // vonice4, and anything from 35 up uses vonice8.
                    int voiceValue = uiEntityConversation.getRecordAmplitude() / 5;
                    switch (voiceValue) {
                        case 0:
                            imageViewRecord.setImageResource(R.drawable.vonice1);
                            break;
                        case 1:
                            imageViewRecord.setImageResource(R.drawable.vonice2);
                            break;
                        case 2:
                            imageViewRecord.setImageResource(R.drawable.vonice3);
                            break;
                        case 3:
                            imageViewRecord.setImageResource(R.drawable.vonice4);
                            break;
                        case 4:
                            imageViewRecord.setImageResource(R.drawable.vonice5);
                            break;
                        case 5:
                            imageViewRecord.setImageResource(R.drawable.vonice6);
                            break;
                        case 6:
                            imageViewRecord.setImageResource(R.drawable.vonice7);
                            break;
                        default:
                            imageViewRecord.setImageResource(R.drawable.vonice8);
                            break;
                    }
                }
                break;
            case 4:
                // Recording starts before mStatus is set and the start time is stamped.
                uiEntityConversation.startRecording();
                mStatus = 4;
                uiEntityConversation.recordStartTime = SystemClock.elapsedRealtime();
                // With the 60 second maximum, message 1 is posted with 10 after (60 - 10) * 1000 =
                // 50000ms, so the final 10 seconds are counted down. Limits of 10 or less count
                // down from the start.
                if (mMaxDuration <= 10) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, mMaxDuration, 0));
                } else {
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(1, 10, 0),
                            (mMaxDuration - 10) * 1000);
                }
                textCountdown.setVisibility(View.GONE);
                // Starts the amplitude polling chain that case 3 keeps alive.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(3), 150);
                textDescribe.setText("手指上滑，取消发送");
                imageViewRecord.setImageResource(R.drawable.vonice1);
                break;
            case 5:
                // Drops pending start, countdown, cancel and poll messages so no late tick fires
                // after the stop.
                mHandler.removeMessages(4);
                mHandler.removeMessages(1);
                mHandler.removeMessages(2);
                mHandler.removeMessages(3);
                if (mStatus == 2) {
                    // In the cancel state the stop flag comes from obj: false from a release and
                    // true from the countdown.
                    uiEntityConversation.stopRecording(((Boolean) msg.obj).booleanValue());
                } else if (mStatus == 7) {
                    textDescribe.setText("时间太短");
                    imageViewRecord.setImageResource(R.drawable.vonice0);
                    // A too-short press shows its hint and stops with false.
                    uiEntityConversation.stopRecording(false);
                } else {
                    uiEntityConversation.stopRecording(true);
                }
                break;
            case 6:
                // Polling is restarted only when coming back from cancel, because at any other
                // time a chain is already running and a second one would double it.
                if (mStatus == 2) {
                    textCountdown.setVisibility(View.VISIBLE);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(3), 150);
                }
                mStatus = 6;
                textDescribe.setText("手指上滑，取消发送");
                imageViewRecord.setImageResource(R.drawable.vonice1);
                textCountdown.setVisibility(View.GONE);
                break;
            // Sends a Value passed as msg.obj through CounselorChatManager; a null obj is ignored.
            case 99:
                Value v = (Value)msg.obj;
                if (v != null) {
                    CounselorChatManager.getInstance().sendMessage(chatID, v, null);
                }
                break;
            case 98:
                DialogUtils.showShortToast(conversationActivity, "聊天系统暂时不可用，请稍后重试或致电客服");
                break;
        }
        return false;
    }

    /**
     * onBackPressed calls this before leaving; nothing is sent while maxMsgID is null, and
     * failures are only logged.
     */
    public void setMsgStatus() {
        //设置当前消息已读
        if (maxMsgID != null) {
            try {
                CounselorChatManager.getInstance().markChatRead(chatID, String.valueOf(maxMsgID));
            } catch (Exception e) {
                MLog.e("ConversationActivity", "setMsgStatus" + e.toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_UPDATE_AVATAR_FROM_LIB:
                // On a grant the same picker is launched again; a denial or an empty result array
                // only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!getFileFromMobileUtils.getImageFromSdCard(REQUEST_CODE_UPDATE_AVATAR_FROM_LIB)) {
                        DialogUtils.showLongToast(conversationActivity, "SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    // Permission Denied
                    DialogUtils.showShortToast(conversationActivity, "请同意存储空间权限\n以正常使用图片选择功能");
                }
                break;
            case REQUEST_CODE_UPDATE_FILE_FROM_LIB:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!getFileFromMobileUtils.getFileFromSdCard(REQUEST_CODE_UPDATE_FILE_FROM_LIB)) {
                        DialogUtils.showLongToast(conversationActivity, "SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    // Permission Denied
                    DialogUtils.showShortToast(conversationActivity, "请同意存储空间权限\n以正常使用文件选择功能");
                }
                break;
            case REQUEST_CODE_UPDATE_AVATAR_FROM_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!getFileFromMobileUtils.getImageFromCamera(
                            REQUEST_CODE_UPDATE_AVATAR_FROM_CAMERA,
                            StoragePaths.CAMERA_PATH)) {
                        DialogUtils.showLongToast(conversationActivity, "SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    // Permission Denied
                    DialogUtils.showShortToast(conversationActivity, "请同意存储空间权限\n以正常使用图片选择功能");
                }
                break;
            case REQUEST_CODE_DOWNLOAD_IMAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The grant only asks the user to repeat the download, which is not retried
                    // here.
                    DialogUtils.showShortToast(conversationActivity, "请重试");
                } else {
                    // Permission Denied
                    DialogUtils.showShortToast(conversationActivity, "请同意存储空间权限\n以正常使用图片选择功能");
                }
                break;
            case REQUEST_CODE_RECODE_AUDIO:
                if (grantResults.length > 0) {
                    // Every result must be granted, e.g. [GRANTED, DENIED] leaves flag false; each
                    // result is still logged.
                    boolean flag = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        flag = flag && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        MLog.i("ConversationActivity","onRequestPermissionsResult i = "+grantResults[i]);
                    }
                    if (flag) {
                        uiEntityConversation.startRecording();
                    } else {
                        DialogUtils.showShortToast(conversationActivity, "请同意录音和文件读写权限\n以正常使用语音聊天功能");
                    }
                } else {
                    // Permission Denied
                    DialogUtils.showShortToast(conversationActivity, "请同意录音和文件读写权限\n以正常使用语音聊天功能");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Back closes layers in order: the preview, then the attachment panel, then the keyboard,
        // and only then leaves.
        if (relativeBigPic.getVisibility() == View.VISIBLE) {
            relativeBigPic.setVisibility(View.GONE);
            return;
        } else if (relativeMore.getVisibility() == View.VISIBLE) {
            relativeMore.setVisibility(View.GONE);
            return;
        } else if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            // Only an exact state-visible soft input mode is switched to hidden; the stored params
            // are updated to match.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
            return;
        }
        // Marks the chat read before the screen goes away.
        setMsgStatus();
        // Screens opened with needAnimation leave through exitActivity's slide-out transition.
        if (needAnimation) {
            exitActivity();
        } else {
            super.onBackPressed();
        }
    }

    //接收事件
    @Subscribe
    public void onEventMainThread(Object o) {
        // Subscribing to Object delivers every posted event; only ChatMsgWrapper is used.
        if (o instanceof ChatMsgWrapper) {
            ChatMsgWrapper message = (ChatMsgWrapper)o;
            // A plain @Subscribe runs on the poster's thread, so the list update is moved to the
            // UI thread.
            runOnUiThread(new HistoryMessageAddTask(this, message));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen is paused.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initMsg();
        if (needRefresh) {
            needRefresh = false;
            textCounselor.setTextColor(textColor);
            textQuestion.setTextColor(hintColor);
            relativeCounselor.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            hideQuestionFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.sessionId = "";
        // Both checks allow for initData having returned before it registered or got the observer
        // manager.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (chatMessageObserverManager != null) {
            chatMessageObserverManager.removeObserver(this);
        }
        // msgNotifySub stays null unless assigned, hence the null check.
        if (null != msgNotifySub) {
            msgNotifySub.unsubscribe();
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // Released after stopping, so the player must not be reused afterwards.
            mMediaPlayer.release();
        }
    }

    private void exitActivity() {
        finish();
        // The transition is set right after finish so the exit uses these animations.
        overridePendingTransition(R.anim.anim_null, R.anim.anim_top_out);
    }

    @Override
    public void updateMassage() {
        // Observer callback from MessageObserverManager; it only recounts the badge.
        initMsg();
    }

    private void initMsg() {
        // If the cache has no count, the badge keeps its current state.
        EntityMessageCount entityMessageCount = MessageCountCache.getInstance().queryMessageCount();
        if (entityMessageCount != null){
            int qqCount = 0;
            List<ChatSession> chatSessions = BaseApplication.chatSessions;
            if (!ListUtils.isEmpty(chatSessions) && dtoRYToken != null) {
                for (ChatSession chatSession : chatSessions) {
                    // Finds the session matching the token's group id and takes its unread count;
                    // the first match wins.
                    if (TextUtils.equals(chatSession.chatId, dtoRYToken.newImGroupId)) {
                        qqCount = (int) chatSession.unreadCount;
                        break;
                    }
                }
            }
            // The badge shows social messages minus that group's unread, e.g. 14 - 3 = 11, which
            // displays "9+"; zero or less hides it.
            int count = entityMessageCount.socialmsgcount - qqCount;
            if (count > 0) {
                imageMessagePrompt.setVisibility(View.VISIBLE);
                if (count > 9) {
                    imageMessagePrompt.setText("9+");
                } else {
                    imageMessagePrompt.setText(count+"");
                }
            } else {
                imageMessagePrompt.setVisibility(View.GONE);
            }
        }
    }
}
