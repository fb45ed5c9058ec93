/*
 * Backs a chat list view by merging earlier history with newly arrived messages into one display
 * list, and draws each message as a received or sent row of text, image, voice, file, payment,
 * refund, result or notice. Callers feed messages through addHistory and
 * setMessages/updateMessages, and patch one message's content with updateMessageStatus; each of
 * these rebuilds or edits displayMessages and then calls notifyDataSetChanged so the list asks for
 * rows again. getItemViewType picks a type number from the message direction and content class.
 * getView uses that same number to choose the layout, the view-holder class stored as the row's
 * tag, and the binding code, so all three must stay in step. Helper methods size image and voice
 * bubbles from screen width and density, show the time label only at gaps in the conversation, and
 * toggle the failure icon on sent rows.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.GetAndroidScreenSize;
import com.dxl.utils.utils.MLog;
import com.github.welveria.convert.Value;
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
import com.welmerix.adapter.PositionClickListener;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.ui.information.RoundedCornerTransform;
import com.welmerix.ui.message.GpayMessage;
import com.welmerix.ui.message.GrefundMessage;
import com.welmerix.ui.message.GresultMessage;
import com.welmerix.ui.message.TextMessage;
import com.welmerix.util.AppFileUtils;
import com.welmerix.util.ServiceDateUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.xutils.common.util.DensityUtil;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Older messages, in list order. addHistory inserts at the front and updateMessages appends;
     * nothing here removes entries.
     */
    ArrayList<ChatMessage> historyMessages = new ArrayList<>();
    /**
     * Messages that follow the history. updateMessages replaces the whole list on each call.
     */
    ArrayList<ChatMessage> newMessages = new ArrayList<>();
    /**
     * History followed by new messages, rebuilt by rebuildDisplayList, and the list every
     * position-based method reads. It holds the same ChatMessage objects as the two source lists,
     * so editing a message through it also changes that message in its source list.
     */
    ArrayList<ChatMessage> displayMessages = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener onFailedClickListener;
    private PositionClickListener clickListener;
    private Gson gson;
    private final Resources resources;
    private int maxBubbleWidth;
    private int minBubbleWidth;
    private final RoundedCornerTransform cornerTransform;
    private  int loadMode = 1;

    /**
     * The position listener is attached to the pay, detail and check buttons in getView. Each
     * button stores its row position as its tag, so one listener can serve every row.
     */
    ChatMessageAdapter(Context context, PositionClickListener positionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = positionListener;
        this.gson = new Gson();
        this.resources = context.getResources();
        // Bubble limits come from the screen width at construction. On a 1080 px wide screen the
        // maximum is 1080*37/100 = 399 px and the minimum is 1080*14/100 = 151 px after integer
        // truncation. They are not recomputed if the width changes later.
        this.maxBubbleWidth = GetAndroidScreenSize.getScreenWidth(context) * 37 / 100;
        this.minBubbleWidth = GetAndroidScreenSize.getScreenWidth(context) * 14 / 100;
        // A 10 dp corner radius, converted to pixels once and shared by every image request.
        this.cornerTransform = new RoundedCornerTransform(DensityUtil.dip2px(10.0F));
    }

    /**
     * Counts the merged list, so history rows and new rows are numbered together, history first.
     */
    public int getCount() {
        return this.displayMessages.size();
    }

    public int getItemViewType(int position) {
        ChatMessage.Type type = this.displayMessages.get(position).getType();
        Value content = this.displayMessages.get(position).message.msg;
        // Received text maps to 0, image to 2, audio to 4, file to 8, pay to 10, refund to 11,
        // result to 12, notice to 13 and anything else to -2. Any other direction counts as sent:
        // text 1, image 3, audio 5, file 9, notice 14, anything else -1. So pay, refund and result
        // content on a sent message falls into -1. The instanceof checks run in order, and the
        // first match wins.
        return type == ChatMessage.Type.RECEIVED?(content instanceof TextContent?0:(content instanceof ImageContent?2:(content instanceof AudioContent?4:(content instanceof FileContent?8:(content instanceof GpayMessage?10:(content instanceof GrefundMessage?11:(content instanceof GresultMessage?12:(content instanceof TextMessage?13:-2)))))))):(content instanceof TextContent?1:(content instanceof ImageContent?3:(content instanceof AudioContent?5:(content instanceof FileContent?9:(content instanceof TextMessage?14:-1)))));
    }

    public int getViewTypeCount() {
        // Declares fifteen view types to the list. getItemViewType never produces 6 or 7.
        return 15;
    }

    /**
     * position must lie in 0 to getCount()-1, since it indexes displayMessages directly.
     */
    public ChatMessage getMessage(int position) {
        return this.displayMessages.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so every id shifts whenever addHistory prepends rows.
        return position;
    }

    public Object getItem(int position) {
        return this.getMessage(position);
    }

    /**
     * Works in three passes keyed by the same type number. With no recycled row it inflates a
     * layout and builds and tags its holder; otherwise it takes the holder from the recycled row's
     * tag. It then binds the message into that holder. The list only hands back a recycled view
     * made for the same view type, which is what lets the tag casts succeed.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage chatMessage = this.getMessage(position);
        int type = this.getItemViewType(position);
        // One holder variable per type; after the first two passes only the one matching the type
        // is non-null.
        imageSendHolder holder = null;
        textSendHolder holder1 = null;
        imageReceiveHolder holder2 = null;
        textReceiveHolder holder3 = null;
        voiceReceiveHolder voiceReceiveHolder1 = null;
        voiceSendHolder voiceSendHolder1 = null;
        fileReceiveHolder fileReceiveHolder1 = null;
        fileSendHolder fileSendHolder1 = null;
        payHolder payHolder1 = null;
        refundHolder refundHolder1 = null;
        notifyHolder notifyHolder1 = null;
        notifyHolder notifyHolder2 = null;
        resultHolder resultHolder1 = null;
        textReceiveHolder unknownReceiveHolder1 = null;
        textSendHolder unknownSendHolder1 = null;
        // Types 13 and 14 share the notice layout, and the fallbacks -1 and -2 reuse the plain
        // sent and received text layouts.
        if(convertView == null) {
            if(type == 0) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_text,  null);
            } else if(type == 1) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_send_text,  null);
            } else if(type == 2) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_img,  null);
            } else if(type == 3) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_send_img,  null);
            } else if(type == 4) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_voice,  null);
            } else if(type == 5) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_send_voice,  null);
            } else if(type == 8) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_file,  null);
            } else if(type == 9) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_send_file,  null);
            } else if(type == 10) {
                convertView = this.inflater.inflate(R.layout.list_item_receive_pay_msg,  null);
            } else if(type == 11) {
                convertView = this.inflater.inflate(R.layout.list_item_receive_refund_msg,  null);
            } else if(type == 12) {
                convertView = this.inflater.inflate(R.layout.list_item_receive_result_msg,  null);
            } else if(type == 13) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_notify,  null);
            } else if(type == 14) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_notify,  null);
            } else if(type == -1) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_send_text,  null);
            } else if(type == -2) {
                convertView = this.inflater.inflate(R.layout.list_item_counselor_receive_text,  null);
            }

            if(type == 0) {
                holder3 = new ChatMessageAdapter.textReceiveHolder();
                holder3.timeView = (TextView)convertView.findViewById(R.id.textTime);
                holder3.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                convertView.setTag(holder3);
            } else if(type == 1) {
                holder1 = new ChatMessageAdapter.textSendHolder();
                holder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                holder1.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                holder1.progressBar = convertView.findViewById(R.id.progressBar);
                holder1.failedIcon = convertView.findViewById(R.id.image_failed);
                // The failure listener is attached only when the row is first inflated, not when
                // it is reused, and only if one is present at that moment.
                if(this.onFailedClickListener != null) {
                    holder1.failedIcon.setOnClickListener(this.onFailedClickListener);
                }

                convertView.setTag(holder1);
            } else if(type == 2) {
                holder2 = new ChatMessageAdapter.imageReceiveHolder();
                holder2.timeView = (TextView)convertView.findViewById(R.id.textTime);
                holder2.imageView = (ImageView)convertView.findViewById(R.id.imageViewContent);
                holder2.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                convertView.setTag(holder2);
            } else if(type == 3) {
                holder = new ChatMessageAdapter.imageSendHolder();
                holder.timeView = (TextView)convertView.findViewById(R.id.textTime);
                holder.imageView = (ImageView)convertView.findViewById(R.id.imageViewContent);
                holder.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.failedIcon = convertView.findViewById(R.id.image_failed);
                holder.sendingView = (TextView)convertView.findViewById(R.id.txtSending);
                if(this.onFailedClickListener != null) {
                    holder.failedIcon.setOnClickListener(this.onFailedClickListener);
                }

                convertView.setTag(holder);
            } else if(type == 4) {
                voiceReceiveHolder1 = new ChatMessageAdapter.voiceReceiveHolder();
                voiceReceiveHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                voiceReceiveHolder1.durationView = (TextView)convertView.findViewById(R.id.textTimes);
                voiceReceiveHolder1.imageView = (ImageView)convertView.findViewById(R.id.imageViewContent);
                // The bubble container is kept so setBubbleWidth can resize it for each message's
                // duration.
                voiceReceiveHolder1.bubbleLayout = (RelativeLayout)convertView.findViewById(R.id.layout_background);
                convertView.setTag(voiceReceiveHolder1);
            } else if(type == 5) {
                voiceSendHolder1 = new ChatMessageAdapter.voiceSendHolder();
                voiceSendHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                voiceSendHolder1.durationView = (TextView)convertView.findViewById(R.id.textTimes);
                voiceSendHolder1.imageView = (ImageView)convertView.findViewById(R.id.imageViewContent);
                voiceSendHolder1.bubbleLayout = (RelativeLayout)convertView.findViewById(R.id.layout_background);
                voiceSendHolder1.progressBar = convertView.findViewById(R.id.progressBar);
                voiceSendHolder1.failedIcon = convertView.findViewById(R.id.image_failed);
                if(this.onFailedClickListener != null) {
                    voiceSendHolder1.failedIcon.setOnClickListener(this.onFailedClickListener);
                }

                convertView.setTag(voiceSendHolder1);
            } else if(type == 8) {
                fileReceiveHolder1 = new ChatMessageAdapter.fileReceiveHolder();
                fileReceiveHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                fileReceiveHolder1.typeIcon = (ImageView)convertView.findViewById(R.id.imageType);
                fileReceiveHolder1.nameView = (TextView)convertView.findViewById(R.id.textViewName);
                fileReceiveHolder1.sizeView = (TextView)convertView.findViewById(R.id.textViewSize);
                fileReceiveHolder1.contentImage = (ImageView)convertView.findViewById(R.id.imageViewContent);
                fileReceiveHolder1.fileLayout = (RelativeLayout)convertView.findViewById(R.id.relativeFile);
                fileReceiveHolder1.imageLayout = (RelativeLayout)convertView.findViewById(R.id.relativeImage);
                convertView.setTag(fileReceiveHolder1);
            } else if(type == 9) {
                fileSendHolder1 = new ChatMessageAdapter.fileSendHolder();
                fileSendHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                fileSendHolder1.typeIcon = (ImageView)convertView.findViewById(R.id.imageType);
                fileSendHolder1.nameView = (TextView)convertView.findViewById(R.id.textViewName);
                fileSendHolder1.sizeView = (TextView)convertView.findViewById(R.id.textViewSize);
                fileSendHolder1.progressBar = convertView.findViewById(R.id.progressBar);
                fileSendHolder1.failedIcon = convertView.findViewById(R.id.image_failed);
                fileSendHolder1.sendingView = (TextView)convertView.findViewById(R.id.txtSending);
                fileSendHolder1.contentImage = (ImageView)convertView.findViewById(R.id.imageViewContent);
                fileSendHolder1.fileLayout = (RelativeLayout)convertView.findViewById(R.id.relativeFile);
                fileSendHolder1.imageLayout = (RelativeLayout)convertView.findViewById(R.id.relativeImage);
                if(this.onFailedClickListener != null) {
                    fileSendHolder1.failedIcon.setOnClickListener(this.onFailedClickListener);
                }

                convertView.setTag(fileSendHolder1);
            } else if(type == 10) {
                payHolder1 = new ChatMessageAdapter.payHolder();
                payHolder1.imageView = (ImageView)convertView.findViewById(R.id.imageView);
                payHolder1.projectNameView = (TextView)convertView.findViewById(R.id.textProjectName);
                payHolder1.statusView = (TextView)convertView.findViewById(R.id.textStatus);
                payHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                payHolder1.totalMoneyView = (TextView)convertView.findViewById(R.id.textTotalMoney);
                payHolder1.payButton = (Button)convertView.findViewById(R.id.btnPay);
                payHolder1.detailButton = (Button)convertView.findViewById(R.id.btnClickToSeeDetail);
                convertView.setTag(payHolder1);
            } else if(type == 11) {
                refundHolder1 = new ChatMessageAdapter.refundHolder();
                refundHolder1.imageView = (ImageView)convertView.findViewById(R.id.imageView);
                refundHolder1.projectNameView = (TextView)convertView.findViewById(R.id.textProjectName);
                refundHolder1.statusView = (TextView)convertView.findViewById(R.id.textStatus);
                refundHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                refundHolder1.totalMoneyView = (TextView)convertView.findViewById(R.id.textTotalMoney);
                refundHolder1.detailButton = (Button)convertView.findViewById(R.id.btnClickToSeeDetailRefund);
                convertView.setTag(refundHolder1);
            } else if(type == 12) {
                resultHolder1 = new ChatMessageAdapter.resultHolder();
                resultHolder1.resultDescView = (TextView)convertView.findViewById(R.id.textResultDes);
                resultHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                resultHolder1.checkButton = (Button)convertView.findViewById(R.id.btnCheck);
                convertView.setTag(resultHolder1);
            } else if(type == 13) {
                notifyHolder1 = new ChatMessageAdapter.notifyHolder();
                notifyHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                notifyHolder1.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                convertView.setTag(notifyHolder1);
            } else if(type == 14) {
                notifyHolder2 = new ChatMessageAdapter.notifyHolder();
                notifyHolder2.timeView = (TextView)convertView.findViewById(R.id.textTime);
                notifyHolder2.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                convertView.setTag(notifyHolder2);
            } else if(type == -1) {
                // Fallback holders fill only the message and time views. Their progress and
                // failure fields stay null, and the -1 and -2 binding branches touch nothing else.
                unknownSendHolder1 = new ChatMessageAdapter.textSendHolder();
                unknownSendHolder1.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                unknownSendHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                convertView.setTag(unknownSendHolder1);
            } else if(type == -2) {
                unknownReceiveHolder1 = new ChatMessageAdapter.textReceiveHolder();
                unknownReceiveHolder1.messageView = (TextView)convertView.findViewById(R.id.textView_msg);
                unknownReceiveHolder1.timeView = (TextView)convertView.findViewById(R.id.textTime);
                convertView.setTag(unknownReceiveHolder1);
            }
        } else if(type == 0) {
            // Recycled path: the holder stored at inflation spares a findViewById search for every
            // row.
            holder3 = (ChatMessageAdapter.textReceiveHolder)convertView.getTag();
        } else if(type == 1) {
            holder1 = (ChatMessageAdapter.textSendHolder)convertView.getTag();
        } else if(type == 2) {
            holder2 = (ChatMessageAdapter.imageReceiveHolder)convertView.getTag();
        } else if(type == 3) {
            holder = (ChatMessageAdapter.imageSendHolder)convertView.getTag();
        } else if(type == 4) {
            voiceReceiveHolder1 = (ChatMessageAdapter.voiceReceiveHolder)convertView.getTag();
        } else if(type == 5) {
            voiceSendHolder1 = (ChatMessageAdapter.voiceSendHolder)convertView.getTag();
        } else if(type == 8) {
            fileReceiveHolder1 = (ChatMessageAdapter.fileReceiveHolder)convertView.getTag();
        } else if(type == 9) {
            fileSendHolder1 = (ChatMessageAdapter.fileSendHolder)convertView.getTag();
        } else if(type == 10) {
            payHolder1 = (ChatMessageAdapter.payHolder)convertView.getTag();
        } else if(type == 11) {
            refundHolder1 = (ChatMessageAdapter.refundHolder)convertView.getTag();
        } else if(type == 12) {
            resultHolder1 = (ChatMessageAdapter.resultHolder)convertView.getTag();
        } else if(type == 13) {
            notifyHolder1 = (ChatMessageAdapter.notifyHolder)convertView.getTag();
        } else if(type == 14) {
            notifyHolder2 = (ChatMessageAdapter.notifyHolder)convertView.getTag();
        } else if(type == -1) {
            unknownSendHolder1 = (ChatMessageAdapter.textSendHolder)convertView.getTag();
        } else if(type == -2) {
            unknownReceiveHolder1 = (ChatMessageAdapter.textReceiveHolder)convertView.getTag();
        }

        // With a null message or null inner message, the recycled row keeps showing whatever it
        // last held.
        if(chatMessage != null && chatMessage.message != null) {
            Value content = chatMessage.message.msg;
            TextContent textContent;
            if(type == 0) {
                textContent = (TextContent)content;
                this.setTimeText(chatMessage.getTimeMillis(), position, holder3.timeView);
                holder3.messageView.setText(textContent.text);
            } else if(type == 1) {
                textContent = (TextContent)content;
                this.setTimeText(chatMessage.getTimeMillis(), position, holder1.timeView);
                holder1.messageView.setText(textContent.text);
                // Only sent rows have a failure icon to toggle.
                this.updateFailedIcon(chatMessage, holder1.failedIcon);
            } else if(type == 2) {
                this.setTimeText(chatMessage.getTimeMillis(), position, holder2.timeView);
                ImageContent imageContent1 = (ImageContent)content;
                // Received images load the thumbnail when present, else the full url. Both resize
                // sides come from getBubbleWidth with width and height swapped, so the longer side
                // gets maxBubbleWidth and the shorter side a proportional share. For example, an
                // 800 by 400 image on a 1080 px screen is resized to 399 by 199.
                if(!TextUtils.isEmpty(imageContent1.thumbnail)) {
                    Picasso.with(this.context).load(imageContent1.thumbnail).resize(this.getBubbleWidth(imageContent1.width, imageContent1.height), this.getBubbleWidth(imageContent1.height, imageContent1.width)).transform(this.cornerTransform).centerCrop().error(R.drawable.load_failed_pic).into(holder2.imageView);
                } else {
                    Picasso.with(this.context).load(imageContent1.url).resize(this.getBubbleWidth(imageContent1.width, imageContent1.height), this.getBubbleWidth(imageContent1.height, imageContent1.width)).transform(this.cornerTransform).centerCrop().error(R.drawable.load_failed_pic).into(holder2.imageView);
                }
            } else if(type == 3) {
                this.setTimeText(chatMessage.getTimeMillis(), position, holder.timeView);
                ImageContent imageContent1 = (ImageContent)content;
                if(!TextUtils.isEmpty(imageContent1.thumbnail)) {
                    Picasso.with(this.context).load(imageContent1.thumbnail).resize(this.getBubbleWidth(imageContent1.width, imageContent1.height), this.getBubbleWidth(imageContent1.height, imageContent1.width)).transform(this.cornerTransform).centerCrop().error(R.drawable.load_failed_pic).into(holder.imageView);
                } else if(imageContent1.url.startsWith("http")) {
                    Picasso.with(this.context).load(imageContent1.url).resize(this.getBubbleWidth(imageContent1.width, imageContent1.height), this.getBubbleWidth(imageContent1.height, imageContent1.width)).transform(this.cornerTransform).centerCrop().error(R.drawable.load_failed_pic).into(holder.imageView);
                } else {
                    Picasso.with(this.context).load("file://" + imageContent1.url).resize(this.getBubbleWidth(imageContent1.width, imageContent1.height), this.getBubbleWidth(imageContent1.height, imageContent1.width)).transform(this.cornerTransform).centerCrop().error(R.drawable.load_failed_pic).into(holder.imageView);
                }

                this.updateFailedIcon(chatMessage, holder.failedIcon);
            } else if(type == 4) {
                this.setTimeText(chatMessage.getTimeMillis(), position, voiceReceiveHolder1.timeView);
                AudioContent audioContent = (AudioContent)content;
                // Duration is in milliseconds and is shown as truncated whole seconds: 12500
                // becomes 12″.
                voiceReceiveHolder1.durationView.setText(audioContent.duration / 1000 + "″");
                this.setBubbleWidth(audioContent.duration, voiceReceiveHolder1.bubbleLayout);
            } else if(type == 5) {
                this.setTimeText(chatMessage.getTimeMillis(), position, voiceSendHolder1.timeView);
                AudioContent audioContent = (AudioContent)content;
                voiceSendHolder1.durationView.setText(audioContent.duration / 1000 + "″");
                this.setBubbleWidth(audioContent.duration, voiceSendHolder1.bubbleLayout);
                this.updateFailedIcon(chatMessage, voiceSendHolder1.failedIcon);
            } else if(type == 8) {
                this.setTimeText(chatMessage.getTimeMillis(), position, fileReceiveHolder1.timeView);
                FileContent fileContent = (FileContent)content;
                FileTypeHelper.setFileIcon(fileContent.name, fileReceiveHolder1.typeIcon, false);
                // File rows show the file box and hide the image box on every bind, resetting
                // whatever a recycled row showed.
                fileReceiveHolder1.fileLayout.setVisibility(View.VISIBLE);
                fileReceiveHolder1.imageLayout.setVisibility(View.GONE);
                fileReceiveHolder1.sizeView.setText(AppFileUtils.formatFileSize(fileContent.size));
                fileReceiveHolder1.nameView.setText(fileContent.name);
            } else if(type == 9) {
                // Upload progress is read from the message state as a fraction. Below 1.0 shows
                // the sending label; 1.0 or more hides it. A null state leaves the label as the
                // recycled row had it, and any failure while reading the value is logged and hides
                // the label.
                try {
                    if(chatMessage.message.state != null) {
                        double progress = chatMessage.message.state.getDouble("progress");
                        if(progress < 1.0D) {
                            fileSendHolder1.sendingView.setVisibility(View.VISIBLE);
                        } else {
                            fileSendHolder1.sendingView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    MLog.e("HistoryMessageAdapter", "getView" + ex.toString());
                    fileSendHolder1.sendingView.setVisibility(View.GONE);
                }
                this.setTimeText(chatMessage.getTimeMillis(), position, fileSendHolder1.timeView);
                FileContent fileContent = (FileContent)content;
                FileTypeHelper.setFileIcon(fileContent.name, fileSendHolder1.typeIcon, false);
                fileSendHolder1.fileLayout.setVisibility(View.VISIBLE);
                fileSendHolder1.imageLayout.setVisibility(View.GONE);
                fileSendHolder1.sizeView.setText(AppFileUtils.formatFileSize(fileContent.size));
                fileSendHolder1.nameView.setText(fileContent.name);
                this.updateFailedIcon(chatMessage, fileSendHolder1.failedIcon);
            } else if(type == 10) {
                this.setTimeText(chatMessage.getTimeMillis(), position, payHolder1.timeView);
                GpayMessage gjMessage = (GpayMessage)content;
                MLog.i("OrderChatMessageAdapter", "getView payMsg = " + gjMessage);
                payHolder1.projectNameView.setText(gjMessage.totalName);
                // Shows the total with its prefix and unit; for example, totalMoney 25.5 gives
                // 总计:25.5元.
                payHolder1.totalMoneyView.setText("总计:" + gjMessage.totalMoney + "元");
                // Both buttons share the position listener. The Integer tag tells the listener
                // which row was tapped, and it is rewritten on every bind because rows are
                // recycled.
                payHolder1.payButton.setOnClickListener(this.clickListener);
                payHolder1.payButton.setTag(Integer.valueOf(position));
                payHolder1.detailButton.setOnClickListener(this.clickListener);
                payHolder1.detailButton.setTag(Integer.valueOf(position));
                // Status 1 is pending deduction, 2 is deducted, 3 is payment failed. The pay
                // button is hidden in all three cases. Any other status shows the button and
                // leaves the status text as the recycled row last had it.
                payHolder1.payButton.setVisibility(View.VISIBLE);
                if(gjMessage.status == 1) {
                    payHolder1.payButton.setVisibility(View.GONE);
                    payHolder1.statusView.setText("状态:待扣费");
                    payHolder1.statusView.setTextColor(this.resources.getColor(R.color.text_money));
                } else if(gjMessage.status == 2) {
                    payHolder1.payButton.setVisibility(View.GONE);
                    payHolder1.statusView.setText("状态:已扣费");
                    payHolder1.statusView.setTextColor(this.resources.getColor(R.color.green));
                } else if(gjMessage.status == 3) {
                    payHolder1.payButton.setVisibility(View.GONE);
                    payHolder1.statusView.setText("状态:付费失败");
                    payHolder1.statusView.setTextColor(this.resources.getColor(R.color.text_hint_color_deep));
                }
            } else if(type == 11) {
                this.setTimeText(chatMessage.getTimeMillis(), position, refundHolder1.timeView);
                GrefundMessage gjMessage = (GrefundMessage)content;
                refundHolder1.projectNameView.setText(gjMessage.totalName);
                refundHolder1.totalMoneyView.setText("总计:" + gjMessage.totalMoney + "元");
                // Status 1 and 3 both show pending refund, and 2 shows refunded. Any other status
                // leaves the recycled row's status text and color unchanged.
                if(gjMessage.status == 1 || gjMessage.status==3) {
                    refundHolder1.statusView.setText("状态:待退费");
                    refundHolder1.statusView.setTextColor(this.resources.getColor(R.color.text_money));
                } else if(gjMessage.status == 2) {
                    refundHolder1.statusView.setText("状态:已退费");
                    refundHolder1.statusView.setTextColor(this.resources.getColor(R.color.blue));
                }

                refundHolder1.detailButton.setOnClickListener(this.clickListener);
                refundHolder1.detailButton.setTag(Integer.valueOf(position));
            } else if(type == 12) {
                this.setTimeText(chatMessage.getTimeMillis(), position, resultHolder1.timeView);
                GresultMessage gjMessage = (GresultMessage)content;
                resultHolder1.resultDescView.setText(gjMessage.remark);
                // The check button uses the same listener and position tag as the pay and refund
                // rows.
                resultHolder1.checkButton.setOnClickListener(this.clickListener);
                resultHolder1.checkButton.setTag(Integer.valueOf(position));
            } else if(type==13){
                this.setTimeText(chatMessage.getTimeMillis(), position, notifyHolder1.timeView);
                TextMessage textMessage = (TextMessage)content;
                notifyHolder1.messageView.setText(textMessage.text);
            }else if(type == 14) {
                this.setTimeText(chatMessage.getTimeMillis(), position, notifyHolder2.timeView);
                TextMessage textMessage = (TextMessage)content;
                notifyHolder2.messageView.setText(textMessage.text);
            } else if(type == -1) {
                // Unknown content hides the time and shows a fixed unknown-type notice; nothing
                // else from the message is read.
                unknownSendHolder1.timeView.setVisibility(View.GONE);
                unknownSendHolder1.messageView.setText("未知消息类型");
            } else if(type == -2) {
                unknownReceiveHolder1.timeView.setVisibility(View.GONE);
                unknownReceiveHolder1.messageView.setText("未知消息类型");
            }
        }

        return convertView;
    }

    /**
     * Scales maxBubbleWidth by len/maxLen and raises the result to at least minBubbleWidth. When
     * len is not below maxLen the maximum is used, which also avoids dividing by a zero maxLen for
     * non-negative len. Example on a 1080 px screen: getBubbleWidth(100, 1000) gives 399*100/1000
     * = 39, which is raised to 151. The multiplication comes before the division, so
     * maxBubbleWidth*len must fit in an int.
     */
    public int getBubbleWidth(int len, int maxLen) {
        int bubbleWidth = len >= maxLen?this.maxBubbleWidth:this.maxBubbleWidth * len / maxLen;
        return bubbleWidth < this.minBubbleWidth?this.minBubbleWidth:bubbleWidth;
    }

    /**
     * Callers pass the failure icon here. The icon is shown only for transmitted messages flagged
     * isFailed and hidden otherwise, so a recycled row never keeps an icon from its previous
     * message.
     */
    public void updateFailedIcon(ChatMessage chatMessage, View progressBar) {
        if(chatMessage.message.getType() == ChatMsgType.TX) {
            // The cast depends on every message of type TX being a ChatTxMsg.
            ChatTxMsg msg = (ChatTxMsg)chatMessage.message;
            if(msg.isFailed) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // Each bind of a transmitted message writes one info log line.
            MLog.i("HistoryMessageAdapter", "isFailed tx = " + msg.toString());
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Position 0, or a list of at most one row, always shows the label. Otherwise the gap is
     * measured against the row directly above in the merged list. For example, 10:00 then 10:31 is
     * 1860 s and shows the label, while 10:00 then 10:20 is 1200 s and hides it.
     */
    private void setTimeText(long msgTime, int position, TextView timeText) {
        // the time label is shown only when more than 30 minutes passed since the previous message
        if(this.getCount() <= 1 || position == 0) {
            timeText.setVisibility(View.VISIBLE);
        } else if(this.secondsBetween(msgTime, this.getMessage(position - 1).getTimeMillis()) > 1800L) {
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }

        // Starts empty so that if formatting throws, the finally block still writes a blank label
        // instead of leaving a recycled row's old time.
        String timeString = "";
        try {
            // The timestamp is formatted with DateUtils and then cut down with ServiceDateUtils
            // before display.
            String dateString = DateUtils.longToStrDate(DateUtils.ymdhms, msgTime);
            timeString = ServiceDateUtils.substringYyyyMmDdHhMm(dateString);
        } catch (Exception ex) {
            MLog.e("HistoryMessageAdapter", "getView setMsgTimeAndStatus" + ex.toString());
        } finally {
            timeText.setText(timeString);
        }

    }

    /**
     * Width in dp is 2 per whole second plus 45, converted with the display density. For example,
     * 12500 ms gives 12 s, and 2*12+45 = 69 dp, which is 207 px at density 3. The value is written
     * into the layout's current params object.
     */
    private void setBubbleWidth(int duration, RelativeLayout bubbleLayout) {
        android.view.ViewGroup.LayoutParams param = bubbleLayout.getLayoutParams();
        int width = duration / 1000;
        float selfWidth = (2.0F * (float)width + 45.0F) * this.context.getResources().getDisplayMetrics().density;
        param.width = (int)selfWidth;
    }

    /**
     * Inserts the batch ahead of all existing history, keeping the batch's own order, so older
     * pages loaded later appear at the top. Every existing row's position grows by the batch size.
     */
    public void addHistory(Collection<? extends ChatMessage> messages) {
        this.historyMessages.addAll(0, messages);
        this.rebuildDisplayList();
        this.notifyDataSetChanged();
    }

    public void setMessages(Collection<? extends ChatMessage> messages1, Collection<? extends ChatMessage> messages2) {
        // Same behaviour as updateMessages.
        this.updateMessages(messages1, messages2);
    }

    /**
     * messages1 is appended to the history, which grows across calls, while messages2 replaces the
     * new list entirely. The display list is then rebuilt and the view notified.
     */
    public void updateMessages(Collection<? extends ChatMessage> messages1, Collection<? extends ChatMessage> messages2) {
        this.historyMessages.addAll(messages1);
        this.newMessages.clear();
        this.newMessages.addAll(messages2);
        this.rebuildDisplayList();
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilt from scratch on every change, history first. It copies references, so all three
     * lists share the same ChatMessage objects.
     */
    private void rebuildDisplayList() {
        this.displayMessages.clear();
        this.displayMessages.addAll(this.historyMessages);
        this.displayMessages.addAll(this.newMessages);
    }

    /**
     * Finds the first displayed message with the same chatId and msgId and swaps in the incoming
     * content, leaving its other fields as they were. Because the objects are shared, the change
     * also shows in the history or new list. With no match nothing is replaced, but the view is
     * still told to refresh.
     */
    public void updateMessageStatus(ChatMsgWrapper msg) {
        for(int i = 0; i < this.displayMessages.size(); ++i) {
            ChatRxMsg rxMsg = this.displayMessages.get(i).message;
            // msgId is compared by long value, so two distinct Long objects holding the same
            // number still match.
            if(TextUtils.equals(rxMsg.chatId, msg.msg.chatId) && msg.msg.msgId.longValue() == rxMsg.msgId.longValue()) {
                this.displayMessages.get(i).message.msg = msg.msg.msg;
                break;
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Converts a millisecond difference to whole seconds, truncating toward zero. The result is
     * negative when t1 is earlier than t2, which setTimeText treats as no gap.
     */
    private long secondsBetween(long t1, long t2) {
        long timeDelta = 0L;

        try {
            timeDelta = (t1 - t2) / 1000L;
        } catch (Exception ignored) {
        }

        return timeDelta;
    }

    /**
     * Time and text views of a notice row, used for both types 13 and 14.
     */
    public class notifyHolder {
        TextView timeView;
        TextView messageView;
    }

    /**
     * Views of a result row. After binding, checkButton carries the row position as its tag.
     */
    public class resultHolder {
        TextView timeView;
        TextView resultDescView;
        public Button checkButton;
    }

    /**
     * Views of a refund row. After binding, detailButton carries the row position as its tag.
     */
    public class refundHolder {
        TextView timeView;
        ImageView imageView;
        TextView projectNameView;
        TextView totalMoneyView;
        TextView statusView;
        public Button detailButton;
    }

    /**
     * Views of a payment row. After binding, both buttons carry the row position as their tag.
     */
    public class payHolder {
        TextView timeView;
        ImageView imageView;
        TextView projectNameView;
        TextView totalMoneyView;
        TextView statusView;
        public Button payButton;
        public Button detailButton;
    }

    /**
     * Views of a sent file row, including the sending label driven by upload progress and the
     * failure icon toggled by updateFailedIcon.
     */
    public class fileSendHolder {
        TextView timeView;
        ImageView typeIcon;
        TextView nameView;
        TextView sizeView;
        View progressBar;
        View failedIcon;
        TextView sendingView;
        ImageView contentImage;
        RelativeLayout fileLayout;
        RelativeLayout imageLayout;
    }

    /**
     * Views of a received file row. fileLayout is shown and imageLayout hidden on every bind.
     */
    public class fileReceiveHolder {
        TextView timeView;
        ImageView typeIcon;
        TextView nameView;
        TextView sizeView;
        ImageView contentImage;
        RelativeLayout fileLayout;
        RelativeLayout imageLayout;
    }

    /**
     * Views of a sent voice row. setBubbleWidth resizes bubbleLayout from the clip duration.
     */
    public class voiceSendHolder {
        TextView timeView;
        ImageView imageView;
        RelativeLayout bubbleLayout;
        TextView durationView;
        View progressBar;
        View failedIcon;
    }

    /**
     * Views of a received voice row. bubbleLayout is resized from the clip duration.
     */
    public class voiceReceiveHolder {
        TextView timeView;
        RelativeLayout bubbleLayout;
        ImageView imageView;
        TextView durationView;
    }

    /**
     * Views of a sent image row. The failure icon receives the failure listener at inflation, if
     * one is present.
     */
    public class imageSendHolder {
        TextView timeView;
        ImageView imageView;
        TextView messageView;
        View progressBar;
        TextView sendingView;
        View failedIcon;
    }

    /**
     * Views of a received image row. imageView is the target of the Picasso load.
     */
    public class imageReceiveHolder {
        TextView timeView;
        ImageView imageView;
        TextView messageView;
    }

    /**
     * Views of a sent text row, also reused for unknown sent content, where only timeView and
     * messageView are filled.
     */
    public class textSendHolder {
        View progressBar;
        TextView timeView;
        TextView messageView;
        View failedIcon;
    }

    /**
     * Views of a received text row, also reused for unknown received content.
     */
    public class textReceiveHolder {
        TextView timeView;
        TextView messageView;
    }
}
