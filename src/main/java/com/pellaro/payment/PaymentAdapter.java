/*
 * Binds a list of PayOption entries to list rows, one row per entry. getView inflates a row layout
 * that ResourceUtil looks up by name. It caches the row's icon, title and container views in a
 * ViewHolder kept as the view's tag, and reuses them when a row view is recycled. The option's
 * code prefix picks the row's icon, and for one prefix also its background.
 */
package com.pellaro.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.endpoint.ResourceUtil;
import com.pellaro.model.PayOption;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
    private Context context;
    /**
     * A raw List; getView casts each element to PayOption, so any other element type fails with
     * ClassCastException.
     */
    private List items;

    public PaymentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0; options are read from items only
     * inside getView.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout layout;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout params of the XML root are not applied against the
            // list.
            convertView = LayoutInflater.from(this.context).inflate(ResourceUtil.getResourceId(this.context, "qy_payitem", "layout"), null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(ResourceUtil.getResourceId(this.context, "payimage", "id"));
            holder.title = (TextView) convertView.findViewById(ResourceUtil.getResourceId(this.context, "payname", "id"));
            holder.layout = (LinearLayout) convertView.findViewById(ResourceUtil.getResourceId(this.context, "payli", "id"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayOption option = (PayOption) this.items.get(position);
        // String.valueOf turns a null title into the text "null" instead of throwing.
        holder.title.setText(String.valueOf(option.getTitle()));
        // Reset on every bind because a recycled row may still show the platform background from
        // an earlier position.
        holder.layout.setBackgroundResource(0);
        // The icon is picked by the prefix of the payment code
        if (option.getCode().startsWith("alipay")) {
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_alipay", "drawable"));
        } else if (option.getCode().startsWith("wechat")) {
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_wechat", "drawable"));
        } else if (option.getCode().startsWith("deposit")) {
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_deposit", "drawable"));
        } else if (option.getCode().startsWith("union")) {
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_deposit", "drawable"));
        } else if (option.getCode().startsWith("credit")) {
            // Codes starting with "credit" show qy_deposit; qy_credit is used only by the final
            // branch, for codes matching none of the prefixes.
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_deposit", "drawable"));
        } else if (option.getCode().startsWith("platform")) {
            // Only the platform row sets the row background; the others have it cleared above.
            holder.layout.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_pyb", "drawable"));
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_ptb", "drawable"));
        } else {
            holder.icon.setBackgroundResource(ResourceUtil.getResourceId(this.context, "qy_credit", "drawable"));
        }
        return convertView;
    }
}
