/*
 * Handles an OtherConversationActivity's message loading, voice recording and playback,
 * full-screen image viewing and saving, and outgoing messages. For loading, fetchMessages
 * subscribes to new-message notices and requests a first page. When that request completes, it
 * starts the activity's worker, and HistorySupplier then fetches newer messages on every notice.
 * For recording, startRecording must run before stopRecording; they share recorder and recordUri,
 * and stopRecording either deletes the file or checks that it plays and sends it. Playback shares
 * activity.mediaPlayer and activity.aniDraw with VoicePlaybackCompletionListener. Every send
 * passes through sendMessage, which checks connectivity first.
 */
package com.welmerix.ui.counselor;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.StoragePaths;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.HttpDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class ConversationMediaHelper {
	OtherConversationActivity activity;
	/**
	 * Holds a recorder only between a successful startRecording and the next stopRecording; it is
	 * set back to null when starting fails.
	 */
	private MediaRecorder recorder;
	/**
	 * File URI of the current recording in the activity's cache dir, named from the wall-clock
	 * time with an .aac suffix.
	 */
	private Uri recordUri;
	/**
	 * stopRecording and sendRecordedVoice subtract this from SystemClock.elapsedRealtime(), so it
	 * must hold a value from that clock.
	 */
	long recordStartTime;

	ConversationMediaHelper(OtherConversationActivity activity) {
		this.activity = activity;
	}

	/**
	 * First page: no begin or end bound and at most 30 messages.
	 */
	void loadInitialMessages() {
		fetchMessages(null, null, 30);
	}

	/**
	 * The worker is created before the request, because InitChatMsgWorkerRunnable calls start on
	 * it once the request completes. Any exception thrown while setting up is only logged.
	 */
	public void fetchMessages(final Long begin, final Long end, final Integer limit) {
		try {
			activity.subscription = createLoadWorker();
			requestMessages(begin, end, limit, true).onComplete(new InitChatMsgWorkerRunnable(this));
		} catch (Exception e) {
			MLog.e("UIEntityConversation", "getMessageList" + e.toString());
		}
	}

	/**
	 * Creates the worker only once per activity and reuses it on later calls. Each call makes a
	 * new notice subscription, and the caller stores it.
	 */
	private rx.Subscription createLoadWorker() {
		if (activity.loadChatMsgWorker == null) {
			activity.loadChatMsgWorker = new com.github.welveria.promise.worker.PromiseWorker(new HistorySupplier(this), false);
		}

		// Each new-message notice asks the worker for newer messages through RefreshHistoryAction.
		return ChatApi.observeMsgNotify(activity.chatId)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.subscribe(new RefreshHistoryAction(this));
	}

	/**
	 * Callbacks run on the main executor. isActive and end go to ChatLoadCallback, which handles
	 * the returned range. The promise is returned so callers can chain more steps, as
	 * fetchMessages does.
	 */
	public Promise requestMessages(Long begin, Long end, Integer limit, boolean isActive) {
		Log.i("fetchChatMsgs", "获取消息列表开始");
		return ChatApi.loadMessages(activity.chatId, begin, end, limit, isActive)
				.setCallbackExecutor(com.github.welveria.mainthread.MainExecutor.getExecutor())
				.onFulfilled(new ChatLoadCallback(this, isActive, end))
				.onRejected(new HistoryErrorPrinter(this))
				.onComplete(new MsgListFetchedLogger(this));
	}

	/**
	 * Returns without any change while audio or storage permission is missing (request code 25).
	 */
	void startRecording() {
		if (!PermissionUtils.havePermission(activity, 25, permission.RECORD_AUDIO,
				permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)) {
			return;
		}
		activity.rcChatPopup.setVisibility(View.VISIBLE);
		activity.audioManager.setMode(0);

		try {
			// A recorder left over from an earlier start is reset and released before a new one is
			// made.
			if (recorder != null) {
				recorder.reset();
				recorder.release();
				MLog.i("UIEntityConversation", "startRec activity = 我有问题哦，我重置了");
			}

			recorder = new MediaRecorder();
			recorder.setAudioChannels(1);
			recorder.setAudioSource(1);
			recorder.setOutputFormat(6);
			recorder.setAudioEncoder(3);

			recordUri = Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".aac"));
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

		// recordState is set to 4 after either the success path or a caught failure.
		activity.recordState = 4;
	}

	/**
	 * stop is wrapped because MediaRecorder.stop throws RuntimeException when no valid data was
	 * recorded. release in finally frees the recorder either way.
	 */
	void stopRecording(boolean isSend) {
		activity.rcChatPopup.setVisibility(View.GONE);
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				recorder.release();
				recorder = null;
			}

			// Cancelling deletes the cached file and forgets its URI.
			if (!isSend) {
				File voice = new File(recordUri.getPath());
				if (voice.exists()) {
					voice.delete();
				}

				recordUri = null;
			} else {
				// recordings shorter than one second are not sent
				int playTime = (int) ((SystemClock.elapsedRealtime() - recordStartTime) / 1000L + 400L);
				// Integer division drops the sub-second part: 800 ms gives 0 + 400 = 400 and
				// returns, while 2500 ms gives 402 and goes on.
				if (playTime == 400) {
					return;
				}

				// Becomes false only when prepare succeeds. It decides both whether the player is
				// stopped in finally and whether the file is sent.
				boolean isFail = true;
				File voiceFile = new File(recordUri.getPath());
				if (!voiceFile.exists()) {
					return;
				}

				// make sure the recorded file can be played before sending it
				MediaPlayer mPlayer = new MediaPlayer();

				try {
					// The stream is closed once setDataSource has taken the descriptor; prepare
					// then reads the file through the player.
					try (FileInputStream voiceInputStream = new FileInputStream(voiceFile)) {
						mPlayer.setDataSource(voiceInputStream.getFD());
					}
					mPlayer.prepare();
					isFail = false;
				} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
					e.printStackTrace();
				} finally {
					if (!isFail) {
						mPlayer.stop();
					}
					mPlayer.release();
				}
				if (isFail) {
					DialogUtils.showShortToast(activity, "语音录制失败");
					return;
				}

				if (recordUri != null) {
					sendRecordedVoice(recordUri, recordStartTime);
				}
			}
		}

		// Reached only when no early return was taken above.
		activity.recordState = 0;
	}

	/**
	 * Integer division by 600 scales the peak since the last call: 32767 gives 54, and no recorder
	 * gives 0.
	 */
	int getRecordAmplitude() {
		return this.recorder == null ? 0 : this.recorder.getMaxAmplitude() / 600;
	}

	/**
	 * With an empty URL the dialog is only dismissed and never shown. Otherwise the progress bar
	 * stays visible until the load callback hides it. A long press or the menu button offers
	 * saving, and a tap closes the dialog. A touch outside does not close it, but the back key
	 * does.
	 */
	void showImageDialog(Context context, String imageUrl, String imageName) {
		final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		View view = View.inflate(context, R.layout.dialog_img, null);
		PhotoView imageBigPic = (PhotoView) view.findViewById(R.id.imageBigPic);
		ImageView imageBigPicMenu = (ImageView) view.findViewById(R.id.buttonBigPicMenu);
		ProgressBar progressBarImg = (ProgressBar) view.findViewById(R.id.progressBarImg);
		PhotoViewAttacher attacher = new PhotoViewAttacher(imageBigPic);
		if (TextUtils.isEmpty(imageUrl)) {
			dialog.dismiss();
		} else {
			progressBarImg.setVisibility(View.VISIBLE);
			attacher.setOnLongClickListener(new OtherImageLongClickListener(this, context, dialog, imageUrl, imageName));
			attacher.setOnPhotoTapListener(new OtherPhotoTapDismissListener(this, dialog));
			BaseApplication.imageLoader.loadDrawable(imageBigPic, imageUrl, new OtherImageLoadCallback(this, attacher, progressBarImg, context));
			imageBigPicMenu.setOnClickListener(new ImageMenuClickListener(this, context, dialog, imageUrl, imageName));
			dialog.setTitle(null);
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	/**
	 * Reads the name and the size of the file at uri, with the size narrowed to int, and sends
	 * them as FileContent.
	 */
	public void sendImage(final String uri) {
		final String imageName = FileInfoUtils.getFileName(uri);
		final int imageSize = (int) FileInfoUtils.getFileSize(uri);
		sendMessage(com.github.welveria.xchat.content.FileContent.create(imageName, uri, imageSize));
	}

	/**
	 * Does nothing unless write permission is held (request code 33). The toast text is chosen
	 * from the boolean returned by downloadFile.
	 */
	void saveImage(Context context, String imageUrl, String imageName) {
		if (PermissionUtils.havePermission(activity, permission.WRITE_EXTERNAL_STORAGE, 33)) {
			boolean saveSuccess = com.welmerix.util.AppFileUtils.downloadFile(context, imageUrl, imageName);
			if (saveSuccess) {
				DialogUtils.showShortToast(context, "已保存到相册");
			} else {
				DialogUtils.showShortToast(context, "保存失败");
			}
		}
	}

	/**
	 * The local path is the cache dir plus the message's file name. A name that resolves outside
	 * that dir is refused. A non-empty local copy plays at once; otherwise the file is downloaded
	 * and VoiceDownloadCallback plays it.
	 */
	void playVoiceMessage(com.github.welveria.xchat.content.AudioContent audioContent, ImageView imageView, int voiceType) {
		final String voicePath = StoragePaths.CACHE_DIR + audioContent.name;
		if (!isInsideDir(String.valueOf(StoragePaths.CACHE_DIR), voicePath)) {
			DialogUtils.showShortToast(activity, "暂时不能播放，请稍后重试");
			return;
		}
		boolean voiceExist = FileInfoUtils.isFileNonEmpty(voicePath);
		if (voiceExist) {
			this.playVoiceFile(voicePath, imageView, voiceType);
		} else {
			HttpDownloader.download(audioContent.url, StoragePaths.CACHE_DIR, audioContent.name
					, new VoiceDownloadCallback(this, voicePath, imageView, voiceType));
		}
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved first. With dir /c, the path /c/../x
	 * becomes /x and fails. The dir itself also fails, because it does not start with "/c/".
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix) && target.length() > prefix.length();
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Acts as a toggle on the shared player. If anything is playing, it is stopped and this icon
	 * gets the static frame (grey for type 0, white otherwise). If nothing is playing, the
	 * animated background is set and cast to AnimationDrawable, and the file is played from the
	 * start. Any exception is only printed.
	 */
	public void playVoiceFile(String voicePath, final ImageView mChatListHolderPlaying, final int type) {
		try {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.stop();
				if (activity.aniDraw != null && activity.aniDraw.isRunning()) {
					activity.aniDraw.stop();
					if (type == 0) {
						mChatListHolderPlaying.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
					} else {
						mChatListHolderPlaying.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
					}
				}
			} else {
				if (type == 0) {
					mChatListHolderPlaying.setBackgroundResource(R.drawable.anim_voice_receive);
					activity.aniDraw = (AnimationDrawable) mChatListHolderPlaying.getBackground();
				} else {
					mChatListHolderPlaying.setBackgroundResource(R.drawable.anim_voice_send);
					activity.aniDraw = (AnimationDrawable) mChatListHolderPlaying.getBackground();
				}
				activity.mediaPlayer.reset();
				activity.mediaPlayer.setDataSource(voicePath);
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
				activity.aniDraw.start();
				// The completion listener is registered after start, and the next play call
				// replaces it.
				activity.mediaPlayer.setOnCompletionListener(new VoicePlaybackCompletionListener(this, type, mChatListHolderPlaying));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * When offline, only a toast is shown. Otherwise the big-picture view is hidden and the
	 * content is handed to CounselorChatManager with the activity's handler for the result.
	 */
	public void sendMessage(com.github.welveria.convert.Value content) {
		boolean internet = HardwareStateCheck.isConnectInternet(activity);
		if (!internet) {
			DialogUtils.showShortToast(activity, "网络连接不可用，请稍后重试");
		} else {
			activity.relativeBigPic.setVisibility(View.GONE);
			CounselorChatManager.getInstance().sendMessage(activity.chatId, content, activity.handler);
		}
	}

	/**
	 * Reads the name, size and pixel width and height of the file at uri, and sends them as
	 * ImageContent.
	 */
	public void sendVoice(final String uri) {
		final String voiceName = FileInfoUtils.getFileName(uri);
		final int voiceSize = (int) FileInfoUtils.getFileSize(uri);
		final int width = FileInfoUtils.getImageWidth(uri);
		final int height = FileInfoUtils.getImageHeight(uri);
		sendMessage(com.github.welveria.xchat.content.ImageContent.create(voiceName, uri, voiceSize, width, height));
	}

	/**
	 * fileTime is the number of milliseconds from startTime to this call, so it includes the
	 * playability check made before sending.
	 */
	private void sendRecordedVoice(Uri voiceUrl, long startTime) {
		File soundFile = FileInfoUtils.toFile(voiceUrl);
		String filePath = FileInfoUtils.getFilePath(soundFile);
		String fileName = FileInfoUtils.getFileName(soundFile);
		int fileSize = (int) FileInfoUtils.getUriSize(activity, voiceUrl);
		int fileTime = (int) (SystemClock.elapsedRealtime() - startTime);
		sendMessage(com.github.welveria.xchat.content.AudioContent.create(fileName, filePath, fileSize, fileTime));
	}

	/**
	 * Only TX messages carry a failed flag; every other type is reported as not failed.
	 */
	public boolean isMessageFailed(ChatMessage chatMessage) {
		boolean isFailed = false;
		if (chatMessage.message.getType() == ChatMsgType.TX) {
			com.github.welveria.xchat.model.msg.ChatTxMsg chatTxMsg = (com.github.welveria.xchat.model.msg.ChatTxMsg) chatMessage.message;
			MLog.i("HistoryMessageAdapter", "isFailed tx = "+chatTxMsg.toString());
			isFailed = chatTxMsg.isFailed;
		}

		return isFailed;
	}
}
