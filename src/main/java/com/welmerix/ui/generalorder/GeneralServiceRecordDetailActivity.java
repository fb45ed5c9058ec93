/*
 * Shows one service order as a header card plus its chat thread, and lets the user send text,
 * press-and-hold voice, gallery or camera images and picked files into that chat. initData needs
 * the orderId, chatId and user extras, finishing early if any is empty; it then builds the adapter
 * and asks RecordDetailController for the order detail and the recent messages. Touch events on
 * the voice button become numbered messages on uiHandler, and handleMessage runs the recording
 * state machine that starts, polls, counts down and stops the controller's recorder. Picked files
 * come back through onActivityResult, are previewed, and are sent from the preview. Incoming
 * messages arrive over EventBus, and onDestroy clears the global session id, unregisters and
 * releases the player.
 */
package com.welmerix.ui.generalorder;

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
import android.view.inputmethod.InputMethodManager;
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
import com.welmerix.adapter.PositionClickListener;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.constants.StoragePaths;
import com.welmerix.ui.counselor.CounselorChatManager;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.AppFileUtils;
import com.welmerix.view.MyRelativeTitle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * 一般业务订单详情
 */
public class GeneralServiceRecordDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, AutoListView.OnRefreshListener
{

	@ViewInject(R.id.relativeTitle)
	public MyRelativeTitle relativeTitle;

	@ViewInject(R.id.relativeFooter)
	public RelativeLayout relativeFooter;

	@ViewInject(R.id.textViewMoreInfo)
	public TextView textViewMoreInfo;//展开/收起订单信息

	public String filePath;//文件路径
	public GetFileFromMobileUtils fileUtils;//文件工具类
	public ImageView imageLeft;
	public ImageView imageRight;
	public AnimationDrawable voiceAnimation;//播放语音的时候的动画


	/**
	 * Copied from BaseApplication.sessionTimeout in initData.
	 */
	public long savedUserId;
	//消息界面的适配器
	public ChatMessageAdapter messageAdapter;

	public Gson gson;
	public AudioManager audioManager;
	public com.github.welveria.promise.worker.PromiseWorker pendingTask;

	public rx.Subscription subscription;

	/**
	 * Created with the activity and released only in onDestroy; onPause just stops it.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();

	/**
	 * Default used when the launching intent carries no tokenType; onCreate falls back to the same
	 * value.
	 */
	public ConstantTokenType tokenType = ConstantTokenType.PERSONAL_TOKEN;

	public String userName = "";

	public String chatId = "";

	/**
	 * Created in initData, so it stays null when initData finishes early on a missing extra.
	 */
	RecordDetailController chatController;

	private Long anchorMsgId = null;

	/**
	 * 一般业务订单信息
	 */
	public String orderId;

	/**
	 * 节点父Id
	 */
	public int parentTypeId;

	/*************************************聊天界面*****************************************/
	@ViewInject(R.id.relativeMenuDetail)
	public RelativeLayout relativeMenuDetail;//订单详细页面的下拉菜单

	@ViewInject(R.id.relativeOrderInfo)
	public RelativeLayout relativeOrderInfo;//订单详细页面的顶部信息

	@ViewInject(R.id.relativeDeleteOrder)
	public RelativeLayout relativeDeleteOrder;//删除订单按钮

	/**
	 * Bound to the main looper with this activity as callback, so every what-code posted here is
	 * handled by handleMessage on the UI thread.
	 */
	public Handler uiHandler;
	/**
	 * Voice countdown limit; with 60 the 10-second countdown is scheduled (60 - 10) * 1000 = 50000
	 * ms after recording starts.
	 */
	public int maxRecordSeconds = 60;//最大录音时间
	/**
	 * Upward finger travel, in pixels, beyond which a voice recording switches to cancel; set to
	 * 70 dp in initData, e.g. 210 px at density 3.
	 */
	public float swipeThreshold;
	public float touchDownY;
	/**
	 * Recording phase as handleMessage sees it: 0 initially, 4 started, 2 finger slid up to
	 * cancel, 6 slid back, 7 released under one second.
	 */
	public int recordState = 0;//录音状态

	@ViewInject(R.id.textOrderNumber)
	public TextView textOrderNumber;//卡片的订单编号，垂直排列

	@ViewInject(R.id.textOrderStatus)
	public TextView textOrderStatus;//卡片的订单状态，垂直排列

	@ViewInject(R.id.textOrderType)
	public TextView textOrderType;//订单的业务类型

	@ViewInject(R.id.textOrderDes)
	public TextView textOrderDes;//订单描述

	@ViewInject(R.id.textOrderCreateTime)
	public TextView textOrderCreateTime;//卡片的创建时间，垂直排列

	@ViewInject(R.id.relativeCloseOrder)
	public RelativeLayout relativeCloseOrder;//关闭的卡片，垂直排列

	@ViewInject(R.id.listViewMessage)
	public AutoListView listViewMessage;
	/*****************************状态**********************************************/
	public Long lastMsgId = null;//最后一条消息ID（下拉刷新取这个值）

	public Long firstMsgId = null;//第一条消息的ID（上划加载更多取这个值）

	public Long lastReceivedMsgId = null;//最后收到的一条消息的ID（离开页面时标记已读取这个值）

	/*****************************控件*****************************************************/
	@ViewInject(R.id.buttonVoice)
	public ImageView buttonVoice;//更多按钮左的语音按钮

	@ViewInject(R.id.buttonChangeToEdit)
	public ImageView buttonChangeToEdit;//待编辑状态的显示语音按钮

	@ViewInject(R.id.editMessage)
	public EditText editMessage;

	@ViewInject(R.id.buttonPressAndSay)
	public Button buttonPressAndSay;//按住说话的按钮

	@ViewInject(R.id.btnSend)
	public Button btnSend;//发送消息按钮

	@ViewInject(R.id.buttonMore)
	public ImageView buttonMore;//弹出更多的按钮功能（相册，拍照，文件）

	@ViewInject(R.id.rcChat_popup)
	public LinearLayout rcChatPopup;//按住说话的弹出框

	@ViewInject(R.id.imageViewRecord)
	public ImageView imageViewRecord;//显示录音的大小

	@ViewInject(R.id.textCountdown)
	public TextView textCountdown;//录音结束前10秒的倒计时

	@ViewInject(R.id.textDescribe)
	public TextView textDescribe;//说话状态的文字描述 "手指上滑，取消发送"/"时间太短"

	@ViewInject(R.id.relativeMore)
	public RelativeLayout relativeMore;//图片，拍照和文件弹出框

	@ViewInject(R.id.imageBigPic)
	public PhotoView imageBigPic;//打开大图的时候显示的图片

	@ViewInject(R.id.relativeBigPic)
	public RelativeLayout relativeBigPic;//图片/文件预览的容器

	@ViewInject(R.id.checkBoxUseFull)
	public CheckBox checkBoxUseFull;//是否压缩的checkbox

	@ViewInject(R.id.relativeOtherFile)
	public RelativeLayout relativeOtherFile;//文件预览的容器，包含文件和其他小控件

	/**
	 * 文件图标，
	 */
	@ViewInject(R.id.imageType)
	public ImageView imageType;

	/**
	 * 文件名
	 */
	@ViewInject(R.id.textFileName)
	public TextView textFileName;

	/**
	 * 文件大小
	 */
	@ViewInject(R.id.textFileSize)
	public TextView textFileSize;

	private boolean needAnimation;

	private Intent intent;

	GeneralServiceRecordDetailActivity self;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// A missing extra yields null, which is replaced by PERSONAL_TOKEN; the value is later
		// forwarded to the payment, documents and result screens.
		tokenType = (ConstantTokenType) intent.getSerializableExtra("tokenType");
		if(tokenType == null) {
			tokenType = ConstantTokenType.PERSONAL_TOKEN;
		}

		setContentView(com.welmerix.R.layout.activity_order_chat_details);
		self = this;
		init();
	}

	@Override
	protected void initData() {

		// orderId is checked before EventBus registration, so an early finish here leaves nothing
		// registered; onDestroy guards the unregister for that case.
		orderId = intent.getStringExtra("orderId");
		parentTypeId = intent.getIntExtra("parentTypeId",0);

		if(TextUtils.isEmpty(orderId) ) {
			DialogUtils.showShortToast(context, "数据加载有误,请稍后重试");
			finish();
			return;
		}

		EventBus.getDefault().register(this);

		chatId = intent.getStringExtra("chatId");
		userName = intent.getStringExtra("user");
		needAnimation = intent.getBooleanExtra("needAnimation", false);

		// This check runs after registration, so finishing here relies on onDestroy to unregister.
		if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(userName)) {
			DialogUtils.showShortToast(self, "数据异常,请稍后重试");
			finish();
			return;
		}
		BaseApplication.sessionId = chatId;

		chatController = new RecordDetailController(this);
		gson = new Gson();
		// uiHandler must exist before any touch reaches onVoiceTouch, which posts to it without a
		// null check.
		savedUserId = BaseApplication.sessionTimeout;

		uiHandler = new Handler(getMainLooper(), this);
		messageAdapter = new ChatMessageAdapter(this, messageListener);

		listViewMessage.setOnRefreshListener(this);
		// Load-more is off; older pages come only through the pull-to-refresh path in onRefresh.
		listViewMessage.setLoadEnable(false);
		listViewMessage.setAdapter(messageAdapter);

		//直接加载订单信息
		chatController.loadOrderDetail();

		fileUtils = new GetFileFromMobileUtils(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 70 dp converted to pixels; e.g. density 2 gives 140 px.
		swipeThreshold = 70 * getResources().getDisplayMetrics().density;

		//先加载准备的消息列表
		chatController.loadRecentMessages();
	}

	@Override
	protected void initListener() {
		// Each listener receives this activity and works on its public fields.
		buttonPressAndSay.setOnTouchListener(new RecordDetailTouchListener(this));
		editMessage.addTextChangedListener(new RecordDetailSearchWatcher(this));
		listViewMessage.setOnItemClickListener(new ChatItemClickListener(this));
		listViewMessage.setOnItemLongClickListener(new ChatItemLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A tap on the root closes the dropdown menu and the attachment panel.
			case R.id.relativeRoot:
				relativeMenuDetail.setVisibility(View.GONE);
				if (relativeMore.getVisibility() == View.VISIBLE) {
					relativeMore.setVisibility(View.GONE);
				}
				break;
			case R.id.buttonReturn:
				onBackPressed();
				break;
			case R.id.buttonVoice:
				//切换到语音输入
				buttonVoice.setVisibility(View.GONE);
				editMessage.setVisibility(View.GONE);
				buttonChangeToEdit.setVisibility(View.VISIBLE);
				buttonPressAndSay.setVisibility(View.VISIBLE);
				break;
			case R.id.buttonChangeToEdit:
				//切换到文字输入
				buttonVoice.setVisibility(View.VISIBLE);
				editMessage.setVisibility(View.VISIBLE);
				buttonChangeToEdit.setVisibility(View.GONE);
				buttonPressAndSay.setVisibility(View.GONE);
				break;
			case R.id.buttonPressAndSay:
				chatController.startRecording();
				break;
			case R.id.btnSend:
				// Trimmed first, so a box holding only spaces sends nothing and keeps its text.
				String moreContent = editMessage.getText().toString().trim();
				if(!TextUtils.isEmpty(moreContent)) {
					// The message is sent only when BaseApplication.isChatConnected is set; otherwise
					// a connection-failure toast is shown and the text stays in the box.
					if(BaseApplication.isChatConnected) {
						com.github.welveria.xchat.content.TextContent textContent = com.github.welveria.xchat.content.TextContent.create(moreContent);
						// The box is cleared once the call returns, whatever flag it gives; the
						// flag is only logged.
						boolean sent = ChatApi.sendMessage(chatId, textContent);
						editMessage.setText("");
						MLog.i("ConversationActivity", "onClick b = " + sent);
					}else{
						DialogUtils.showShortToast(self,"连接失败，请重新登录或稍后重试！");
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
				//打开相册，选择图片
				if (!fileUtils.getImageFromSdCard(19)) {
					DialogUtils.showLongToast(self, "SD卡不可用,请检查SD卡状态");
				}
				break;
			case R.id.tvTakePhoto:
				//打开相机，先拍照，再确定发送
				if (!fileUtils.getImageFromCamera(22, StoragePaths.IMAGE_DIR)) {
					DialogUtils.showLongToast(self, "SD卡不可用,请检查SD卡状态");
				}
				break;
			case R.id.tvSendFile:
				//打开文件，点击之后执行下一步
				if (!fileUtils.getFileFromSdCard(21)) {
					DialogUtils.showLongToast(self, "SD卡不可用,请检查SD卡状态");
				}
				break;
			case R.id.relativeShowMoreInfo:
				//显示或隐藏该订单更多的信息
				if (relativeOrderInfo.getVisibility() == View.GONE) {
					relativeOrderInfo.setVisibility(View.VISIBLE);
					textViewMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_down_nor, 0);
				} else {
					relativeOrderInfo.setVisibility(View.GONE);
					textViewMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_nor, 0);
				}

				//隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// Uses the tapped view's window token, so the keyboard hides whichever way the
				// card was toggled.
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				break;

			case R.id.viewMenu:
				relativeMenuDetail.setVisibility(View.GONE);
				break;
			case R.id.btnPaymentHistory:
				relativeMenuDetail.setVisibility(View.GONE);
				startActivity(new Intent(context, PaymentRecordActivity.class)
						.putExtra("orderId", orderId)
						.putExtra("tokenType", tokenType)
				);
				break;

			case R.id.btnRelatedDocuments:
				relativeMenuDetail.setVisibility(View.GONE);
				startActivity(new Intent(context, RelatedDocumentsActivity.class)
						.putExtra("orderId", orderId)
						.putExtra("tokenType", tokenType)
						.putExtra("chatId", chatId));
				break;
			case R.id.btnResult:
				relativeMenuDetail.setVisibility(View.GONE);
				startActivity(new Intent(context, HandleResultListActivity.class)
						.putExtra("orderId", orderId)
						.putExtra("tokenType", tokenType)
						);
				break;
			case R.id.btnCloseOrder:
				chatController.confirmCancel();
				break;
			case R.id.btnDeleteOrder:
				chatController.confirmDelete();
				break;
			case R.id.buttonBigPicClose:
				relativeBigPic.setVisibility(View.GONE);
				break;
			case R.id.btnSendPic:
				// pendingImageSend chooses which controller send call gets filePath; only the
				// branch taken when it is set clears it.
				if (pendingImageSend) {
					if (TextUtils.isEmpty(filePath)) {
						DialogUtils.showShortToast(this, "文件读取错误");
						return;
					}
					pendingImageSend = false;
					chatController.sendTextMessage(filePath);
				} else {
					if (TextUtils.isEmpty(filePath)) {
						DialogUtils.showShortToast(this, "图片读取错误");
						return;
					}
					chatController.sendFileMessage(filePath);
				}

				break;
			case R.id.btnImageRight:
				if (relativeMenuDetail.getVisibility() == View.VISIBLE) {
					relativeMenuDetail.setVisibility(View.GONE);
				} else {
					relativeMenuDetail.setVisibility(View.VISIBLE);
					// Opening the menu also calls requestCancelOrder on the controller; closing it
					// does not.
					chatController.requestCancelOrder();
				}
				break;
		}
	}

	//加载更多数据
	@Override
	public void onRefresh() {
		if (BaseApplication.isChatConnected) {
			// Older messages are fetched, 20 at a time from lastMsgId, only when
			// BaseApplication.isChatConnected is set. onRefreshComplete runs either way so the refresh
			// header always resets.
			chatController.fetchMessages(null, lastMsgId, 20, true);
		}

		listViewMessage.onRefreshComplete();
	}

	/**
	 * 去除特殊字符
	 *
	 * @param str 替换字符串.
	 * @return String.
	 * @throws PatternSyntaxException
	 */
	public String removeInvalidChars(String str) throws PatternSyntaxException
	{
		// Character class removing / * ? < > \ | " ; CR, LF and tab; e.g. "a/b;c" becomes "abc".
		// Other characters pass unchanged.
		String regEx = "[/*?<>\\|\"\r\n\t;]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(str);
		return matcher.replaceAll("");
	}

	/**
	 * Always consumes the touch, so the button gets no normal click and each phase is handed to
	 * uiHandler as a what-code.
	 */
	final boolean onVoiceTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownY = event.getY();
			// The root view rides along as the message object; case 4 in handleMessage starts
			// recording without reading it.
			uiHandler.obtainMessage(4, v.getRootView()).sendToTarget();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			//完成录音
			if (event.getEventTime() - event.getDownTime() < 1000) {
				//低于1秒，时间太短
				recordState = 7;
			}
			// false here reaches stopRecording only in state 2; states 7 and the rest pick their
			// own flag in case 5.
			uiHandler.obtainMessage(5, Boolean.valueOf(false)).sendToTarget();

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			//上滑取消
			float distance = touchDownY - event.getY();
			if (distance > swipeThreshold) {
				uiHandler.obtainMessage(2).sendToTarget();
			} else {
				uiHandler.obtainMessage(6).sendToTarget();
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled pick leaves filePath and the preview as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 19:
					filePath = fileUtils.getLibPath(self, data);
					if (TextUtils.isEmpty(filePath)) {
						DialogUtils.showShortToast(self, "图片读取错误，您可以尝试拍照上传");
						return;
					}

					//文件转码
					filePath = Uri.decode(filePath);

					if (!fileUtils.checkFileClass(filePath)) {
						DialogUtils.showShortToast(self, "请选择支持的文件类型");
						return;
					}
					// Gallery and camera picks clear the flag so btnSendPic takes the other send
					// branch.
					pendingImageSend = false;
					showImagePreview();
					break;
				case 22:
					filePath = fileUtils.resultFromCamera();
					if (TextUtils.isEmpty(filePath)) {
						DialogUtils.showShortToast(self, "图片读取错误");
						return;
					}
					pendingImageSend = false;
					showImagePreview();
					break;
				case 21:
					filePath = fileUtils.getLibPath(self, data);
					if (TextUtils.isEmpty(filePath)) {
						DialogUtils.showShortToast(self, "文件读取错误，请稍后重试");
						return;
					}
					//文件转码
					filePath = Uri.decode(filePath);

					//选完文件后做以下判断
					//1、文件大小是否超过限制
					//2、文件后缀名是否为支持的格式，如果不是，弹出“提示：请选择支持的文件格式的信息”
					//3、正常显示待选文件

					//判断文件的大小，如果大于10M，显示提示：请重新选择
					if (!fileUtils.checkFileSize2(filePath)) {
						DialogUtils.showShortToast(self, "文件大小不得超出10M，请重新选择");
						return;
					}

					if (!FileUtils.checkFileClass(filePath)) {
						DialogUtils.showMessageDialog(self, "提示",
								"请选择支持的文件格式\n支持上传的文件格式：jpg,png,jpeg,jpe,gif,bmp,doc,docx,ppt,pps,pptx,xls,xlsx,pdf,zip,rar,7z,gz,txt",
								"知道了", null, new ContactClickListener(this),
								null);
						return;
					}
					// Set only after both checks pass; a picture chosen this way still gets the
					// image preview but keeps the flag.
					pendingImageSend = true;
					if (FileUtils.isPicture(filePath)) {
						showImagePreview();
					} else {
						showFilePreview();
					}

					break;
				default:
					break;
			}
		}
	}
	/**
	 * Set true only after a request-21 pick passes both checks, and cleared when btnSendPic
	 * sends that pick or a gallery or camera pick is previewed.
	 */
	private boolean pendingImageSend;//是否通过文件选择发送

	private void showFilePreview() {
		// The full-size checkbox is hidden because it applies only to image previews.
		checkBoxUseFull.setVisibility(View.GONE);//隐藏checkbox
		relativeBigPic.setVisibility(View.VISIBLE);
		imageBigPic.setVisibility(View.GONE);
		relativeOtherFile.setVisibility(View.VISIBLE);//显示其他文件预览

		textFileName.setText(com.welmerix.ui.counselor.FileInfoUtils.getFileName(filePath));
		textFileSize.setText(AppFileUtils.formatFileSize(com.welmerix.ui.counselor.FileInfoUtils.getFileSize(filePath)));
		FileTypeHelper.setLargeFileIcon(filePath, imageType, false);
	}

	private void showImagePreview() {
		checkBoxUseFull.setVisibility(View.VISIBLE);//显示checkbox
		// Reset on every image preview so an earlier choice does not carry over to the next
		// picture.
		checkBoxUseFull.setChecked(false);
		relativeBigPic.setVisibility(View.VISIBLE);
		imageBigPic.setVisibility(View.VISIBLE);
		relativeOtherFile.setVisibility(View.GONE);//隐藏其他文件预览

		BaseApplication.imageLoader.loadDrawable(imageBigPic, filePath);
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 4:
				//开始录音
				chatController.startRecording();
				recordState = 4;
				// Start time is stamped right after the recorder starts; the controller reads it
				// from its own field.
				chatController.startTime = SystemClock.elapsedRealtime();
				// A limit of 10 seconds or less starts the countdown at once; a larger one delays
				// it so it covers only the final 10 seconds.
				if (maxRecordSeconds <= 10)
					uiHandler.sendMessage(uiHandler.obtainMessage(1, maxRecordSeconds, 0));
				else {
					uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1, 10, 0), (maxRecordSeconds - 10) * 1000);
				}
				textCountdown.setVisibility(View.GONE);
				// First amplitude poll after 150 ms; case 3 keeps rescheduling itself.
				uiHandler.sendMessageDelayed(uiHandler.obtainMessage(3), 150);
				textDescribe.setText("手指上滑，取消发送");
				imageViewRecord.setImageResource(R.drawable.vonice1);
				break;
			case 1:
				//及时的更新倒计时
				if (msg.arg1 == Math.min(maxRecordSeconds, 10) || recordState == 6) {
					textCountdown.setVisibility(View.VISIBLE);
				}
				textCountdown.setText(msg.arg1 + "s");
				// Counts down one per second, 10, 9, ... 0; at 0 a stop message with true is
				// posted as if the finger had lifted.
				if (msg.arg1 > 0) {
					uiHandler.sendMessageDelayed(uiHandler.obtainMessage(
							1, --msg.arg1, 0), 1000);
				} else {
					textCountdown.setVisibility(View.GONE);
					Message message1 = Message.obtain();
					message1.what = 5;
					message1.obj = true;
					uiHandler.sendMessage(message1);
				}
				break;
			case 2:
				textDescribe.setText("松开手指，取消发送");
				imageViewRecord.setImageResource(R.drawable.vonice_cancel);
				recordState = 2;
				textCountdown.setVisibility(View.GONE);
				break;
			case 5:
				// Removing pending 4, 1, 2 and 3 stops the countdown and amplitude poll; without
				// this a scheduled tick could end a later recording.
				uiHandler.removeMessages(4);
				uiHandler.removeMessages(1);
				uiHandler.removeMessages(2);
				uiHandler.removeMessages(3);
				// State 2 passes the message's own flag: false from a finger lift, true when the
				// countdown reached zero.
				if (recordState == 2) {
					chatController.stopRecording((Boolean) msg.obj);
				} else if (recordState == 7) {
					textDescribe.setText("时间太短");
					imageViewRecord.setImageResource(R.drawable.vonice0);
					chatController.stopRecording(false);
				} else {
					chatController.stopRecording(true);
				}
				break;

			case 6:
				// The amplitude poll stops rescheduling in state 2, so sliding back restarts it
				// here.
				if (recordState == 2) {
					textCountdown.setVisibility(View.VISIBLE);
					uiHandler.sendMessageDelayed(uiHandler.obtainMessage(
							3), 150);
				}
				recordState = 6;
				textDescribe.setText("手指上滑，取消发送");
				imageViewRecord.setImageResource(R.drawable.vonice1);
				textCountdown.setVisibility(View.GONE);
				break;
			case 3:
				// Returning without rescheduling ends the poll loop for cancel and too-short
				// states.
				if (recordState == 2 || recordState == 7) break;

				uiHandler.sendMessageDelayed(uiHandler.obtainMessage(
						3), 150);
				// Amplitude is bucketed in steps of 5; e.g. 12 / 5 = 2 picks vonice3, and 35 or
				// more falls to the default vonice8.
				switch (chatController.getRecordAmplitude() / 5) {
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
				break;
			case 99:
				// A non-null value posted with code 99 is sent to this chat through
				// CounselorChatManager; null is ignored.
				com.github.welveria.convert.Value mV = (com.github.welveria.convert.Value) msg.obj;
				if (mV != null) {
					CounselorChatManager.getInstance().sendMessage(chatId, mV, null);
				}
				break;
			case 98:
				DialogUtils.showShortToast(self, "聊天系统暂时不可用，请稍后重试或致电客服");
				break;
		}
		// Returning false lets the Handler run its own handling after this callback.
		return false;
	}

	public void markMessageRead() {
		// Does nothing until a message id has been recorded; failures are logged and swallowed so
		// leaving the screen is not blocked.
		if (lastReceivedMsgId != null) {
			try {
				CounselorChatManager.getInstance().markChatRead(chatId, String.valueOf(lastReceivedMsgId));
			} catch (Exception e) {
				MLog.e("ConversationActivity", "setMsgStatus" + e.toString());
			}
		}
	}

	/**
	 * 根据权限回调，判断处理
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 19:
				// An empty results array, as when the request is interrupted, counts as a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// 已经获得权限，重新进行操作
					if (!fileUtils.getImageFromSdCard(19)) {
						DialogUtils.showLongToast(self, "SD卡不可用,请检查SD卡状态");
					}

				} else {
					// 没有获取到权限，做特殊处理
					DialogUtils.showShortToast(self, "请同意存储空间权限\n以正常使用图片选择功能");
				}
				break;
			case 21:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// 已经获得权限，重新进行操作
					if (!fileUtils.getFileFromSdCard(21)) {
						DialogUtils.showLongToast(self, "SD卡不可用,请检查SD卡状态");
					}

				} else {
					// 没有获取到权限，做特殊处理
					DialogUtils.showShortToast(self, "请同意存储空间权限\n以正常使用文件选择功能");
				}

				break;
			case 22:

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// 已经获得权限，重新进行操作
					if (!fileUtils.getImageFromCamera(22, StoragePaths.IMAGE_DIR)) {
						DialogUtils.showLongToast(self, "SD卡不可用,请检查SD卡状态");
					}

				} else {
					// 没有获取到权限，做特殊处理
					DialogUtils.showShortToast(self, "请同意存储空间权限\n以正常使用图片选择功能");
				}
				break;
			case 25:
				if (grantResults.length > 0) {
					// Each entry must be 0, the value of PERMISSION_GRANTED; once one fails the
					// flag stays false, and every result is logged.
					boolean isAllGranted = true;
					// 判断是否所有的权限都已经授予了
					for (int i = 0; i < grantResults.length; i++) {
						if (!isAllGranted || grantResults[i] != 0) {
							isAllGranted = false;
						}
						MLog.i("ConversationActivity", "onRequestPermissionsResult i = " + grantResults[i]);
					}

					if (isAllGranted) {
						// Granting all requested permissions starts recording directly instead of
						// asking the user to press again.
						chatController.startRecording();
					} else {
						// 没有获取到权限，做特殊处理
						DialogUtils.showShortToast(self, "请同意录音和文件读写权限\n以正常使用语音聊天功能");
					}

				} else {
					// 没有获取到权限，做特殊处理
					DialogUtils.showShortToast(self, "请同意录音和文件读写权限\n以正常使用语音聊天功能");
				}
				break;
			case 33:

				// For code 33 a grant only asks the user to retry; nothing is relaunched.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// 已经获得权限，请重新进行操作
					DialogUtils.showShortToast(self, "请重试");
				} else {
					// 没有获取到权限，做特殊处理
					DialogUtils.showShortToast(self, "请同意存储空间权限\n以正常使用图片选择功能");
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onBackPressed() {
		//按返回键时，依次关闭预览、更多弹框、键盘，最后标记已读并退出
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Each back press closes one layer: preview first, then the attachment panel, then the
		// keyboard, and only then leaves.
		if (relativeBigPic.getVisibility() == View.VISIBLE) {
			relativeBigPic.setVisibility(View.GONE);//图片预览最优先

		} else if (relativeMore.getVisibility() == View.VISIBLE) {
			relativeMore.setVisibility(View.GONE);//相册拍照前

		} else if (attrs.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {//键盘还没去除
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			// The cached attrs field is updated too, so the next back press falls through to
			// leaving the screen.
			attrs.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

		} else {
			// Besides each message load, only this leaving route marks messages read; leaving by
			// other routes does not.
			markMessageRead();
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		//先停止播放音频
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			// Playback stops when the screen is hidden; the player is kept and released in
			// onDestroy.
			mediaPlayer.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cleared here because initData set it to this chat's id.
		BaseApplication.sessionId = "";
		// The guard covers the early finish in initData that returns before registering.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		if (subscription != null) {
			subscription.unsubscribe();
		}


		// 释放资源
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// After release the player can't be reused; no later code here touches it.
			mediaPlayer.release();
		}
	}


	/**
	 * Field initializers run at construction, before onCreate, so the listener exists when
	 * initData builds the adapter.
	 */
	private PositionClickListener messageListener = new ChatItemChildClickListener(this);

	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof com.github.welveria.xchat.model.msg.ChatMsgWrapper) {
			//消息更新
			com.github.welveria.xchat.model.msg.ChatMsgWrapper chatMsg = (com.github.welveria.xchat.model.msg.ChatMsgWrapper) event;
			runOnUiThread(new AddMessageRunnable(this, chatMsg));
		}
	}
}
