/*
 * Drives the general-service record detail screen through the activity it holds. It loads the
 * order detail, subscribes to and fetches the order's chat messages, and records, checks and sends
 * voice notes. It also plays voice messages, shows full-screen images, sends file and image
 * messages, and raises the cancel and delete confirmations. State lives partly here (recorder,
 * recordUri, startTime, actionType, orderDetail) and partly in activity fields such as chatId,
 * orderId, mediaPlayer, voiceAnimation and recordState. The recording methods depend on the order
 * startRecording, then stopRecording.
 */
package com.welmerix.ui.generalorder;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dxl.utils.photoview.PhotoView;
import com.dxl.utils.photoview.PhotoViewAttacher;
import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.PermissionUtils;
import com.github.welveria.mainthread.MainExecutor;
import com.github.welveria.convert.Value;
import com.github.welveria.promise.Promise;
import com.github.welveria.promise.worker.PromiseWorker;
import com.github.welveria.xchat.content.AudioContent;
import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.content.ImageContent;
import com.github.welveria.xchat.model.msg.ChatMsgType;
import com.github.welveria.xchat.model.msg.ChatTxMsg;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.StoragePaths;
import com.welmerix.entity.EntityGeneralOrderDetail;
import com.welmerix.network.OrderApi;
import com.welmerix.ui.counselor.FileInfoUtils;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.ui.counselor.CounselorChatManager;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.HttpDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class RecordDetailController {
    /**
     * Read and written in both directions: callbacks created here reach views and state through
     * this reference.
     */
    GeneralServiceRecordDetailActivity activity;
    /**
     * Null until OrderDetailCallback receives a response with a non-null item.
     */
    EntityGeneralOrderDetail orderDetail;


    /**
     * Uses activity.orderId; the reply fills the screen through OrderDetailCallback.
     */
    public void loadOrderDetail() {
        OrderApi.getInstance()
                .getOrderDetail(activity.orderId, new OrderDetailCallback(this,activity));
    }

    /**
     * confirmCancel acts only on "1" or "2", so while this stays at "3" confirming only hides the
     * menu.
     */
    String actionType = "3";


    /**
     * Non-null only between startRecording and the next stopRecording, or after a failed start;
     * getRecordAmplitude reports 0 while it is null.
     */
    private MediaRecorder recorder;

    /**
     * Points at a file in the app cache directory named after the current time in milliseconds
     * plus ".aac".
     */
    private Uri recordUri;

    /**
     * Must be a SystemClock.elapsedRealtime value, because stopRecording and sendRecordedVoice
     * subtract it from that clock.
     */
    long startTime;

    RecordDetailController(GeneralServiceRecordDetailActivity activity) {
        this.activity=activity;
    }

    void loadRecentMessages(){
        // The first page asks for the latest 30 messages, with no start id and no anchor.
        int datasize = 30;
        loadMessageList(
                null,
                null,
                datasize);
    }

    public void loadMessageList(Long startId, Long anchorId, Integer count) {
        try {
            // The live subscription is created before the first fetch and replaces
            // activity.subscription on every call. Any exception from setup is logged, not thrown.
            activity.subscription = createMessageSubscription();
            fetchMessages(startId, anchorId, count, true)
                    .onComplete(new LoadChatMsgsRunnable(this));
        } catch (Exception e) {
            MLog.e("UIEntityConversation", "getMessageList" + e.toString());
        }
    }

    private rx.Subscription createMessageSubscription() {
        // The PromiseWorker is created once and then reused across reloads.
        if (activity.pendingTask == null) {
            activity.pendingTask = new PromiseWorker(new MessagePageSupplier(this), false);
        }
        // Updates for activity.chatId are subscribed on the io scheduler and handled by
        // ChatListRefreshAction.
        return ChatApi.subscribeMessages(activity.chatId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ChatListRefreshAction(this));
    }

    public Promise fetchMessages(Long startId, Long anchorId, Integer count, boolean isInit) {
        Log.i("fetchChatMsgs", "获取消息列表开始");

        // The callback executor is set before the handlers are added, so fulfilment, rejection and
        // completion run on the main thread where views can be touched. Errors are handled by
        // ErrorPrintHandler.
        return ChatApi.fetchMessages(this.activity.chatId, startId, anchorId, count, isInit)
                .setCallbackExecutor(MainExecutor.getExecutor())
                .onFulfilled(new ChatMessagesLoadCallback(this, isInit, anchorId))
                .onRejected(new ErrorPrintHandler(this))
                .onComplete(new MsgListLoadedRunnable(this));
    }


    /**
     * 开始录音
     */
    void startRecording() {
        // Request code 25 covers microphone and storage access. Without all three permissions
        // nothing else happens here, and recordState is left unchanged.
        if (PermissionUtils.havePermission(
                activity,
                25,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) {
            activity.rcChatPopup.setVisibility(View.VISIBLE);
            activity.audioManager.setMode(AudioManager.MODE_NORMAL);

            try {
                // Any recorder left over from an earlier start is released before a new one is
                // made.
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                    MLog.i("UIEntityConversation", "startRec activity = 我有问题哦，我重置了");
                }

                // MediaRecorder needs this order: source, then output format, then encoder and
                // output file, then prepare, then start. The output is mono AAC in an ADTS stream.
                recorder = new MediaRecorder();
                recorder.setAudioChannels(1);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);

                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                String name = System.currentTimeMillis() + ".aac";
                File dir = activity.getCacheDir();
                recordUri = Uri.fromFile(new File(dir, name));
                recorder.setOutputFile(recordUri.getPath());
                recorder.prepare();
                recorder.start();
            } catch (RuntimeException e) {
                MLog.i("UIEntityConversation", "startRec var3 = " + e);
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                }
                recorder = null;
                activity.rcChatPopup.setVisibility(View.GONE);
                e.printStackTrace();
            } catch (IOException e) {
                MLog.i("UIEntityConversation", "startRec var4 = " + e);
                recorder.reset();
                recorder.release();
                recorder = null;
                e.printStackTrace();
                activity.rcChatPopup.setVisibility(View.GONE);
            }

            // Set after either branch, so a failed start still leaves recordState at 4.
            activity.recordState = 4;
        }
    }

    /**
     * 停止录音
     *
     * @param isSend 是否发送
     */
    void stopRecording(boolean isSend) {
        // The popup is hidden even when no recorder exists.
        activity.rcChatPopup.setVisibility(View.GONE);
        if (recorder != null) {
            try {
                // stop throws when too little audio was captured. The finally block still releases
                // the recorder, and the probe below then catches an unusable file.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
            // When the note is discarded, the file is deleted and the uri cleared, so nothing is
            // left in the cache.
            if (!isSend) {
                File recordFile = new File(recordUri.getPath());
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                recordUri = null;
            } else {
                // Whole elapsed seconds plus 400. For example, 800 ms gives 0 + 400 = 400 and
                // returns without sending, while 2500 ms gives 2 + 400 = 402 and continues.
                int mSec = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000 + 400);
                if (mSec == 400) {
                    return;
                }

                File file = new File(recordUri.getPath());
                if (!file.exists()) {
                    return;
                }

                // A trial MediaPlayer checks whether the file can be read as audio. Any failure in
                // setDataSource or prepare marks it empty and shows the failure toast instead of
                // sending.
                MediaPlayer mediaPlayer = new MediaPlayer();
                boolean isEmptyFile = false;
                try {
                    // Android lets the descriptor be closed once setDataSource returns, so the
                    // stream is closed before prepare.
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        mediaPlayer.setDataSource(inputStream.getFD());
                    }
                    mediaPlayer.prepare();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                    isEmptyFile = true;
                } finally {
                    // stop is called only when prepare succeeded, and the player is released in
                    // both cases.
                    if (!isEmptyFile) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                }
                if (isEmptyFile) {
                    DialogUtils.showShortToast(activity, "语音录制失败");
                    return;
                } else {
                    if (recordUri != null) {
                        sendRecordedVoice(recordUri, startTime);
                    }
                }
            }
        }
        // Reached after a discard, a send, or when no recorder existed. The early returns above
        // skip it.
        activity.recordState = 0;
    }

    /**
     * 获取麦克风音量大小(振幅)
     */
    int getRecordAmplitude() {
        // 麦克风所获录音的振幅
        return (recorder == null) ? 0 : (recorder.getMaxAmplitude() / 600);
    }

    /**
     * Opens a full-screen, zoomable image dialog for url. A tap closes it, and a long press or the
     * menu button offers to save the image under name.
     */
    void showBigPicture(final Context context, final String url, final String name) {
        final Dialog bigPicDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_img, null);
        final PhotoView imageBigPic = (PhotoView) view.findViewById(R.id.imageBigPic);
        ImageView buttonBigPicMenu = (ImageView) view.findViewById(R.id.buttonBigPicMenu);
        final ProgressBar progressBarImg = (ProgressBar) view.findViewById(R.id.progressBarImg);

        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageBigPic);

        // An empty url dismisses a dialog that was never shown, so nothing appears.
        if (TextUtils.isEmpty(url)) {
            bigPicDialog.dismiss();
        } else {
            // The spinner is shown before loading; the loader callback receives both the attacher
            // and the progress bar.
            progressBarImg.setVisibility(View.VISIBLE);

            photoViewAttacher.setOnLongClickListener(new ImageLongClickListener(this,context,bigPicDialog,url,name));

            photoViewAttacher.setOnPhotoTapListener(new PhotoTapDismissListener(this, bigPicDialog));

            BaseApplication.imageLoader.loadDrawable(imageBigPic, url, new PhotoLoadCallback(this,photoViewAttacher,progressBarImg,context));

            buttonBigPicMenu.setOnClickListener(new ImageSaveClickListener(this,context,bigPicDialog,url,name));


            bigPicDialog.setTitle(null);
            bigPicDialog.setContentView(view);
            // Touches outside do not close the dialog, but the back key does because it stays
            // cancelable.
            bigPicDialog.setCanceledOnTouchOutside(false);
            bigPicDialog.setCancelable(true);
            bigPicDialog.show();
        }
    }

    //将图片保存至相册
    void saveImage(Context context, String url, String name) {
        // Request code 33. Without write permission nothing is downloaded and no toast appears.
        if (PermissionUtils.havePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 33)) {
            // The download runs in this call, and its boolean result picks the success or failure
            // toast.
            boolean isSuccess = com.welmerix.util.AppFileUtils.downloadFile(context, url, name);

            if (isSuccess) {
                DialogUtils.showShortToast(context, "已保存到相册");
            } else {
                DialogUtils.showShortToast(context, "保存失败");
            }
        }
    }

    void playVoiceMessage(AudioContent msg, ImageView voiceImage, int position) {
        // The local copy is looked up under the cache directory by the message's file name. A
        // non-empty file plays at once; otherwise it is downloaded to that same path and
        // VoicePlayCallback receives it.
        final String filePath = StoragePaths.CACHE_DIR + msg.name;
        if (FileInfoUtils.isFileNonEmpty(filePath)) {
            playVoiceFile(filePath, voiceImage, position);
        } else {
            HttpDownloader.download(msg.url, StoragePaths.CACHE_DIR, msg.name, new VoicePlayCallback(this,filePath,voiceImage,position));
        }
    }

    /**
     * Works as a toggle on the shared activity player. If any voice is playing, the call only
     * stops it and resets the icon to its static frame. Otherwise it starts filePath with the
     * animated icon. Position 0 uses the received-style grey icons, and any other position uses
     * the sent-style white ones.
     */
    public void playVoiceFile(String filePath, ImageView voiceImage, int position) {
        try {
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
                if (activity.voiceAnimation != null) {
                    if (activity.voiceAnimation.isRunning()) {
                        activity.voiceAnimation.stop();
                        // Only the icon passed in is reset, which may not be the row whose voice
                        // was playing.
                        if (position == 0) {
                            voiceImage.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
                        } else {
                            voiceImage.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
                        }
                    }
                }
            } else {
                if (position == 0) {
                    voiceImage.setBackgroundResource(R.drawable.anim_voice_receive);
                    // The background must be an AnimationDrawable for this cast, which holds for
                    // both anim_voice drawables.
                    activity.voiceAnimation = (AnimationDrawable) voiceImage.getBackground();
                } else {
                    voiceImage.setBackgroundResource(R.drawable.anim_voice_send);
                    activity.voiceAnimation = (AnimationDrawable) voiceImage.getBackground();
                }
                // The player is reused between messages, so reset must come before setDataSource.
                // Any failure from here on is only printed.
                activity.mediaPlayer.reset();
                activity.mediaPlayer.setDataSource(filePath);
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
                activity.voiceAnimation.start();

                // The completion listener gets the same position and icon so that it can restore
                // them when playback ends.
                activity.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this,position,voiceImage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * content is read as a file path: its name and size are taken from it, with the size cast to
     * int, and it is sent as FileContent.
     */
    public void sendTextMessage(String content) {
        sendMessage(FileContent.create(
                FileInfoUtils.getFileName(content), content, (int) FileInfoUtils.getFileSize(content)
        ));
    }

    /**
     * Sends the file as ImageContent, reading its pixel width and height from the file.
     */
    public void sendFileMessage(String filePath) {
        sendMessage(ImageContent.create(
                FileInfoUtils.getFileName(filePath), filePath, (int) FileInfoUtils.getFileSize(filePath),
                FileInfoUtils.getImageWidth(filePath), FileInfoUtils.getImageHeight(filePath)
        ));
    }

    /**
     * The duration is measured when sending, in milliseconds, as elapsedRealtime minus startTime.
     * For example, 3200 means a note of about 3.2 seconds.
     */
    private void sendRecordedVoice(Uri uri, long startTime) {
        File file = FileInfoUtils.toFile(uri);
        final String filePath = FileInfoUtils.getFilePath(file);
        sendMessage(AudioContent.create(
                FileInfoUtils.getFileName(file), filePath, (int) FileInfoUtils.getUriSize(activity, uri),
                (int) (SystemClock.elapsedRealtime() - startTime)
        ));
    }

    /**
     * Without a connection, only a toast is shown and nothing is sent or queued. Otherwise the
     * big-picture panel is hidden and the send goes through the chat manager with the activity's
     * uiHandler.
     */
    public void sendMessage(final Value content) {
        if (HardwareStateCheck.isConnectInternet(activity)) {
            activity.relativeBigPic.setVisibility(View.GONE);
            CounselorChatManager.getInstance().sendMessage(activity.chatId, content, activity.uiHandler);
        } else {
            DialogUtils.showShortToast(activity, "网络连接不可用，请稍后重试");
        }
    }

    /**
     * Only local outgoing (TX) messages can be failed; every other type returns false.
     */
    public boolean isFailedMessage(ChatMessage msg) {
        boolean isFailed = false;
        if (msg.message.getType() == ChatMsgType.TX) {
            final ChatTxMsg txMsg = (ChatTxMsg) msg.message;
            MLog.i("HistoryMessageAdapter", "isFailed tx = " + txMsg.toString());
            isFailed = txMsg.isFailed;
        }
        return isFailed;
    }

    /**
     * 本机发出的语音是否还在本地(发送时的文件路径)
     */
    public boolean isCached(ChatMessage msg) {
        // The cast runs before the type check, so msg must hold AudioContent. The result is true
        // only for a TX message whose url is a non-empty local file.
        AudioContent content = (AudioContent) msg.message.msg;
        return msg.message.getType() == ChatMsgType.TX && FileInfoUtils.isFileNonEmpty(content.url);
    }

    /**
     * Asks the server whether this order can be cancelled; CancelStatusCallback handles the reply.
     */
    public void requestCancelOrder() {
        OrderApi.getInstance()
                .getCanCancelStatus(activity.orderId,
                        new CancelStatusCallback(this,activity));
    }

    /**
     * The menu is hidden first. Then "1" asks to cancel the order directly and "2" asks to apply
     * for cancellation, each with its own confirm and dismiss listeners.
     */
    public void confirmCancel() {
        activity.relativeMenuDetail.setVisibility(View.GONE);
        if (TextUtils.equals(actionType, "1")) {
            //取消订单
            DialogUtils.showMessageDialog(activity, "", "您确定要取消该订单吗", "确定", "取消"
                    , new CloseOrderClickListener(this), new CloseDialogClickListener(this));
        } else if (TextUtils.equals(actionType, "2")) {
            //申请取消订单
            DialogUtils.showMessageDialog(activity, "", "您确定要申请取消该订单吗", "确定", "取消"
                    , new ApplyCancelClickListener(this), new HideDialogClickListener(this));
        }
    }

    /**
     * Confirming goes to DeleteOrderClickListener; declining goes to DismissPanelClickListener.
     */
    public void confirmDelete() {
        DialogUtils.showMessageDialog(activity, "", "您确定要删除该订单吗", "确定", "取消",
                new DeleteOrderClickListener(this), new DismissPanelClickListener(this));
    }


}
