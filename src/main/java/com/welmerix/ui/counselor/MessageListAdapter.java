/*
 * Backs the conversation list. It keeps older and newer message lists and concatenates them into
 * displayMessages, which every position, count and lookup reads. getItemViewType turns a message's
 * direction and the class of its payload into a code. getView uses that code to pick and inflate a
 * layout, caches the child views in a holder stored as the row's tag, and binds text, images,
 * voice length, file info, time labels and the failed-send icon. Callers change the data only
 * through prependMessages, resetMessages or updateMessage. Each of these rebuilds or edits
 * displayMessages before it calls notifyDataSetChanged.
 */
package com.welmerix.ui.counselor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.GetAndroidScreenSize;
import com.dxl.utils.utils.MLog;
import com.github.welveria.xchat.content.AudioContent;
import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.content.ImageContent;
import com.github.welveria.xchat.content.TextContent;
import com.github.welveria.xchat.model.msg.ChatMsgType;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.ChatTxMsg;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.ui.generalorder.FileTypeHelper;
import com.welmerix.ui.information.RoundedCornerTransform;
import com.welmerix.ui.message.TextMessage;
import com.welmerix.util.ServiceDateUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.xutils.common.util.DensityUtil;

// 1.support send/receive text/image/voice
// 2.support auto create display message time
// 3.time interval of display message time : 30 minutes
public class MessageListAdapter extends BaseAdapter {

    /**
     * Messages placed before newerMessages. prependMessages inserts at the front of this list, and
     * resetMessages appends to it without clearing it first.
     */
    ArrayList<ChatMessage> olderMessages = new ArrayList<>();
    /**
     * resetMessages replaces this list as a whole, and rebuildDisplayList places it after
     * olderMessages.
     */
    ArrayList<ChatMessage> newerMessages = new ArrayList<>();
    /**
     * Backs every list position as older followed by newer. It holds the same ChatMessage objects
     * as the two source lists, so it must be rebuilt after either list changes and before
     * notifyDataSetChanged.
     */
    ArrayList<ChatMessage> displayMessages = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private Gson gson;
    private int viewMode = 1;
    /**
     * One shared transform that rounds image corners by 10 dp, converted to pixels once, for every
     * image load.
     */
    private final RoundedCornerTransform imageTransform;
    /**
     * The largest image side in pixels, 37% of the screen width. On a 1080-pixel screen this is
     * 1080 * 37 / 100 = 399.
     */
    private int bubbleMaxWidth;
    /**
     * The smallest image side, 14% of the screen width. On a 1080-pixel screen integer division
     * gives 1080 * 14 / 100 = 151.
     */
    private int bubbleMinWidth;
    /**
     * Attached to the failed icon of send rows only when a row is first inflated, and only if it
     * is non-null at that moment.
     */
    private View.OnClickListener retryClickListener;


    MessageListAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        gson = new Gson();
        bubbleMaxWidth = GetAndroidScreenSize.getScreenWidth(ctx) * 37 / 100;
        bubbleMinWidth = GetAndroidScreenSize.getScreenWidth(ctx) * 14 / 100;
        imageTransform = new RoundedCornerTransform(DensityUtil.dip2px(10));
    }

    @Override
    public int getCount() {
        return displayMessages.size();
    }

    @Override
    public int getViewTypeCount() {
        // Twelve slots cover the codes 0 to 11. ListView keeps recycled rows per code, which lets
        // getView cast a reused row's tag to that code's holder.
        return 10 + 2;
    }

    public ChatMessage getMessage(int i) {
        // Indexes displayMessages directly, so an index outside 0..getCount()-1 throws
        // IndexOutOfBoundsException. MessageItemClickListener passes its position minus one.
        return displayMessages.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getMessage(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so a message gets a different id after messages are
        // prepended.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Direction comes from the ChatMessage type, and content kind comes from the class of its
        // payload. Received codes are 0, 2, 4, 8 and 10, and sent codes are 1, 3, 5, 9 and 11. A
        // payload of any other class gives -2 when received and -1 when sent.
        ChatMessage.Type viewType = displayMessages.get(position).getType();
        com.github.welveria.convert.Value type = displayMessages.get(position).message.msg;
        if (viewType == ChatMessage.Type.RECEIVED) {//接收的消息
            if (type instanceof TextContent) {
                return 0;
            } else if (type instanceof ImageContent) {
                return 2;
            } else if (type instanceof AudioContent) {
                return 4;
            } else if (type instanceof FileContent) {
                return 8;
            } else if (type instanceof TextMessage) {
                return 10;
            } else {
                return -2;
            }
        } else {//自己发出去的消息
            if (type instanceof TextContent) {
                return 1;
            } else if (type instanceof ImageContent) {
                return 3;
            } else if (type instanceof AudioContent) {
                return 5;
            } else if (type instanceof FileContent) {
                return 9;
            } else if (type instanceof TextMessage) {
                return 11;
            } else {
                return -1;
            }
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup group) {

        // Only the holder for this row's code gets assigned and the rest stay null. For that
        // reason each binding branch below reads only its own holder.
        ReceiveTextViewHolder viewHolderReceiveText = null;
        SendTextViewHolder viewHolderSendText = null;
        ReceiveImageViewHolder viewHolderReceiveImage = null;
        SendImageViewHolder viewHolderSendImage = null;
        ReceiveVoiceViewHolder viewHolderReceiveVoice = null;
        SendVoiceViewHolder viewHolderSendVoice = null;
        ReceiveFileViewHolder viewHolderReceiveFile = null;
        SendFileViewHolder viewHolderSendFile = null;
        NotifyViewHolder viewHolderNotify = null;
        NotifyViewHolder viewHolderSendNotify = null;

        ChatMessage message = getMessage(i);

        // 获取每条消息类型
        int viewType = getItemViewType(i);

        // A new row inflates the layout for its code and stores a holder of its child views as the
        // tag. A recycled row only reads the tag back, which depends on ListView handing back rows
        // of the same view type.
        if (convertView == null) {
            if (viewType == 0) {
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_text, null);
            } else if (viewType == 1) {
                convertView = inflater.inflate(R.layout.list_item_counselor_send_text, null);
            } else if (viewType == 2) {
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_img, null);
            } else if (viewType == 3) {
                convertView = inflater.inflate(R.layout.list_item_counselor_send_img, null);
            } else if (viewType == 4) {
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_voice, null);
            } else if (viewType == 5) {
                convertView = inflater.inflate(R.layout.list_item_counselor_send_voice, null);
            } else if (viewType == 8) {
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_file, null);
            } else if (viewType == 9) {
                convertView = inflater.inflate(R.layout.list_item_counselor_send_file, null);
            } else if (viewType == 10) {
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_notify, null);
            } else if (viewType == 11) {
                // Received and sent notifications share one layout.
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_notify, null);
            } else if (viewType == -1) {
                // Unknown payloads fall back to the text layouts. Their holders, built below, look
                // up only the message and time views.
                convertView = inflater.inflate(R.layout.list_item_counselor_send_text, null);
            } else if (viewType == -2) {
                convertView = inflater.inflate(R.layout.list_item_counselor_receive_text, null);
            }

            if (viewType == 0) {
                viewHolderReceiveText = new ReceiveTextViewHolder();
                viewHolderReceiveText.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderReceiveText.messageText = (TextView) convertView.findViewById(R.id.textView_msg);

                convertView.setTag(viewHolderReceiveText);
            } else if (viewType == 1) {

                viewHolderSendText = new SendTextViewHolder();
                viewHolderSendText.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderSendText.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                viewHolderSendText.progressBar = convertView.findViewById(R.id.progressBar);
                viewHolderSendText.failedIcon = convertView.findViewById(R.id.image_failed);

                // The retry listener is attached only here at inflation. Rebinding a recycled row
                // does not attach it again.
                if (retryClickListener != null) {
                    viewHolderSendText.failedIcon.setOnClickListener(retryClickListener);
                }

                convertView.setTag(viewHolderSendText);

            } else if (viewType == 2) {
                viewHolderReceiveImage = new ReceiveImageViewHolder();
                viewHolderReceiveImage.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderReceiveImage.contentImage = (ImageView) convertView.findViewById(R.id.imageViewContent);
                viewHolderReceiveImage.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                convertView.setTag(viewHolderReceiveImage);
            } else if (viewType == 3) {
                viewHolderSendImage = new SendImageViewHolder();
                viewHolderSendImage.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderSendImage.contentImage = (ImageView) convertView.findViewById(R.id.imageViewContent);
                viewHolderSendImage.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                viewHolderSendImage.progressBar = convertView.findViewById(R.id.progressBar);
                viewHolderSendImage.failedIcon = convertView.findViewById(R.id.image_failed);
                viewHolderSendImage.sendingText = (TextView) convertView.findViewById(R.id.txtSending);
                if (retryClickListener != null) {
                    viewHolderSendImage.failedIcon.setOnClickListener(retryClickListener);
                }
                convertView.setTag(viewHolderSendImage);
            } else if (viewType == 4) {
                viewHolderReceiveVoice = new ReceiveVoiceViewHolder();
                viewHolderReceiveVoice.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderReceiveVoice.durationText = (TextView) convertView.findViewById(R.id.textTimes);
                viewHolderReceiveVoice.voiceIcon = (ImageView) convertView.findViewById(R.id.imageViewContent);
                viewHolderReceiveVoice.bubbleLayout = (RelativeLayout) convertView.findViewById(R.id.layout_background);
                convertView.setTag(viewHolderReceiveVoice);
            } else if (viewType == 5) {
                viewHolderSendVoice = new SendVoiceViewHolder();
                viewHolderSendVoice.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderSendVoice.durationText = (TextView) convertView.findViewById(R.id.textTimes);
                viewHolderSendVoice.voiceIcon = (ImageView) convertView.findViewById(R.id.imageViewContent);
                viewHolderSendVoice.bubbleLayout = (RelativeLayout) convertView.findViewById(R.id.layout_background);
                viewHolderSendVoice.progressBar = convertView.findViewById(R.id.progressBar);
                viewHolderSendVoice.failedIcon = convertView.findViewById(R.id.image_failed);
                if (retryClickListener != null) {
                    viewHolderSendVoice.failedIcon.setOnClickListener(retryClickListener);
                }
                convertView.setTag(viewHolderSendVoice);
            } else if (viewType == 8) {
                viewHolderReceiveFile = new ReceiveFileViewHolder();
                viewHolderReceiveFile.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderReceiveFile.fileTypeIcon = (ImageView) convertView.findViewById(R.id.imageType);
                viewHolderReceiveFile.nameText = (TextView) convertView.findViewById(R.id.textViewName);
                viewHolderReceiveFile.sizeText = (TextView) convertView.findViewById(R.id.textViewSize);
                viewHolderReceiveFile.contentImage = (ImageView) convertView.findViewById(R.id.imageViewContent);
                viewHolderReceiveFile.fileLayout = (RelativeLayout) convertView.findViewById(R.id.relativeFile);
                viewHolderReceiveFile.imageLayout = (RelativeLayout) convertView.findViewById(R.id.relativeImage);
                convertView.setTag(viewHolderReceiveFile);
            } else if (viewType == 9) {
                viewHolderSendFile = new SendFileViewHolder();
                viewHolderSendFile.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderSendFile.fileTypeIcon = (ImageView) convertView.findViewById(R.id.imageType);
                viewHolderSendFile.nameText = (TextView) convertView.findViewById(R.id.textViewName);
                viewHolderSendFile.sizeText = (TextView) convertView.findViewById(R.id.textViewSize);
                viewHolderSendFile.progressBar = convertView.findViewById(R.id.progressBar);
                viewHolderSendFile.failedIcon = convertView.findViewById(R.id.image_failed);
                viewHolderSendFile.sendingText = (TextView) convertView.findViewById(R.id.txtSending);
                viewHolderSendFile.contentImage = (ImageView) convertView.findViewById(R.id.imageViewContent);
                viewHolderSendFile.fileLayout = (RelativeLayout) convertView.findViewById(R.id.relativeFile);
                viewHolderSendFile.imageLayout = (RelativeLayout) convertView.findViewById(R.id.relativeImage);
                if (retryClickListener != null) {
                    viewHolderSendFile.failedIcon.setOnClickListener(retryClickListener);
                }
                convertView.setTag(viewHolderSendFile);
            } else if (viewType == 10) {
                viewHolderNotify = new NotifyViewHolder();
                viewHolderNotify.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderNotify.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                convertView.setTag(viewHolderNotify);
            } else if (viewType == 11) {
                viewHolderSendNotify = new NotifyViewHolder();
                viewHolderSendNotify.timeText = (TextView) convertView.findViewById(R.id.textTime);
                viewHolderSendNotify.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                convertView.setTag(viewHolderSendNotify);
            } else if (viewType == -1) {
                viewHolderSendText = new SendTextViewHolder();
                viewHolderSendText.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                viewHolderSendText.timeText = (TextView) convertView.findViewById(R.id.textTime);
                convertView.setTag(viewHolderSendText);
            } else if (viewType == -2) {
                viewHolderReceiveText = new ReceiveTextViewHolder();
                viewHolderReceiveText.messageText = (TextView) convertView.findViewById(R.id.textView_msg);
                viewHolderReceiveText.timeText = (TextView) convertView.findViewById(R.id.textTime);
                convertView.setTag(viewHolderReceiveText);
            }
        } else {
            if (viewType == 0) {
                viewHolderReceiveText = (ReceiveTextViewHolder) convertView.getTag();
            } else if (viewType == 1) {
                viewHolderSendText = (SendTextViewHolder) convertView.getTag();
            } else if (viewType == 2) {
                viewHolderReceiveImage = (ReceiveImageViewHolder) convertView.getTag();
            } else if (viewType == 3) {
                viewHolderSendImage = (SendImageViewHolder) convertView.getTag();
            } else if (viewType == 4) {
                viewHolderReceiveVoice = (ReceiveVoiceViewHolder) convertView.getTag();
            } else if (viewType == 5) {
                viewHolderSendVoice = (SendVoiceViewHolder) convertView.getTag();
            } else if (viewType == 8) {
                viewHolderReceiveFile = (ReceiveFileViewHolder) convertView.getTag();
            } else if (viewType == 9) {
                viewHolderSendFile = (SendFileViewHolder) convertView.getTag();
            } else if (viewType == 10) {
                viewHolderNotify = (NotifyViewHolder) convertView.getTag();
            } else if (viewType == 11) {
                viewHolderSendNotify = (NotifyViewHolder) convertView.getTag();
            } else if (viewType == -1) {
                viewHolderSendText = (SendTextViewHolder) convertView.getTag();
            } else if (viewType == -2) {
                viewHolderReceiveText = (ReceiveTextViewHolder) convertView.getTag();
            }
        }
        // Binding is skipped when the message or its payload is null, so a recycled row keeps
        // whatever it showed last.
        if (message != null && message.message != null) {
            com.github.welveria.convert.Value type = message.message.msg;
            if (viewType == 0) {
                TextContent textContent = (TextContent) type;
                setMessageTime(message.getTimeMillis(), i, viewHolderReceiveText.timeText);
                viewHolderReceiveText.messageText.setText(textContent.text);
            } else if (viewType == 1) {
                TextContent textContent = (TextContent) type;
                setMessageTime(message.getTimeMillis(), i, viewHolderSendText.timeText);
                viewHolderSendText.messageText.setText(textContent.text);
                updateFailedState(message, viewHolderSendText.failedIcon);
            } else if (viewType == 2) {
                setMessageTime(message.getTimeMillis(), i, viewHolderReceiveImage.timeText);
                ImageContent imageContent = (ImageContent) type;
                // Received images load the thumbnail when it is present and the full url
                // otherwise, resized to the bubble box. For example, a 400 x 800 image on a
                // 1080-pixel screen is resized to 199 x 399, then center-cropped and given rounded
                // corners.
                if (!TextUtils.isEmpty(imageContent.thumbnail)) {
                    Picasso.with(context).load(imageContent.thumbnail)
                            .resize(getBubbleWidth(imageContent.width, imageContent.height), getBubbleWidth(imageContent.height, imageContent.width)).transform(imageTransform)
                            .centerCrop().error(R.drawable.load_failed_pic).into(viewHolderReceiveImage.contentImage);
                } else {
                    Picasso.with(context).load(imageContent.url)
                            .resize(getBubbleWidth(imageContent.width, imageContent.height), getBubbleWidth(imageContent.height, imageContent.width)).transform(imageTransform)
                            .centerCrop().error(R.drawable.load_failed_pic).into(viewHolderReceiveImage.contentImage);
                }
            } else if (viewType == 3) {
                setMessageTime(message.getTimeMillis(), i, viewHolderSendImage.timeText);
                ImageContent imageContent = (ImageContent) type;

                if (!TextUtils.isEmpty(imageContent.thumbnail)) {
                    Picasso.with(context).load(imageContent.thumbnail)
                            .resize(getBubbleWidth(imageContent.width, imageContent.height), getBubbleWidth(imageContent.height, imageContent.width)).transform(imageTransform)
                            .centerCrop().error(R.drawable.load_failed_pic).into(viewHolderSendImage.contentImage);
                } else if (imageContent.url.startsWith("http")) {
                    Picasso.with(context).load(imageContent.url)
                            .resize(getBubbleWidth(imageContent.width, imageContent.height), getBubbleWidth(imageContent.height, imageContent.width)).transform(imageTransform)
                            .centerCrop().error(R.drawable.load_failed_pic).into(viewHolderSendImage.contentImage);
                } else {
                    Picasso.with(context).load("file://" + imageContent.url)
                            .resize(getBubbleWidth(imageContent.width, imageContent.height), getBubbleWidth(imageContent.height, imageContent.width)).transform(imageTransform)
                            .centerCrop().error(R.drawable.load_failed_pic).into(viewHolderSendImage.contentImage);
                }
                updateFailedState(message, viewHolderSendImage.failedIcon);
            } else if (viewType == 4) {
                setMessageTime(message.getTimeMillis(), i, viewHolderReceiveVoice.timeText);
                AudioContent audioContent = (AudioContent) type;
                // The duration is divided by 1000 with truncation, so 2999 shows as 2″.
                int roundedTimes = audioContent.duration / 1000;
                viewHolderReceiveVoice.durationText.setText(roundedTimes + "″");
                setFileLayoutWidth(audioContent.duration, viewHolderReceiveVoice.bubbleLayout);
            } else if (viewType == 5) {
                setMessageTime(message.getTimeMillis(), i, viewHolderSendVoice.timeText);
                AudioContent audioContent = (AudioContent) type;
                int roundedTimes = audioContent.duration / 1000;
                viewHolderSendVoice.durationText.setText(roundedTimes + "″");
                setFileLayoutWidth(audioContent.duration, viewHolderSendVoice.bubbleLayout);
                updateFailedState(message, viewHolderSendVoice.failedIcon);
            } else if (viewType == 8) {
                setMessageTime(message.getTimeMillis(), i, viewHolderReceiveFile.timeText);
                FileContent fileContent = (FileContent) type;
                // File rows always show the file layout and hide the image layout, which resets
                // whatever a recycled row had set.
                FileTypeHelper.setFileIcon(fileContent.name, viewHolderReceiveFile.fileTypeIcon, false);
                viewHolderReceiveFile.fileLayout.setVisibility(View.VISIBLE);
                viewHolderReceiveFile.imageLayout.setVisibility(View.GONE);
                viewHolderReceiveFile.sizeText.setText(com.welmerix.util.AppFileUtils.formatFileSize(fileContent.size));
                viewHolderReceiveFile.nameText.setText(fileContent.name);
            } else if (viewType == 9) {
                // The sending label shows while the state's progress is below 1.0. It hides at 1.0
                // or above, and also when reading progress throws.
                try {
                    if (message.message.state != null) {
                        double progress = message.message.state.getDouble("progress");
                        if (progress < 1.0) {
                            viewHolderSendFile.sendingText.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderSendFile.sendingText.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    MLog.e("HistoryMessageAdapter", "getView" + e.toString());
                    viewHolderSendFile.sendingText.setVisibility(View.GONE);
                }
                setMessageTime(message.getTimeMillis(), i, viewHolderSendFile.timeText);
                FileContent fileContent = (FileContent) type;
                FileTypeHelper.setFileIcon(fileContent.name, viewHolderSendFile.fileTypeIcon, false);
                viewHolderSendFile.fileLayout.setVisibility(View.VISIBLE);
                viewHolderSendFile.imageLayout.setVisibility(View.GONE);
                viewHolderSendFile.sizeText.setText(com.welmerix.util.AppFileUtils.formatFileSize(fileContent.size));
                viewHolderSendFile.nameText.setText(fileContent.name);
                updateFailedState(message, viewHolderSendFile.failedIcon);
            } else if (viewType == 10) {
                setMessageTime(message.getTimeMillis(), i, viewHolderNotify.timeText);
                TextMessage textMessage = (TextMessage) type;
                viewHolderNotify.messageText.setText(textMessage.text);
            } else if (viewType == 11) {
                setMessageTime(message.getTimeMillis(), i, viewHolderSendNotify.timeText);
                TextMessage textMessage = (TextMessage) type;
                viewHolderSendNotify.messageText.setText(textMessage.text);
            } else if (viewType == -1) {
                // Unknown payloads hide the time label and show a fixed placeholder text instead
                // of content.
                viewHolderSendText.timeText.setVisibility(View.GONE);
                viewHolderSendText.messageText.setText("未知消息类型");
            } else if (viewType == -2) {
                viewHolderReceiveText.timeText.setVisibility(View.GONE);
                viewHolderReceiveText.messageText.setText("未知消息类型");
            }
        }

        return convertView;
    }

    /**
     * Gives one side of an image bubble and is called twice with the arguments swapped to get both
     * sides. A side at least as long as the other gets bubbleMaxWidth. A shorter side gets
     * bubbleMaxWidth * width / height. No result falls below bubbleMinWidth. With 399 and 151,
     * (300, 1200) gives 399 * 300 / 1200 = 99, which is raised to 151, and equal sides give 399.
     */
    public int getBubbleWidth(int width, int height) {
        int imageWidth = 0;
        if (width >= height) {
            imageWidth = bubbleMaxWidth;
        } else {
            imageWidth = bubbleMaxWidth * width / height;
        }

        if (imageWidth < bubbleMinWidth) {
            imageWidth = bubbleMinWidth;
        }

        return imageWidth;
    }

    /**
     * Only a TX message can show the failed icon, read from ChatTxMsg.isFailed. Every other
     * message hides it, so a recycled row does not keep an icon it showed before.
     */
    public void updateFailedState(ChatMessage msg, View failedIcon) {
        if (msg.message.getType() == ChatMsgType.TX) {
            ChatTxMsg txMsg = (ChatTxMsg) msg.message;
            if (txMsg.isFailed) {
                failedIcon.setVisibility(View.VISIBLE);
            } else {
                failedIcon.setVisibility(View.GONE);
            }
            MLog.i("HistoryMessageAdapter", "isFailed tx = " + txMsg.toString());
        } else {
            failedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time label on the first row and on any row more than 1800 seconds after the row
     * above it. A gap of exactly 30 minutes hides it. For example, a previous message at 10:00:00
     * and this one at 10:31:00 are 1860 s apart, so the label shows. The comparison uses the
     * previous position in displayMessages, so prepending can change which rows show times.
     */
    private void setMessageTime(long millis, int currentPosition, TextView textView) {
        // set time visibility
        if (getCount() > 1 && currentPosition != 0) {
            ChatMessage prevMessage = getMessage(currentPosition - 1);
            if (secondsBetween(millis, prevMessage.getTimeMillis()) > (30 * 60)) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // set content
        String subDate = "";
        try {
            String formatDate = DateUtils.longToStrDate(DateUtils.ymdhms, millis);
            subDate = ServiceDateUtils.substringYyyyMmDdHhMm(formatDate);
        } catch (Exception e) {
            MLog.e("HistoryMessageAdapter", "getView setMsgTimeAndStatus" + e.toString());
        } finally {
            textView.setText(subDate);
        }
    }

    /**
     * Sizes a voice bubble at 45 dp plus 2 dp per whole second. A duration of 10000 on a density-3
     * screen gives 3 * (45 + 20) = 195 px. It edits the view's existing LayoutParams object in
     * place instead of setting new params.
     */
    private void setFileLayoutWidth(int time, RelativeLayout rLayout) {
        ViewGroup.LayoutParams layoutParams = rLayout.getLayoutParams();
        int rouned = time / 1000;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().density * (45 + rouned * 2));
    }

    public void setMode(int mode) {
        this.viewMode = mode;
    }

    /**
     * Inserts the batch ahead of every current older message and keeps the batch's own order. It
     * then rebuilds the display list and refreshes the list.
     */
    public void prependMessages(Collection<? extends ChatMessage> messages) {
        olderMessages.addAll(0, messages);
        rebuildDisplayList();
        notifyDataSetChanged();
    }

    /**
     * Delegates unchanged to resetMessages.
     */
    public void setMessages(Collection<? extends ChatMessage> olderMessages, Collection<? extends ChatMessage> newerMessages) {
        resetMessages(olderMessages, newerMessages);
    }

    /**
     * Appends the given older messages to the ones already held and replaces the newer list
     * completely. It then rebuilds the display list and refreshes the list.
     */
    public void resetMessages(Collection<? extends ChatMessage> olderMessages, Collection<? extends ChatMessage> newerMessages) {
        this.olderMessages.addAll(olderMessages);
        this.newerMessages.clear();
        this.newerMessages.addAll(newerMessages);
        rebuildDisplayList();
        notifyDataSetChanged();
    }

    /**
     * This runs before each notifyDataSetChanged so that positions match what the list draws.
     */
    private void rebuildDisplayList() {
        displayMessages.clear();
        displayMessages.addAll(olderMessages);
        displayMessages.addAll(newerMessages);
    }

    /**
     * Matches on both the chat id (compared null-safely through TextUtils.equals) and the numeric
     * message id, and replaces only the payload. displayMessages shares its objects with the
     * source lists, so the new payload survives later rebuilds. The list refreshes even when
     * nothing matched.
     */
    public void updateMessage(ChatMsgWrapper chatMsgWrapper) {
        // replace the content of the first message with the same chat id and message id
        for (int i = 0; i < this.displayMessages.size(); i++) {
            ChatRxMsg dm = this.displayMessages.get(i).message;
            if (TextUtils.equals(dm.chatId, chatMsgWrapper.msg.chatId) &&
                    chatMsgWrapper.msg.msgId.longValue() == dm.msgId.longValue()) {
                this.displayMessages.get(i).message.msg = chatMsgWrapper.msg.msg;
                break;
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Integer division truncates toward zero, so a 1999 ms gap counts as 1 second. When ms2 is
     * later than ms1 the result is negative, and that hides the time label.
     */
    private long secondsBetween(long ms1, long ms2) {
        try {
            return (ms1 - ms2) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Holders keep the child views found at inflation, so rebinding skips findViewById.
     */
    public class ReceiveTextViewHolder {
        TextView timeText;
        TextView messageText;
    }

    /**
     * For code -1 only timeText and messageText are filled. progressBar and failedIcon stay null.
     */
    public class SendTextViewHolder {
        TextView timeText;
        TextView messageText;
        View progressBar;
        View failedIcon;
    }

    /**
     * The fields are package-private, so MessageItemClickListener can read voiceIcon through the
     * row's tag to animate playback.
     */
    public class ReceiveVoiceViewHolder {

        TextView timeText;
        TextView durationText;
        ImageView voiceIcon;
        RelativeLayout bubbleLayout;


    }

    public class SendVoiceViewHolder {

        TextView timeText;
        TextView durationText;
        ImageView voiceIcon;
        RelativeLayout bubbleLayout;
        View progressBar;
        View failedIcon;


    }

    public class ReceiveImageViewHolder {
        TextView timeText;
        TextView messageText;
        ImageView contentImage;
    }

    public class SendImageViewHolder {
        TextView timeText;
        TextView messageText;
        ImageView contentImage;
        View progressBar;
        TextView sendingText;
        View failedIcon;
    }


    /**
     * getView keeps imageLayout hidden and fileLayout shown on every file row.
     */
    public class ReceiveFileViewHolder {
        TextView timeText;
        TextView nameText;
        TextView sizeText;
        ImageView fileTypeIcon;
        ImageView contentImage;
        RelativeLayout fileLayout;
        RelativeLayout imageLayout;
    }

    public class SendFileViewHolder {
        TextView timeText;
        TextView nameText;
        TextView sizeText;
        ImageView fileTypeIcon;
        ImageView contentImage;
        RelativeLayout fileLayout;
        RelativeLayout imageLayout;
        View progressBar;
        View failedIcon;
        TextView sendingText;
    }

    /**
     * Serves both code 10 and code 11.
     */
    public class NotifyViewHolder {
        TextView timeText;
        TextView messageText;
    }
}
