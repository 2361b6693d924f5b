/*
 * A list adapter that turns pay-method entries into rows. Each row's layout and child views are
 * looked up by resource name through AppConfig.resourceId. The three child views are cached in a
 * tag holder, so recycled rows skip those lookups. Each row shows the entry's name and an icon
 * chosen by the prefix of its pay code.
 */
package com.pellaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.cy.model.CyPayData;

import java.util.List;

/***
 * 支付方式list 适配器
 */
public class PaymethodAdapter extends BaseAdapter {

	private Context context;
	private List<CyPayData> list;

	public PaymethodAdapter(Context context, List<CyPayData> list) {

		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// The row count follows the list passed to the constructor, so a null list throws here.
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

		Item item;
		// A new row inflates the layout and keeps its looked-up child views in the tag. A recycled
		// row reuses that holder instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					AppConfig.resourceId(context, "qy_payitem", "layout"), null);
			item = new Item();
			item.payimge = (ImageView) convertView.findViewById(AppConfig
					.resourceId(context, "payimage", "id"));
			item.payname = (TextView) convertView.findViewById(AppConfig
					.resourceId(context, "payname", "id"));
			item.payl = (LinearLayout) convertView.findViewById(AppConfig
					.resourceId(context, "payli", "id"));

			convertView.setTag(item);
		} else {

			item = (Item) convertView.getTag();
		}

		CyPayData data = list.get(position);

		// Appending "" turns a null name into the text "null" instead of failing.
		item.payname.setText(data.getPayname() + "");
		// Clearing to 0 removes a background left behind when a recycled row last showed a
		// "platform" entry.
		item.payl.setBackgroundResource(0);

		// Prefixes are tested in order. For example, "union_x" reaches the fourth branch and gets
		// the deposit icon, which deposit, union and credit share. Unmatched codes get the credit
		// icon, and a null pay code throws here.
		if (data.getPaychar().startsWith("alipay")) {

			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_alipay", "drawable"));
		} else if (data.getPaychar().startsWith("wechat")) {

			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_wechat", "drawable"));
		} else if (data.getPaychar().startsWith("deposit")) {

			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_deposit", "drawable"));
		} else if (data.getPaychar().startsWith("union")) {

			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_deposit", "drawable"));
		} else if (data.getPaychar().startsWith("credit")) {

			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_deposit", "drawable"));
		} else if (data.getPaychar().startsWith("platform")) {

			// Only the "platform" branch sets the row container's background as well as the icon;
			// every other row has it cleared above.
			item.payl.setBackgroundResource(AppConfig.resourceId(context,
					"qy_pyb", "drawable"));
			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_ptb", "drawable"));
		} else {

			item.payimge.setBackgroundResource(AppConfig.resourceId(context,
					"qy_credit", "drawable"));
		}

		return convertView;
	}

	/**
	 * This holder is stored as each row's tag and read back for recycled rows.
	 */
	class Item {

		private ImageView payimge;
		private TextView payname;
		private LinearLayout payl;

	}

}
