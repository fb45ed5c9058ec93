/*
 * Binds the rows of the general-order list. Each row shows the product short name, a preview and
 * time of the last chat message, an unread badge, a Picasso-loaded logo, and a bottom divider that
 * is hidden on the last row. MAdapter calls convert for each row, which casts the object to
 * EntityGeneralOrderList and passes it to bindItem, so the backing collection must hold only that
 * type.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.ui.message.GpayMessage;
import com.welmerix.ui.message.GrefundMessage;
import com.welmerix.ui.message.GresultMessage;
import com.welmerix.ui.message.TextMessage;
import com.welmerix.util.ServiceDateUtils;

import java.util.Collection;

public class GeneralOrderListAdapter extends MAdapter {
    private final Context context;

    @Override
    public void convert(AdapterHolder holder, Object object, boolean dataChange, int position) {
        bindItem(holder, (EntityGeneralOrderList) object, dataChange, position);
    }

    public GeneralOrderListAdapter(AbsListView view, Collection list, int layoutId) {
        super(view, list, layoutId);
        // The list view's context is kept for the Picasso calls made on each bind.
        this.context = view.getContext();
    }

    public void bindItem(AdapterHolder holder, EntityGeneralOrderList item, boolean dataChange, int position) {
        holder.setText(R.id.textOrderType, item.productShortName);

        // Every branch sets the message text, badge visibility and date, so no value from an
        // earlier bind of this row survives.
        if(item.userChat != null) {
            if(item.userChat.unreadCount > 0) {
                holder.getView(R.id.textUnread).setVisibility(View.VISIBLE);
                // Counts above 9 collapse into "9+": 12 shows "9+" and 7 shows "7". A count of 0
                // or below hides the badge.
                if(item.userChat.unreadCount > 9) {
                    holder.setText(R.id.textUnread, "9+");
                }else {
                    holder.setText(R.id.textUnread, "" + item.userChat.unreadCount);
                }
            }else {
                holder.getView(R.id.textUnread).setVisibility(View.GONE);
            }
            if(item.userChat.lastMsg != null) {
                holder.setText(R.id.textMessage,  getMessagePreview(item.userChat.lastMsg.msg));
                // ts is multiplied by 1000 before formatting, so it is read as seconds: ts 1500
                // becomes 1500000 ms. The 1000L makes the product a long, so large second counts
                // don't overflow int arithmetic.
                holder.setText(R.id.textDate,  ServiceDateUtils.substringYyyyMmDdHhMm(DateUtils.longToStrDate(DateUtils.ymdhms, item.userChat.lastMsg.ts*1000L)));
            }else {
                holder.setText(R.id.textMessage,  "暂无消息");
                // This overrides the badge set above: with no last message, the badge is hidden
                // even when unreadCount is above 0.
                holder.getView(R.id.textUnread).setVisibility(View.GONE);
                holder.setText(R.id.textDate, "");
            }
        }else {
            holder.setText(R.id.textMessage, "暂无消息");
            holder.getView(R.id.textUnread).setVisibility(View.GONE);
            holder.setText(R.id.textDate, "");
        }

        // An empty logo shows the default drawable directly. A non-empty logo goes through
        // BaseApplication.getImageUrl before Picasso loads it.
        if (!TextUtils.isEmpty(item.logo)) {
            String mARLogo = BaseApplication.getImageUrl(item.logo);
            Picasso.with(context)
                    .load(mARLogo)
                    .error(R.drawable.ic_default_order_logo)
                    .into((ImageView) holder.getView(R.id.imageLogo));
        } else {
            Picasso.with(context).load(R.drawable.ic_default_order_logo).into((ImageView) holder.getView(R.id.imageLogo));
        }

        // getCount() - 1 is the last row. Its divider goes INVISIBLE rather than GONE, so the row
        // keeps the divider's space in the layout.
        if(position == getCount() - 1) {
            holder.getView(R.id.viewDividerBottom).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.viewDividerBottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a message content type to preview text. The first two types show their own text, and
     * the rest show a fixed label. The first matching instanceof wins, and any other type gives
     * "未知消息".
     */
    private String getMessagePreview(com.github.welveria.convert.Value content) {
        // Null content fails every instanceof check and falls through to "未知消息". The order of
        // checks matters only for content that would match more than one type.
        if (content instanceof com.github.welveria.xchat.content.TextContent) {
            return ((com.github.welveria.xchat.content.TextContent) content).text;
        } else if (content instanceof com.github.welveria.xchat.codec.KnownName) {
            return ((com.github.welveria.xchat.codec.KnownName) content).value;
        } else if (content instanceof com.github.welveria.xchat.content.AudioContent) {
            return "[语音]";
        } else if (content instanceof com.github.welveria.xchat.content.ImageContent) {
            return "[图片]";
        } else if (content instanceof com.github.welveria.xchat.content.FileContent) {
            return "[文件]";
        } else if (content instanceof GpayMessage) {
            return "[支付]";
        } else if (content instanceof GrefundMessage) {
            return "[退费]";
        } else if (content instanceof GresultMessage) {
            return "[结果]";
        } else if(content instanceof TextMessage){
            return "[通知]";
        }
        return "未知消息";
    }
}
