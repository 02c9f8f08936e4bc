/*
 * Static helpers for view ids, unit and text formatting, the keyboard, network checks, list height
 * and diagnosis log upload. The upload methods zip and report logs on a new thread. For a manual
 * upload they post a progress dialog and then a result prompt to the UI thread, which needs the
 * context to be a BaseActivity. uploadPendingLog uploads using ids saved in PrefsStore, then
 * copies the current RTSharedPref values into those same PrefsStore keys.
 */
package com.gensee.fastsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gensee.common.RTSharedPref;
import com.gensee.common.ServiceType;
import com.gensee.fastsdk.ui.BaseActivity;
import com.gensee.room.RTRoom;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.log.LogPreferences;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App帮助类
 */
public class AppUtils {
	/**
	 * Used only below API 17, and it starts at 1.
	 */
	private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

	public static int newViewId() {
		int result;
		// Before JELLY_BEAN_MR1, View.generateViewId is not available, so ids come from the shared
		// counter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			while (true) {
				final int existingId = viewIdCounter.get();
				int nextId = existingId + 1;
				// Wraps to 1 after 16777215, so the counter never reaches 0.
				if (nextId > 16777215) {
					nextId = 1;
				}
				// If another thread changed the counter first, this fails and the loop retries.
				// Each id is handed out once per cycle.
				if (viewIdCounter.compareAndSet(existingId, nextId)) {
					result = existingId;
					break;
				}
			}
		} else {
			result = View.generateViewId();
		}
		return result;
	}
	
	/**
	 * 将dp值转换成像素值
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }

	/**
	 * 格式化时长
	 * 
	 * @param duration
	 *            时长数字
	 * @return
	 */
	public static String formatDuration(int duration) {
		// Duration is in seconds. 3725 gives 1 h, 2 min, 5 s, or "01:02:05". Hours are not capped,
		// so 360000 seconds gives "100:00:00".
		final int hour = duration / (60 * 60);
		final int min = duration / 60 % 60;
		final int sec = duration % 60;
		return String.format(Locale.CHINESE, "%02d:%02d:%02d", hour, min, sec);
	}


	/**
	 * 如果该字符串长度大于12，则截断并使用省略号替代
	 * 
	 * @param userName
	 *            源字符串
	 * @return
	 */
	public static String abbreviate(String userName) {

		// Null passes through unchanged, and a longer name keeps its first 12 characters plus
		// "...".
		if (userName != null && userName.length() > 12) {
			return userName.substring(0, 12) + "...";
		}

		return userName;
	}

	/**
	 * @param str 源字符串
	 * @param maxWidth 最大宽度，超过该宽度时将进行替换
	 * @return
	 */
	public static String truncateByWidth(String str, int maxWidth) {
		// Empty or null input, or a maxWidth under 1, returns null rather than the input.
		if(TextUtils.isEmpty(str) || maxWidth < 1){
			return null;
		}
		
		int width = 0;
	    // Characters in this CJK range count 2, and all others count 1. maxWidth is doubled, so it
	    // is measured in Chinese characters.
	    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
	    for(int i = 0; i < str.length(); i++){	    	
	    	String index = str.substring(i, i + 1);	    	
	        Matcher m = p.matcher(index);
	        if(m.matches()){// 正则表达式匹配字数字符正确，说明该字符是汉字，计算字数时应该加两
	            width += 2;
	        }else{//该字符是数字或者英文字母 ，字数为加1
	            width += 1;
	        }
	        
	        // With maxWidth 2 and "ab中文x", widths run 1, 2, 4, 6, and at i=3 the result is
	        // "ab中...".
	        if( width > maxWidth * 2){ //如果当前总宽度超过最大宽度，则截断并加...号
	        	
	        	str = str.substring(0, i) + "...";
	        	return str;
	        }
	    }	   
	    return str;
	}



	public static void hideKeyboard(Context context) {
		// The context must be an Activity, or the cast throws.
		Activity activity = (Activity) context;
		// With no focused view, the keyboard is left alone.
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	/**
	 * Manual uploads (auto false) save mp4 and show progress and result UI. Ids come from
	 * LogPreferences, and "0" is treated as absent.
	 */
	public static void uploadDiagnosis(final Context context, final boolean auto){
		new Thread(new Runnable() {
			@Override
			public void run() {
				showDiagnosisProgress(context, auto);				
				boolean isSaveMp4 = !auto;

				String siteId = "";
				String confId = "";
				String userId = "";

				Map<String, String> loginparams = LogPreferences.getInstance().getLogParams(context);
				if (loginparams != null) {
					siteId = loginparams.get("siteid") == null ? "" : loginparams
							.get("siteid");
					if (siteId.equals("0"))
						siteId = "";
					userId = loginparams.get("userid") == null ? "" : loginparams
							.get("userid");
					if (userId.equals("0"))
						userId = "";
					confId = loginparams.get("confid") == null ? "" : loginparams.get("confid");
				}

				String userName = "";
				Map<String, String> params = LogPreferences.getInstance().getDiagnoseInfo("");
				if (null != params) {
					userName = params.get("username") == null ? "" : params
							.get("username");
				}

				GenseeLog.zipFile(isSaveMp4, siteId, confId, userId, userName);
				// An auto upload reports only when a stack log exists. Otherwise the result stays
				// null, and showDiagnosisResult shows nothing for auto.
				String diagnoseInfo = null;
				if (auto) {
					if (GenseeLog.hasStackLog()) {
						diagnoseInfo = "Android GLive 1.2 stack log auto upload";
					}
				} else {
					diagnoseInfo = "Android GLive 1.2 upload by user";
				}
				
				String result = null;
				if (diagnoseInfo != null) {
					result = GenseeLog.reportDiagonse(context, diagnoseInfo,
							ServiceType.WEBCAST, isSaveMp4, false);
				}

				showDiagnosisResult(context, auto, result);
			}
		}).start();
	}
	
	/**
	 * Same flow as uploadDiagnosis, but the ids are passed in and the report goes through RTRoom.
	 */
	public static void uploadDiagnosisLog(final Context context, final boolean auto, final String siteId, final String confId, final String userId, final String userName) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				showDiagnosisProgress(context, auto);

				boolean isSaveMp4 = !auto;

				GenseeLog.zipFile(isSaveMp4, siteId, confId, userId, userName);

				String diagnoseInfo = null;
				if (auto) {
					if (GenseeLog.hasStackLog()) {
						diagnoseInfo = "Android fastsdk 3.5 stack log auto upload";
					}
				} else {
					diagnoseInfo = "Android fastsdk 3.5 upload by user";
				}

				String result = null;
				if (diagnoseInfo != null) {
					result = RTRoom.getIns().reportDiagonse( diagnoseInfo, auto, isSaveMp4);
				}

				showDiagnosisResult(context, auto, result);

			}
		}).start();

	}

	/**
	 * Sets the list height to the first maxCount rows plus the dividers between them. For example,
	 * 5 rows of 40 px, maxCount 3 and a 1 px divider give 120 + 2 = 122. A null adapter leaves the
	 * height unchanged.
	 */
	public static void setListViewHeight(ListView listView, int maxCount) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i >= maxCount) {
				break;
			}
			View listItem = adapter.getView(i, null, listView);
			if (listItem != null) {
				// Zero specs are UNSPECIFIED, so each row reports its natural height.
				listItem.measure(0, 0); // 计算所有子视图的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子视图的总高度
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int dividerHeight = listView.getDividerHeight();
		params.height = (adapter.getCount() > maxCount ? maxCount - 1 : adapter.getCount() - 1) * dividerHeight
				+ totalHeight;
		listView.setLayoutParams(params);
	}

	public static String formatPrice(int price) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Price is in hundredths: 1999 gives "19.99" and 5 gives "0.05". The separator follows the
		// default locale.
		return df.format(price / 100.0);
	}

	public static void uploadPendingLog(Context context) {
		if (GenseeLog.hasPendingLog()) {
			// A site id of 0 or less is sent as an empty string.
			int id = PrefsStore.getInstance().getIntOrDefault("site.id", 0);
			String actiid = PrefsStore.getInstance().getString("training.class.id", "");
			String resid = PrefsStore.getInstance().getString("training.user.my.id", "");
			String usert = PrefsStore.getInstance().getString("training.user.my.name", "");
			String siteid = id <= 0 ? "" : "" + id;
			uploadDiagnosisLog(context, true, siteid, actiid, resid, usert);

			// The upload thread already received the old values as arguments, so overwriting
			// PrefsStore here does not change this upload.
			PrefsStore.getInstance().putInt("site.id", RTSharedPref.getIns().getInt("site.id", 0));
			PrefsStore.getInstance().putString("training.class.id",
					RTSharedPref.getIns().getString("training.class.id", ""));
			PrefsStore.getInstance().putString("training.user.my.id",
					RTSharedPref.getIns().getString("training.user.my.id", ""));
			PrefsStore.getInstance().putString("training.user.my.name",
					RTSharedPref.getIns().getString("training.user.my.name", ""));
		}
	}

	/**
	 * Only manual uploads show a result. Success means the response contains
	 * "<result>ok</result>", and null counts as failure.
	 */
	private static void showDiagnosisResult(final Context context, final boolean auto, final String result){
		if (!auto) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BaseActivity) context).dismissProgressDialog();
					
					boolean succ = false;
					if (result != null && result.contains("<result>ok</result>")) {
						succ = true;
					}
					Dialogs.showPrompt(context, context.getString((succ) ? ResourceHelper.getStringId("gs_diagnosis_end") : ResourceHelper.getStringId("gs_diagnosis_fail")), true, 
							ResourceHelper.getDrawableId("gs_warming_bg"), 
							succ ? ResourceHelper.getDrawableId("gs_diagnose_ok") : ResourceHelper.getDrawableId("gs_diagnose_failure"));
				}
			});
		}
	}
	
	/**
	 * Returns 1 for portrait, 10 for portrait when the uncrop preference is set, and 2 for any
	 * other orientation.
	 */
	public static int getOrientationFlag(int orientation) {
        int flag = 1;
        boolean noCrop = PrefsStore.getInstance().getBoolean("orientation.portrait.uncrop");         
        if (orientation == Configuration.ORIENTATION_PORTRAIT){
        	if (noCrop) {
				flag = 10;
			}
        }else {
			flag = 2;
		}        
        return flag;
    }

	/**
	 * Starts a manual upload with the current RTSharedPref ids, mapping a site id of 0 or less to
	 * an empty string.
	 */
	public static void uploadLogByUser(final Context context) {

		int id = RTSharedPref.getIns().getInt("site.id", 0);
		String actiid = RTSharedPref.getIns().getString("training.class.id", "");
		String resid = RTSharedPref.getIns().getString("training.user.my.id", "");
		String usert = RTSharedPref.getIns().getString("training.user.my.name", "");
		String siteid = id <= 0 ? "" : "" + id;
		uploadDiagnosisLog(context, false, siteid, actiid, resid, usert);
	}
	
	/**
	 * Posts to the UI thread because callers run this on their worker thread.
	 */
	private static void showDiagnosisProgress(final Context context, final boolean auto){
		if (!auto) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BaseActivity) context).showProgressDialog(ResourceHelper.getStringId("gs_diagnosis_ing"));
				}
			});
		}
		
	}
	
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	/**
	 * Checks mobile first, then falls back to wifi. Other network types are not checked.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		
		return isWifiConnected(context);
	}
	
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo, as on a device without wifi, counts as not connected.
		if (wifiNetInfo != null && wifiNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		
		return false;
	}
}
