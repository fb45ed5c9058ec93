/*
 * Does the non-view work of the counselor conversation screen. It shows the counselor's name and
 * keeps their contacts, and fetches message pages while subscribing to new-message notices. It
 * records, checks and sends voice clips, plays voice messages from the cache or after a download,
 * and shows or saves full-screen images. It reads and writes many ConversationActivity fields
 * (chatID, rightID, mStatus, mMediaPlayer, animation, loadChatMsgWorker, msgNotifySub), so it
 * needs a live activity whose views are already bound. Recording is a startRecording/stopRecording
 * pair sharing recorder, recordUri and recordStartTime. Every outgoing content goes through
 * retryMessage to CounselorChatManager.
 */
package com.welmerix.ui.counselor;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.github.welveria.promise.Promise;
import com.github.welveria.xchat.model.msg.ChatMsgType;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.CounselorCache;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.StoragePaths;
import com.welmerix.dto.DtoCounselorInfo;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.HttpDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class ConversationVoicePresenter {

    ConversationActivity activity;
    // 开始录音的时间
    long recordStartTime;
    /**
     * File of the current or last recording; stopRecording deletes it and sets this to null when
     * the clip is discarded.
     */
    private Uri recordUri;
    /**
     * Active MediaRecorder; null when none is open, which getRecordAmplitude treats as silence.
     */
    private MediaRecorder recorder;
    /**
     * Contact fields are filled by loadCounselorInfo only when a counselor is cached; otherwise
     * they keep their earlier values, null at first.
     */
    public String phone = null;
    public String email = null;
    public String qq = null;
    public String weiXin = null;

    ConversationVoicePresenter(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * The label falls back to a fixed name when no counselor is cached or trueName is empty. The
     * contact fields are copied whenever a counselor object exists, even one with an empty name.
     */
    @SuppressLint("SetTextI18n")
    void loadCounselorInfo() {
        DtoCounselorInfo counselor = CounselorCache.getInstance().queryCounselor();
        if (counselor != null && !TextUtils.isEmpty(counselor.trueName)) {
            activity.textCounselorName.setText("社保顾问：" + counselor.trueName);
        } else {
            activity.textCounselorName.setText("社保顾问：亲亲小保");
        }
        if(counselor != null){
            phone = counselor.phone;
            email = counselor.email;
            qq = counselor.qq;
            weiXin = counselor.weiXin;
        }
    }

    void loadRecentMessages() {
        // Requests a page of at most 30 messages with neither id bound set.
        loadMessageList(null, null, 30);
    }

    public void loadMessageList(Long rightId, Long aimId, Integer limit) {
        try {
            // Subscribing first matters: subscribeMsgNotify creates loadChatMsgWorker, and the
            // fetch's completion runnable starts that worker, so the worker must exist before the
            // fetch completes.
            activity.msgNotifySub = subscribeMsgNotify();
            fetchChatMsgs(rightId, aimId, limit, true).onComplete(new LoadMessagesRunnable(this));
        } catch (Exception e) {
            MLog.e("UIEntityConversation", "getMessageList" + e.toString());
        }
    }

    private rx.Subscription subscribeMsgNotify() {
        // The worker is created once and reused on later calls. Its supplier re-fetches from the
        // activity's current rightID.
        if (activity.loadChatMsgWorker == null) {
            activity.loadChatMsgWorker = new com.github.welveria.promise.worker.PromiseWorker(new RightIdProvider(this), false);
        }

        // Notices are observed on the io scheduler; the returned subscription is what
        // loadMessageList stores on the activity.
        return ChatApi.observeMsgNotify(activity.chatID)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new LoadChatMsgsAction(this));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Promise fetchChatMsgs(Long rightId, Long leftId, Integer limit, final boolean markRead) {
        Log.i("fetchChatMsgs", "获取消息列表开始");
        final Long aimID = leftId;
        return ChatApi.fetchChatMsgs(activity.chatID, rightId, leftId, limit, markRead)
                .setCallbackExecutor(com.github.welveria.mainthread.MainExecutor.getExecutor())
                .onFulfilled(new MessageListCallback(this, markRead, aimID))
                .onRejected(new ConversationErrorPrinter(this)).onComplete(new ChatMsgsFetchedLogger(this));
    }

    void startRecording() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Without all three permissions nothing is recorded.
        if (PermissionUtils.havePermission(activity, ConversationActivity.REQUEST_CODE_RECODE_AUDIO, permissions)) {
            // The recording popup is shown before the recorder is built; both failure branches
            // hide it again.
            activity.rcChat_popup.setVisibility(View.VISIBLE);
            activity.mAudioManager.setMode(AudioManager.MODE_NORMAL);
            try {
                // A recorder left from an earlier start is reset and released first, so its native
                // resources and the microphone are freed before a new one is opened.
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                    MLog.i("UIEntityConversation", "startRec activity = 我有问题哦，我重置了");
                }
                recorder = new MediaRecorder();
                // MediaRecorder requires this order: source, then output format, then encoder,
                // then output file, then prepare and start; calling them out of order throws
                // IllegalStateException.
                recorder.setAudioChannels(1);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);    //指定音频来源，这里是MIC
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);    //设置输出格式
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频录制的编码格式
                // Each clip gets a fresh cache file named by the current time in milliseconds,
                // e.g. <millis>.aac.
                File localFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".aac");
                recordUri = Uri.fromFile(localFile);
                recorder.setOutputFile(recordUri.getPath());    //设置录音文件输出路径
                recorder.prepare();    //准备录音操作
                recorder.start();    //开始录音
            } catch (RuntimeException e) {
                MLog.i("UIEntityConversation", "startRec var3 = " + e);
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                }
                recorder = null;
                activity.rcChat_popup.setVisibility(View.GONE);
                e.printStackTrace();
            } catch (IOException e) {
                MLog.i("UIEntityConversation", "startRec var4 = " + e);
                recorder.reset();
                recorder.release();
                recorder = null;
                e.printStackTrace();
                activity.rcChat_popup.setVisibility(View.GONE);
            }
            // mStatus becomes 4 whenever the permissions were granted, whether or not the recorder
            // actually started.
            activity.mStatus = 4;
        }
    }

    /**
     * With succeed false, the clip is stopped and its file deleted. With succeed true, a clip of
     * at least one second whose file loads into a MediaPlayer is sent.
     */
    void stopRecording(boolean succeed) {
        activity.rcChat_popup.setVisibility(View.GONE);
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when stopped right after start. The finally block still releases the recorder.
                recorder.stop();    //停止录音，会根据用户设置的格式生成编码好的音频文件
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }

            if (!succeed) {
                File file = new File(recordUri.getPath());
                if (file.exists()) {
                    file.delete();
                }
                recordUri = null;
            } else {
                // 录音不足一秒时不发送
                int recordTime = (int) ((SystemClock.elapsedRealtime() - recordStartTime) / 1000 + 400L);
                if (recordTime == 400) {
                    return;
                }

                File recordFile = new File(recordUri.getPath());
                if (!recordFile.exists()) {
                    return;
                }

                // 试着加载录音文件，加载失败时为 true
                boolean isRecordOK = false;
                MediaPlayer mp = new MediaPlayer();
                try {
                    // The stream is closed right after setDataSource; prepare then runs on the
                    // data source already handed to the player.
                    try (FileInputStream fis = new FileInputStream(recordFile)) {
                        mp.setDataSource(fis.getFD());
                    }
                    mp.prepare();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                    isRecordOK = true;
                } finally {
                    // stop is skipped after a failure, because calling stop on a player in the
                    // Error state throws IllegalStateException.
                    if (!isRecordOK) {
                        mp.stop();
                    }
                    mp.release();
                }

                if (isRecordOK) {
                    DialogUtils.showShortToast(activity, "语音录制失败");
                    return;
                }

                // The start time is passed along so the sent duration covers the clip up to the
                // moment of sending.
                if (recordUri != null) {
                    sendRecordedFile(recordUri, recordStartTime);
                }
            }
        }
        // Reached after a discard, after a send, or when no recorder was open.
        activity.mStatus = 0;
    }

    int getRecordAmplitude() {
        // getMaxAmplitude returns up to 32767 since the last call, so this yields 0 to 54 (32767 /
        // 600 = 54).
        return recorder == null ? 0 : (recorder.getMaxAmplitude() / 600);
    }

    /**
     * With an empty URL, the unshown dialog is dismissed and nothing appears. Otherwise the
     * progress bar shows until ImageLoadCallback handles the load. Long-press, tap and the menu
     * button get their own listeners. The dialog ignores outside touches but closes on back.
     */
    void showImageDialog(Context context, String imgUrl, String imgName) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_img, null);
        PhotoView imageBigPic = view.findViewById(R.id.imageBigPic);
        ImageView buttonBigPicMenu = view.findViewById(R.id.buttonBigPicMenu);
        final ProgressBar progressBarImg = view.findViewById(R.id.progressBarImg);
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageBigPic);
        if (TextUtils.isEmpty(imgUrl)) {
            dialog.dismiss();
        } else {
            progressBarImg.setVisibility(View.VISIBLE);
            photoViewAttacher.setOnLongClickListener(new ImageLongClickListener(this, context, dialog, imgUrl, imgName));
            photoViewAttacher.setOnPhotoTapListener(new PhotoTapDismissListener(this, dialog));
            BaseApplication.imageLoader.loadDrawable(imageBigPic, imgUrl,
                    new ImageLoadCallback(this, photoViewAttacher, progressBarImg, context));
            buttonBigPicMenu.setOnClickListener(new SaveImageClickListener(this, context, dialog, imgUrl, imgName));
            dialog.setTitle(null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    void saveImage(Context context, String imgUrl, String imgName) {
        // Without storage permission this returns without saving.
        if (!PermissionUtils.havePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, ConversationActivity.REQUEST_CODE_DOWNLOAD_IMAGE)) {
            return;
        }

        // The toast reports only the boolean result of downloadFile; no other error detail reaches
        // the user.
        boolean isSaved = com.welmerix.util.AppFileUtils.downloadFile(context, imgUrl, imgName);
        if (isSaved) {
            DialogUtils.showShortToast(context, "已保存到相册");
        } else {
            DialogUtils.showShortToast(context, "保存失败");
        }
    }

    /**
     * The file name is reduced to a safe base name. A cached non-empty file plays at once;
     * otherwise it is downloaded into the cache dir and played by the callback.
     */
    void playVoiceMessage(com.github.welveria.xchat.content.AudioContent audioContent, ImageView v, int mediaType){
        String fileName = voiceFileName(audioContent.name);
        if (fileName == null) {
            DialogUtils.showShortToast(activity, "暂时不能播放，请稍后重试");
            return;
        }
        String dest = StoragePaths.CACHE_DIR + fileName;
        if (FileInfoUtils.isFileNonEmpty(dest)){
            playVoiceFile(dest, v, mediaType);
        }else{
            HttpDownloader.download(audioContent.url, StoragePaths.CACHE_DIR, fileName,
                    new PresenterVoiceDownloadCallback(this, dest, v, mediaType));
        }
    }

    /**
     * Backslashes become slashes, then only the last path segment is kept: "..\\x\\voice.aac"
     * gives "voice.aac". A name like "a/.." leaves "..", which is rejected along with empty and
     * ".".
     */
    private static String voiceFileName(String name) {
        if (name == null) {
            return null;
        }
        String baseName = new File(name.replace('\\', '/')).getName();
        if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return baseName;
    }

    /**
     * Acts as a toggle on the shared player. If anything is playing, it is stopped and the icon
     * reset to the static frame, without starting the tapped file. Otherwise the animated icon is
     * set and playback starts. mediaType 0 uses the receive/grey icons, and any other value uses
     * the send/white ones. Exceptions are printed and swallowed.
     */
    public void playVoiceFile(String fileUrl, ImageView v, int mediaType) {
        try {
            if (activity.mMediaPlayer.isPlaying()) {
                activity.mMediaPlayer.stop();
                if (activity.animation != null && activity.animation.isRunning()) {
                    activity.animation.stop();
                    if (mediaType == 0) {
                        v.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
                    } else {
                        v.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
                    }
                }
            } else {
                if (mediaType == 0) {
                    v.setBackgroundResource(R.drawable.anim_voice_receive);
                    activity.animation = (AnimationDrawable) v.getBackground();
                } else {
                    v.setBackgroundResource(R.drawable.anim_voice_send);
                    activity.animation = (AnimationDrawable) v.getBackground();
                }
                // reset puts the player back in the Idle state, the only state where setDataSource
                // is allowed.
                activity.mMediaPlayer.reset();
                activity.mMediaPlayer.setDataSource(fileUrl);
                activity.mMediaPlayer.prepare();
                activity.mMediaPlayer.start();
                activity.animation.start();
                // The completion listener is replaced on each start and stops the shared animation
                // when the file ends.
                activity.mMediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, mediaType, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this sends the file as a FileContent carrying the name, path and size; a
     * size above Integer.MAX_VALUE wraps when cast to int.
     */
    public void sendVoiceMessage(String filePath) {
        com.github.welveria.xchat.content.FileContent fileContent = com.github.welveria.xchat.content.FileContent.create(FileInfoUtils.getFileName(filePath),
                filePath, (int) FileInfoUtils.getFileSize(filePath));
        retryMessage(fileContent);
    }

    /**
     * Sends the file as an ImageContent with its size, width and height.
     */
    public void sendVideoMessage(String filePath ) {
        com.github.welveria.xchat.content.ImageContent imageContent = com.github.welveria.xchat.content.ImageContent.create(FileInfoUtils.getFileName(filePath),
                filePath, (int)FileInfoUtils.getFileSize(filePath), FileInfoUtils.getImageWidth(filePath),
                FileInfoUtils.getImageHeight(filePath));
        retryMessage(imageContent);
    }

    private void sendRecordedFile(Uri uri, long startTime) {
        File localFile = FileInfoUtils.toFile(uri);
        String localFilePath = FileInfoUtils.getFilePath(localFile);
        String localFileName = FileInfoUtils.getFileName(localFile);
        int uriSize = (int) FileInfoUtils.getUriSize(activity, uri);
        // Duration is in milliseconds from recordStartTime to now, so it includes the time spent
        // checking the file.
        int duration = (int) (SystemClock.elapsedRealtime() - startTime);
        com.github.welveria.xchat.content.AudioContent audioContent = com.github.welveria.xchat.content.AudioContent.create(localFileName, localFilePath, uriSize, duration);
        retryMessage(audioContent);
    }

    /**
     * Sending only happens with a network connection; the big-picture overlay is hidden first. The
     * activity's handler is passed so CounselorChatManager can report back to the screen.
     */
    public void retryMessage(com.github.welveria.convert.Value content) {
        if (HardwareStateCheck.isConnectInternet(activity)) {
            activity.relativeBigPic.setVisibility(View.GONE);
            CounselorChatManager.getInstance().sendMessage(activity.chatID, content, activity.mHandler);
        } else {
            DialogUtils.showShortToast(activity, "网络连接不可用，请稍后重试");
        }
    }

    public boolean isFailed(ChatMessage chatMessage) {
        // Only TX messages can be failed; their isFailed flag carries the state.
        if (chatMessage.message.getType() == ChatMsgType.TX) {
            final com.github.welveria.xchat.model.msg.ChatTxMsg tx = (com.github.welveria.xchat.model.msg.ChatTxMsg) chatMessage.message;
            // Each check logs the full TX message.
            MLog.i("HistoryMessageAdapter", "isFailed tx = " + tx.toString());
            return tx.isFailed;
        }
        return false;
    }
}
