/*
 * Runs one chat conversation screen. It reads the chat id, user and optional params from the
 * launching intent, fills a pull-to-refresh message list and lets the user send text, voice,
 * pictures and files. Hold-to-talk recording runs as a small state machine on a main-thread
 * Handler: touch events post codes 4 (start), 6 (finger in the normal zone), 2 (finger in the
 * cancel zone) and 5 (finish), code 3 polls the amplitude every 150 ms, and code 1 counts down the
 * last seconds, all sharing recordState. Picker results store filePath, which the preview panel
 * and the send button then read. Incoming messages arrive through the default EventBus, and
 * onDestroy undoes the session id, bus registration and player.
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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.photoview.PhotoView;
import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.GetFileFromMobileUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AutoListView;
import com.google.gson.Gson;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.StoragePaths;
import com.welmerix.entity.custom_menu.EntityChatParams;
import com.welmerix.ui.generalorder.FileTypeHelper;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.MyRelativeTitle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

public class OtherConversationActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener, AutoListView.OnRefreshListener {

    /**
     * The same instance as this, assigned in onCreate and used as the Context for toasts and
     * dialogs.
     */
    OtherConversationActivity activity;
    @ViewInject(R.id.relativeTitle)
    public MyRelativeTitle relativeTitle;
    // 下拉刷新Listview
    @ViewInject(R.id.listViewMessage)
    public AutoListView listViewMessage;
    @ViewInject(R.id.buttonVoice)
    public ImageView buttonVoice;
    @ViewInject(R.id.buttonChangeToEdit)
    public ImageView buttonChangeToEdit;
    @ViewInject(R.id.editMessage)
    public EditText editMessage;
    // 按住说话
    @ViewInject(R.id.buttonPressAndSay)
    public Button buttonPressAndSay;
    // 发送按钮
    @ViewInject(R.id.btnSend)
    public Button btnSend;
    @ViewInject(R.id.buttonMore)
    public ImageView buttonMore;
    @ViewInject(R.id.rcChat_popup)
    public LinearLayout rcChatPopup;
    @ViewInject(R.id.imageViewRecord)
    public ImageView imageViewRecord;
    @ViewInject(R.id.textCountdown)
    public TextView textCountdown;
    @ViewInject(R.id.textDescribe)
    public TextView textDescribe;
    @ViewInject(R.id.relativeMore)
    public RelativeLayout relativeMore;
    @ViewInject(R.id.imageBigPic)
    public PhotoView imageBigPic;
    @ViewInject(R.id.relativeBigPic)
    public RelativeLayout relativeBigPic;
    @ViewInject(R.id.checkBoxUseFull)
    public CheckBox checkBoxUseFull;
    @ViewInject(R.id.relativeOtherFile)
    public RelativeLayout relativeOtherFile;
    @ViewInject(R.id.imageType)
    public ImageView imageType;
    @ViewInject(R.id.textFileName)
    public TextView textFileName;
    @ViewInject(R.id.textFileSize)
    public TextView textFileSize;

    public ImageView voiceIcon;
    public ImageView voiceIconAlt;
    public AnimationDrawable aniDraw;
    // 音频播放器
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Maximum length of a recording in seconds. The countdown label starts at 10, or at
     * recordLimit when that is 10 or less, and the recording is finished automatically when the
     * label reaches 0. With 60, the first tick is posted 50000 ms after the start with value 10.
     */
    public int recordLimit = 60;

    /**
     * 当前录音状态
     */
    public int recordState = 0;
    /**
     * Set to true only by request 21 once the size and type checks pass; btnSendPic reads it to
     * choose its branch and clears it on the file branch.
     */
    private boolean isFileSelected;
    /**
     * Paging anchor passed to requestMessages when the user pulls down for older messages.
     */
    public Long oldestMsgId = null;
    public Long newestMsgId = null;
    /**
     * Id used by updateMsgStatus to mark the chat as read; while it is null, nothing is marked.
     */
    public Long lastMsgId = null;

    /**
     * Built on the main looper with this activity as its callback, so every code runs in
     * handleMessage on the UI thread.
     */
    public Handler handler;
    public com.github.welveria.promise.worker.PromiseWorker loadChatMsgWorker;
    /**
     * Launches the gallery, camera and file pickers with request codes 19, 22 and 21, and resolves
     * their results into paths.
     */
    public GetFileFromMobileUtils fileUtils;
    /**
     * Path of the last picked or photographed item, set in onActivityResult and read by both
     * previews and by btnSendPic.
     */
    public String filePath;

    private Intent intent;
    /**
     * Static, so the flag is shared by every instance of this screen; initData resets it to false.
     */
    public static boolean isInitialized = false;
    public String user = "";
    public String chatId = "";
    public rx.Subscription subscription;
    public MessageListAdapter messageAdapter;
    public Gson gson;
    public long startTime;
    public int unreadCount;
    /**
     * Y of the ACTION_DOWN that started the current hold-to-talk gesture; later moves are measured
     * against it.
     */
    public float downY;
    /**
     * Upward travel in pixels past which the gesture enters the cancel zone, computed in initData
     * as 70 dp.
     */
    public float cancelDistance;

    public AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached before init() so that initData can read the extras from it.
        intent = getIntent();
        setContentView(R.layout.activity_other_conversation);
        activity = this;
        subTag = "会话界面";
        init();
    }

    @Override
    protected void initData() {
        isInitialized = false;
        // Both ids are required; the check below stops the screen when either one is missing.
        chatId = intent.getStringExtra("chatId");
        user = intent.getStringExtra("user");

        EntityChatParams chatParams = (EntityChatParams)
                intent.getSerializableExtra("params");
        // On bad input the screen finishes before it registers on the EventBus, which is why
        // onDestroy checks isRegistered before unregistering.
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(user)) {
            DialogUtils.showShortToast(activity, "数据异常,请稍后重试");
            finish();
            return;
        }

        // The default title stays unless params are present and carry a non-empty name.
        if (chatParams != null && !TextUtils.isEmpty(chatParams.name)) {
            relativeTitle.setTitleText(chatParams.name);
        }

        // 注册 eventbus
        EventBus eventBus = EventBus.getDefault();
        // Registration makes onEventMainThread receive posted events; onDestroy pairs it with
        // unregister.
        eventBus.register(this);

        // Marks this chat as the current session in the application; onDestroy resets it to an
        // empty string.
        BaseApplication.sessionId = chatId;
        // Created before any click or handler code can use it, and before loadInitialMessages at
        // the end of this method.
        voiceHelper = new ConversationMediaHelper(this);
        gson = new Gson();
        startTime = BaseApplication.sessionTimeout;
        // Must exist before any touch gesture, because onVoiceTouch posts every step through it.
        handler = new Handler(getMainLooper(), this);
        messageAdapter = new MessageListAdapter(this);
        messageAdapter.setMode(unreadCount);
        listViewMessage.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; loading at the bottom of the list is off.
        listViewMessage.setLoadEnable(false);
        listViewMessage.setAdapter(messageAdapter);
        fileUtils = new GetFileFromMobileUtils(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float gestureScale = 70;
        // Converts 70 dp to pixels: on a screen with density 3.0 the cancel zone starts 210 px
        // above the touch-down point.
        cancelDistance = gestureScale * getResources().getDisplayMetrics().density;
        // Called last, once the adapter, handler and file helper are all ready.
        voiceHelper.loadInitialMessages();
    }

    @Override
    protected void initListener() {
        buttonPressAndSay.setOnTouchListener(new ActivityTouchListener(this));
        editMessage.addTextChangedListener(new OtherInputTextWatcher(this));
        listViewMessage.setOnItemClickListener(new MessageItemClickListener(this));
        listViewMessage.setOnItemLongClickListener(new ChatItemLongClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.relativeRoot: // 点击根布局,关闭聊天更多窗口
                if (relativeMore.getVisibility() == View.VISIBLE) {
                    relativeMore.setVisibility(View.GONE);
                }
                break;
            case R.id.buttonReturn:
                onBackPressed();
                break;

            // Switches the input bar to voice mode; the next case is its exact mirror, back to
            // text mode.
            case R.id.buttonVoice: {
                buttonVoice.setVisibility(View.GONE);
                editMessage.setVisibility(View.GONE);
                buttonChangeToEdit.setVisibility(View.VISIBLE);
                buttonPressAndSay.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.buttonChangeToEdit: {
                buttonVoice.setVisibility(View.VISIBLE);
                editMessage.setVisibility(View.VISIBLE);
                buttonChangeToEdit.setVisibility(View.GONE);
                buttonPressAndSay.setVisibility(View.GONE);
            }
            break;

            // 按住说话
            case R.id.buttonPressAndSay:
                // A plain click starts recording directly, while the press-and-hold path starts it
                // through handler code 4.
                voiceHelper.startRecording();
                break;

            // 发送文字
            case R.id.btnSend: {
                // Trimmed, so input made only of whitespace is never sent.
                String text = editMessage.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // While disconnected, a toast is shown and the typed text stays in the box.
                    if (BaseApplication.isChatConnected) {
                        com.github.welveria.xchat.content.TextContent content = com.github.welveria.xchat.content.TextContent.create(text);
                        boolean sent = ChatApi.sendMessage(chatId, content);
                        // The input is cleared whatever the send result is.
                        editMessage.setText("");
                        MLog.i("ConversationActivity", "onClick b = " + sent);
                    } else {
                        DialogUtils.showShortToast(activity, "连接失败，请重新登录或稍后重试！");
                    }
                }
                break;
            }

            // 更多
            case R.id.buttonMore:
                if (relativeMore.getVisibility() == View.VISIBLE) {
                    relativeMore.setVisibility(View.GONE);
                } else {
                    relativeMore.setVisibility(View.VISIBLE);
                }
                break;

            // 选择图片
            case R.id.tvSendPic:
                // Request codes 19 (gallery), 22 (camera) and 21 (file) must match the cases in
                // onActivityResult and onRequestPermissionsResult. A false return shows the
                // storage toast.
                if (!fileUtils.getImageFromSdCard(19)) {
                    DialogUtils.showLongToast(activity, "SD卡不可用,请检查SD卡状态");
                }
                break;

            // 拍照
            case R.id.tvTakePhoto:
                if (!fileUtils.getImageFromCamera(22, StoragePaths.IMAGE_DIR)) {
                    DialogUtils.showLongToast(activity, "SD卡不可用,请检查SD卡状态");
                }
                break;

            // 文件
            case R.id.tvSendFile:
                // 选择文件
                if (!fileUtils.getFileFromSdCard(21)) {
                    DialogUtils.showLongToast(activity, "SD卡不可用,请检查SD卡状态");
                }
                break;

            // 关闭大图预览
            case R.id.buttonBigPicClose:
                relativeBigPic.setVisibility(View.GONE);
                break;

            // 点击发送图片,文件
            case R.id.btnSendPic:
                // isFileSelected is true only for items that came through the file picker and
                // passed its checks.
                if (isFileSelected) {
                    if (TextUtils.isEmpty(filePath)) {
                        DialogUtils.showShortToast(activity, "文件读取错误");
                    } else {
                        // Cleared before the send, so the next selection starts from the other
                        // branch unless another file passes the checks.
                        isFileSelected = false;
                        // 发送文件
                        voiceHelper.sendImage(filePath);
                    }
                } else {
                    if (TextUtils.isEmpty(filePath)) {
                        DialogUtils.showShortToast(activity, "图片读取错误");
                    } else {
                        // 发送图片
                        voiceHelper.sendVoice(filePath);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

        if (BaseApplication.isChatConnected) {
            // Asks for 20 older messages anchored at oldestMsgId, and only while connected.
            voiceHelper.requestMessages(null, oldestMsgId, 20, true);
        }

        // Completed at once, even when offline, so the refresh indicator never stays spinning.
        listViewMessage.onRefreshComplete();
    }

    /**
     * 过滤非法字符.
     */
    public String filterIllegalChars(String str) throws PatternSyntaxException {
        // The character class removes / * ? < > | " CR LF TAB and ;. Inside the class \| is an
        // escaped pipe, so a backslash itself is kept. For example "a/b;c?" becomes "abc". The
        // pattern is compiled again on each call.
        String regEx = "[/*?<>\\|\"\r\n\t;]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Turns the hold-to-talk gesture into handler codes. Returning true consumes ACTION_DOWN, so
     * the following MOVE and UP events keep arriving here.
     */
    final boolean onVoiceTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Remembers the start height; the root view travels in msg.obj with code 4.
            downY = event.getY();
            handler.obtainMessage(4, view.getRootView()).sendToTarget();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 松开事件发生后执行代码的区域
            if (event.getEventTime() - event.getDownTime() < 1000) {
                // A hold shorter than 1000 ms marks the recording as too short (state 7), so code
                // 5 shows the message and stops without the normal path.
                recordState = 7;
            }
            // Code 5 from a release always carries false; the countdown path sends true instead.
            handler.obtainMessage(5, Boolean.valueOf(false)).sendToTarget();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The Y coordinate grows downward, so a positive difference means upward travel. With
            // downY 800, Y 550 and cancelDistance 210, 250 > 210 posts code 2.
            if (downY - event.getY() > cancelDistance) {
                handler.obtainMessage(2).sendToTarget();
            } else {
                handler.obtainMessage(6).sendToTarget();
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回结果
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // 调用照相机返回图片文件
                case 22:
                    filePath = fileUtils.resultFromCamera();

                    if (TextUtils.isEmpty(filePath)) {
                        DialogUtils.showShortToast(activity, "图片读取错误");
                    } else {
                        // 显示图片
                        showPicturePreview();
                    }
                    break;

                // 选择图片
                case 19:
                    // 图片读取
                    filePath = fileUtils.getLibPath(activity, data);

                    if (TextUtils.isEmpty(filePath)) {
                        DialogUtils.showShortToast(activity, "图片读取错误，您可以尝试拍照上传");
                    } else {
                        filePath = Uri.decode(filePath);
                        if (!fileUtils.checkFileClass(filePath)) {
                            DialogUtils.showShortToast(activity, "请选择支持的文件类型");
                        } else {
                            showPicturePreview();
                        }
                    }
                    break;
                // 选择文件
                case 21:
                    // 文件读取
                    filePath = fileUtils.getLibPath(activity, data);

                    if (TextUtils.isEmpty(filePath)) {
                        DialogUtils.showShortToast(activity, "文件读取错误，请稍后重试");
                    } else {
                        filePath = Uri.decode(filePath);
                        // 判断文件大小
                        if (!fileUtils.checkFileSize2(filePath)) {
                            DialogUtils.showShortToast(activity, "文件大小不得超出10M，请重新选择");
                        } else {
                            // 检查文件格式
                            if (!FileUtils.checkFileClass(filePath)) {
                                // The dialog lists the accepted extensions; its button listener is
                                // a HelpClickListener bound to this activity.
                                DialogUtils.showMessageDialog(
                                        activity,
                                        "提示",
                                        "请选择支持的文件格式\n支持上传的文件格式：jpg,png,jpeg,jpe,gif,bmp,doc,docx,ppt,pps,pptx,xls,xlsx,pdf,zip,rar,7z,gz,txt",
                                        "知道了", null, new HelpClickListener(this), null);
                            } else {
                                // Set only here, after both checks pass; a picture picked as a
                                // file still shows the image preview but sends through the file
                                // branch.
                                isFileSelected = true;
                                if (FileUtils.isPicture(filePath)) {
                                    // 显示图片预览
                                    showPicturePreview();
                                } else {
                                    // 显示文件预览
                                    showFilePreview();
                                }
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Shows a file card with name, formatted size and type icon, and hides the image view and the
     * full-size checkbox that apply only to pictures.
     */
    private void showFilePreview() {
        checkBoxUseFull.setVisibility(View.GONE);
        relativeBigPic.setVisibility(View.VISIBLE);
        imageBigPic.setVisibility(View.GONE);
        relativeOtherFile.setVisibility(View.VISIBLE);

        textFileName.setText(FileInfoUtils.getFileName(filePath));
        textFileSize.setText(com.welmerix.util.AppFileUtils.formatFileSize(FileInfoUtils.getFileSize(filePath)));
        FileTypeHelper.setLargeFileIcon(filePath, imageType, false);
    }

    /**
     * Unchecks the full-size box on every preview, so an earlier choice does not carry over to a
     * new picture.
     */
    private void showPicturePreview() {
        checkBoxUseFull.setVisibility(View.VISIBLE);
        checkBoxUseFull.setChecked(false);
        relativeBigPic.setVisibility(View.VISIBLE);
        imageBigPic.setVisibility(View.VISIBLE);
        relativeOtherFile.setVisibility(View.GONE);
        BaseApplication.imageLoader.loadDrawable(imageBigPic, filePath);
    }

    /**
     * Null until initData creates it; it does the recording, sending and message loading for this
     * screen.
     */
    ConversationMediaHelper voiceHelper;

    @Override
    public boolean handleMessage(Message msg) {
        // Every case ends with a return of false, which under the Handler.Callback contract lets
        // the Handler's own handleMessage run as well.
        switch (msg.what) {

            case 1:// 录音提示语句
                // The label is always shown on a first tick that starts at recordLimit, which
                // happens when recordLimit is 10 or less. Otherwise it is shown unless recordState
                // is 2.
                if (msg.arg1 == recordLimit || recordState != 2) {
                    textCountdown.setVisibility(View.VISIBLE);
                }
                textCountdown.setText(msg.arg1 + "s");

                // Reposts itself every second with arg1 - 1, so recordLimit 60 gives the labels
                // 10, 9 … 0. At 0 the label is hidden and code 5 is sent with true.
                if (msg.arg1 > 0) {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(1, msg.arg1 = msg.arg1 - 1, 0),
                            1000);
                } else {
                    textCountdown.setVisibility(View.GONE);
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = true;
                    handler.sendMessage(message);
                }

                break;

            case 2:// 松开手指，取消发送
                textDescribe.setText("松开手指，取消发送");
                imageViewRecord.setImageResource(R.drawable.vonice_cancel);
                // State 2 stops the amplitude polling in code 3, and code 5 then passes msg.obj on
                // to stopRecording.
                recordState = 2;
                textCountdown.setVisibility(View.GONE);

                break;

            case 3:// 计算音量
                // Polling re-arms itself every 150 ms only while the state is neither cancel (2)
                // nor too short (7); code 6 restarts it after a cancel.
                if (recordState != 2 && recordState != 7) {
                    handler.sendMessageDelayed(handler.obtainMessage(3), 150);
                    // Buckets the amplitude in steps of 5. An amplitude of 17 gives 3 and the
                    // fourth image, and 35 or more reaches default and the last image.
                    int voiceValue = voiceHelper.getRecordAmplitude() / 5;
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

            case 4:// 开始录音
                voiceHelper.startRecording();
                recordState = 4;
                // The start time is taken right after startRecording, while the state becomes 4.
                voiceHelper.recordStartTime = SystemClock.elapsedRealtime();

                // When the limit is above 10 s, the countdown first appears 10 s before the end.
                // With 8 it starts at once with 8.
                if (recordLimit > 10) {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(1, 10, 0),
                            (recordLimit - 10) * 1000);
                } else {
                    handler.sendMessage(handler.obtainMessage(1,
                            recordLimit, 0));
                }

                textCountdown.setVisibility(View.GONE);
                // Starts the amplitude polling loop that code 3 keeps alive.
                handler.sendMessageDelayed(handler.obtainMessage(3), 150);
                textDescribe.setText("手指上滑，取消发送");
                imageViewRecord.setImageResource(R.drawable.vonice1);

                break;

            case 5:// 发送或取消录音
                // Drops the pending start, countdown, cancel and amplitude messages so that
                // nothing fires after the recording ends; code 6 is not removed.
                handler.removeMessages(4);
                handler.removeMessages(1);
                handler.removeMessages(2);
                handler.removeMessages(3);

                // In the cancel zone the flag from msg.obj is passed through: false from a finger
                // release, true from the countdown reaching zero.
                if (recordState == 2) {
                    voiceHelper.stopRecording(((Boolean) msg.obj).booleanValue());
                } else if (recordState == 7) {
                    textDescribe.setText("时间太短");
                    imageViewRecord.setImageResource(R.drawable.vonice0);
                    voiceHelper.stopRecording(false);
                } else {
                    voiceHelper.stopRecording(true);
                }

                break;

            case 6:// 手指上滑，取消发送
                // Coming back from the cancel zone restarts the amplitude polling, which stopped
                // while the state was 2.
                if (recordState == 2) {
                    textCountdown.setVisibility(View.VISIBLE);
                    handler.sendMessageDelayed(handler.obtainMessage(3), 150);
                }

                recordState = 6;
                textDescribe.setText("手指上滑，取消发送");
                imageViewRecord.setImageResource(R.drawable.vonice1);
                textCountdown.setVisibility(View.GONE);
                break;

            case 98: {
                String text = "聊天系统暂时不可用，请稍后重试或致电客服";
                DialogUtils.showShortToast(activity, text);
            }
            break;

            case 99: {
                com.github.welveria.convert.Value value = (com.github.welveria.convert.Value) msg.obj;
                // A null payload is ignored; otherwise the value is sent to this chat through
                // CounselorChatManager.
                if (value != null) {
                    CounselorChatManager.getInstance().sendMessage(chatId, value, null);
                }
            }
            break;
            default:
                break;

        }
        return false;
    }

    /**
     * Marks the chat as read up to lastMsgId. Any exception is logged and swallowed so that
     * leaving the screen still goes ahead.
     */
    public void updateMsgStatus() {
        if (lastMsgId != null) {
            try {
                CounselorChatManager.getInstance().markChatRead(chatId, String.valueOf(lastMsgId));
            } catch (Exception e) {
                MLog.e("ConversationActivity", "setMsgStatus" + e.toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For codes 19, 21 and 22 a grant retries the same picker at once; code 33 only asks the
        // user to try again.
        switch (requestCode) {
            case 19:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!fileUtils.getImageFromSdCard(19)) {
                        DialogUtils.showLongToast(activity, "SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    DialogUtils.showShortToast(activity, "请同意小保的存储空间权限\n以正常使用图片选择功能");
                }
                break;

            case 21:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 选择文件
                    if (!fileUtils.getFileFromSdCard(21)) {
                        DialogUtils.showLongToast(activity, "SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    DialogUtils.showShortToast(activity, "请同意小保的存储空间权限\n以正常使用文件选择功能");
                }
                break;

            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!fileUtils.getImageFromCamera(22, StoragePaths.IMAGE_DIR)) {
                        DialogUtils.showLongToast(activity, "SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    DialogUtils.showShortToast(activity, "请同意小保的存储空间权限\n以正常使用图片选择功能");
                }
                break;

            case 25: // 录音权限回调
                // An empty result array counts as a denial and shows the same toast.
                if (grantResults.length > 0) {
                    boolean allGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        // Once any result is denied, allGranted stays false, yet the loop still
                        // logs every result; all of them must be granted to start recording.
                        allGranted = allGranted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        MLog.i("ConversationActivity", "onRequestPermissionsResult i = " + grantResults[i]);
                    }
                    if (allGranted) {
                        voiceHelper.startRecording();
                    } else {
                        DialogUtils.showShortToast(activity, "请同意小保的录音和文件读写权限\n以正常使用语音聊天功能");
                    }
                } else {
                    DialogUtils.showShortToast(activity, "请同意小保的录音和文件读写权限\n以正常使用语音聊天功能");
                }
                break;

            case 33:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showShortToast(activity, "请重试");
                } else {
                    DialogUtils.showShortToast(activity, "请同意小保的存储空间权限\n以正常使用图片选择功能");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer, in this order: picture preview, more panel, soft
        // keyboard, and only then marks the chat read and leaves.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        if (relativeBigPic.getVisibility() == View.VISIBLE) {
            relativeBigPic.setVisibility(View.GONE);
        } else if (relativeMore.getVisibility() == View.VISIBLE) {
            relativeMore.setVisibility(View.GONE);
        } else if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            // The window mode and the local params value are both set to hidden, so the next press
            // moves on to leaving.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        } else {
            // Read status is sent before super.onBackPressed finishes the screen.
            updateMsgStatus();
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onEventMainThread(final Object e) {
        if (e instanceof com.github.welveria.xchat.model.msg.ChatMsgWrapper) {
            final com.github.welveria.xchat.model.msg.ChatMsgWrapper msg = (com.github.welveria.xchat.model.msg.ChatMsgWrapper) e;
            runOnUiThread(new AddMessageRunnable(this, msg));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops voice playback when the screen leaves the foreground; the player is released only
        // in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.sessionId = "";
        // 注销 eventbus
        EventBus eventBus = EventBus.getDefault();
        // Guarded because initData can finish the activity before it registers.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // Unsubscribed only when a subscription was set.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Stopped first if still playing, then released; the player cannot be used after this.
            mediaPlayer.release();
        }
    }
}
