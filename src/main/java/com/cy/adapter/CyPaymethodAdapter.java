/*
 * Binds a list of CyPayData to rows of a payment-method list, one row per entry in list order.
 * getView inflates the row layout only when no recycled view is given, keeps the row's child views
 * in an Item stored as the view's tag, then sets the name and picks the icon and row background
 * from the prefix of the entry's pay code. Layout, view and drawable ids all come from
 * CyAppConfig.resourceId, looked up by a name and a resource type.
 */
package com.cy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.config.CyAppConfig;
import com.cy.model.CyPayData;

import java.util.List;

public class CyPaymethodAdapter extends BaseAdapter {

    private Context context;
    /**
     * The rows shown: getCount and getView read size and order straight from this list, so it must
     * not be null.
     */
    private List<CyPayData> list;

    public CyPaymethodAdapter(Context context, List<CyPayData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = null;
        // A recycled row already carries its Item in the tag, so inflation and the three view
        // lookups run only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(
                            CyAppConfig.resourceId(context, "cy_payitem",
                                    "layout"), null);
            item = new Item();
            item.payimge = (ImageView) convertView.findViewById(CyAppConfig
                    .resourceId(context, "payimage", "id"));
            item.payname = (TextView) convertView.findViewById(CyAppConfig
                    .resourceId(context, "payname", "id"));
            item.payl = (LinearLayout) convertView.findViewById(CyAppConfig
                    .resourceId(context, "payli", "id"));
            convertView.setTag(item);
        } else {
            // 获取item
            item = (Item) convertView.getTag();
        }
        CyPayData pay = list.get(position);
        // Appending an empty string shows a null name as the text "null" instead of throwing.
        item.payname.setText(pay.getPayname() + "");
        // Clears a background left on a recycled row; only the platform branch sets one, so
        // without this reset other rows could show it.
        item.payl.setBackgroundResource(0);

        // Prefixes are tested in this order and the first match wins; getPaychar must not return
        // null. Union and credit codes reuse the deposit icon, and a code with none of these
        // prefixes, such as "bank", gets cy_credit. For example, "wechat_scan" shows cy_wechat.
        if (pay.getPaychar().startsWith("alipay")) {

            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_alipay", "drawable"));
        } else if (pay.getPaychar().startsWith("wechat")) {
            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_wechat", "drawable"));

        } else if (pay.getPaychar().startsWith("deposit")) {
            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_deposit", "drawable"));

        } else if (pay.getPaychar().startsWith("union")) {
            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_deposit", "drawable"));

        } else if (pay.getPaychar().startsWith("credit")) {
            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_deposit", "drawable"));

        } else if (pay.getPaychar().startsWith("platform")) {
            item.payl.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_pyb", "drawable"));
            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_ptb", "drawable"));

        } else {
            item.payimge.setBackgroundResource(CyAppConfig.resourceId(context,
                    "cy_credit", "drawable"));
        }

        return convertView;
    }

    /**
     * View holder kept in each row's tag, so reuse skips findViewById.
     */
    class Item {
        private ImageView payimge;
        private TextView payname;
        private LinearLayout payl;
    }
}
