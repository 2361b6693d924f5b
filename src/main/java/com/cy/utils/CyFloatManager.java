/*
 * Keeps one float view per process in a static field and attaches it to the decor view of the
 * given activity. intview rebuilds it, dropping any earlier one, wires the icon, the page items
 * and the hide item, and adds it hidden. showFloat and hideFloat only change its visibility, and
 * destroyFloat detaches it. Each of these three does nothing to the view when floatView is null,
 * so calling them before intview has no effect.
 */
package com.cy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cy.activity.CyUserinfoActivity;
import com.cy.config.CyAppConfig;

/**
 * The float menu over the current activity: the icon opens and closes the menu; each item shown
 * (its *FLOAT flag from init is "1") opens its page; tv_fudian hides the float.
 */
public class CyFloatManager {
	/**
	 * Shared by every method; it belongs to the activity it was last attached to until the next
	 * intview replaces it.
	 */
	private static View floatView;

	public static void intview(Context context) {
		// A non-Activity context returns before destroyFloat, so any earlier float stays attached.
		if (!(context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity) context;
		// The previous float is removed first so two never stack; floatView must be set before
		// find is called.
		destroyFloat();
		// Inflated with no parent; its layout parameters come from the addView call at the end.
		floatView = LayoutInflater.from(activity).inflate(CyAppConfig.resourceId(activity, "cy_float_view", "layout"), null);
		final View menu = find(activity, "ll_menu");
		// The menu starts closed; the icon click toggles it between GONE and VISIBLE.
		menu.setVisibility(View.GONE);
		find(activity, "float_view_icon_imageView").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		item(activity, "tv_account", CyAppConfig.USERFLOAT, CyAppConfig.USERURL);
		item(activity, "tv_kefu", CyAppConfig.SERVICEFLOAT, CyAppConfig.SERVICEURL);
		item(activity, "tv_libao", CyAppConfig.LIBAOFLOAT, CyAppConfig.LIBAOURL);
		item(activity, "tv_tuijian", CyAppConfig.TUIJIANFLOAT, CyAppConfig.TUIJIANURL);
		find(activity, "tv_fudian").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFloat();
			}
		});
		// Added hidden, so nothing appears until showFloat is called.
		floatView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(floatView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
	}

	/**
	 * Looks the id up by name inside floatView, so it works only after inflation in intview.
	 */
	private static View find(Activity activity, String id) {
		return floatView.findViewById(CyAppConfig.resourceId(activity, id, "id"));
	}

	/**
	 * Shows the item when its flag is "1"; CYApi.onResume builds the float again after login, so
	 * the URLs are the login's.
	 */
	private static void item(final Activity activity, String id, String flag, final String url) {
		View item = find(activity, id);
		// Any value other than "1", null included, hides the item.
		item.setVisibility("1".equals(flag) ? View.VISIBLE : View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens CyUserinfoActivity with the url captured when this item was built, not the
				// current CyAppConfig value.
				Intent intent = new Intent(activity, CyUserinfoActivity.class);
				intent.putExtra("url", url);
				activity.startActivity(intent);
			}
		});
	}

	public static void showFloat() {
		if (floatView != null) {
			floatView.setVisibility(View.VISIBLE);
		}
	}

	public static void hideFloat() {
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}

	/**
	 * Works when nothing is attached and always clears the field, so the old view and its activity
	 * are no longer held.
	 */
	public static void destroyFloat() {
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		floatView = null;
	}
}
