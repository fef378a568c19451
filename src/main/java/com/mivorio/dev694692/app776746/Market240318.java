package com.mivorio.dev694692.app776746;

import android.content.Context;
import android.widget.Toast;

public class Market240318 { 
	public void runIntent(final Context context) {
		String sublink = context.getApplicationContext().getResources().getString(R.string.Market240318_sublink);
		if (IntentUtils.isAmazonDevice()) {
			String appid = IntentUtils.getPackageId(sublink);
			// Without a package id no link can be built, so only a toast appears and no store
			// event is sent. The activity is still tracked below.
			if (appid.length() > 0) {
				String amazonUrl = "amzn://apps/" + appid;
				IntentUtils.openUrlWithFallback(context, amazonUrl, "http://www.amazon.com/gp/mas/dl/" + appid);

				AnalyticsHelper.trackEventUrl("Market", amazonUrl);
				AnalyticsHelper.trackEventLabel("Market", "Amazon");
				AnalyticsHelper.sendEvent();
			}
			else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
		else if (IntentUtils.isSamsungDevice()) {
			String samsungUrl = IntentUtils.getSamsungAppsUrl(context, sublink);
			if (samsungUrl != null && !samsungUrl.equals("")) {
				IntentUtils.openUrlWithFallback(context,  samsungUrl,  samsungUrl);

				AnalyticsHelper.trackEventUrl("Market", samsungUrl);
				AnalyticsHelper.trackEventLabel("Market", "Samsung Apps");
				AnalyticsHelper.sendEvent();
			}
		}
		else {
			String googleUrl;
			String fallbackUrl;
			if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
				googleUrl = "market://" + sublink;
				fallbackUrl = "http://play.google.com/store/apps/" + sublink;
			}
			else if (sublink.startsWith("dev?")) {
				googleUrl = "market://" + sublink;
				fallbackUrl = "https://play.google.com/store/apps/" + sublink;
			}
			else {
				googleUrl = "market://" + sublink;
				fallbackUrl = "http://play.google.com/store/" + sublink;
			}

			IntentUtils.openUrlWithFallback(context, googleUrl, fallbackUrl);

			AnalyticsHelper.trackEventUrl("Market", googleUrl);
			AnalyticsHelper.trackEventLabel("Market", "Google Play");
			AnalyticsHelper.sendEvent();
		}

		AnalyticsHelper.trackActivity("Market");
		AnalyticsHelper.dispatch();
	}
}
