/*
 * Shows one web page in a WebView with JavaScript, DOM storage, cookies and optional zoom turned
 * on, and picks the start page from an intent extra, saved state or a string resource.
 * WebPageClient decides on each navigation: links with special schemes go to other apps through
 * intents, ordinary URLs load in place, and the last URL is kept so that an about:blank navigation
 * can be replayed. ChromeClient answers web storage quota requests and geolocation prompts. A
 * geolocation prompt may lead to a runtime permission request; its callback and origin wait in
 * fields until onRequestPermissionsResult completes it. Page start and finish toggle the refresh
 * menu item, and the lifecycle methods pause, resume and save the WebView and start or stop cookie
 * syncing.
 */
package com.mivorio.dev694692.app776746;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Facebook64744 extends MivorioActivity {
	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
	};

    /**
     * Static, so every instance of this activity shares one checker; only isParentReachable reads
     * it.
     */
    private static MivorioActivity.ThemeChecker parentChecker = new MivorioActivity.ThemeChecker();

    WebView webView;

	MenuItem refreshItem;

    /**
     * -1 means the value has not been read yet; onCreate fills it once from AdSettings.
     */
    int adMode = -1;

    private int savedIndex = -1;

	/**
	 * When true, handleUrl sends URLs that are not internal to outside apps instead of loading
	 * them in the WebView.
	 */
	private boolean openExternally = false;
	/**
	 * Set when a page starts and cleared when it finishes, so onCreateOptionsMenu can expand the
	 * refresh item if a load began before the menu existed.
	 */
	private boolean isLoading = false;
	/**
	 * Controls both the WebView geolocation setting in onCreate and whether ChromeClient can allow
	 * a location prompt at all.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Holds a geolocation answer that is still due between the prompt and the permission result;
	 * onRequestPermissionsResult answers it and clears it together with geoOrigin.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (adMode == -1) {
            // The ad mode is read only while the field still holds the -1 sentinel.
            adMode = AdSettings.getAdMode(this);
        }

		setToolbarTitle(R.string.Facebook64744_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
        // onPageFinished.
        CookieSyncManager.createInstance(this);
		
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

		if (this.geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
		}

        webView.setWebViewClient(new WebPageClient());

        webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// Points the web database store at the app's private databases directory under its package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, an HTTPS page may load some HTTP subresources in compatibility
			// mode, and the next line lets pages in this WebView set cookies for other domains.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		// With zoomEnabled true, built-in zoom stays on so pinch zoom works, but the on-screen
		// zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		// The WebView does not save downloads itself. The URL is offered to any app that views
		// that MIME type, and if none exists IntentUtils.openUrl opens the plain URL.
		webView.setDownloadListener(new DownloadListener() {
        	@Override
        	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        		Intent i = new Intent(Intent.ACTION_VIEW);
        		i.setDataAndType(Uri.parse(url), mimetype);
        		try {
            		startActivity(i);
        		} catch (ActivityNotFoundException e) {
        			IntentUtils.openUrl(webView.getContext(), url);
        		}
        	}
        });

        String pagePath = "";

        Intent intent = getIntent();
        if (intent != null) {
        	pagePath = intent.getStringExtra("com.mivorio.dev694692.app776746.NAVIGATION_PAGE");
        }

        if (pagePath != null && !pagePath.equals("")) {
			String url = "file:///android_asset/Facebook64744" + pagePath;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Facebook64744_webview_content));
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdLayoutHelper.setupAdLayout(this, adLayout, AnimationHelper.AdPosition.NONE);
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);

		// Stays null until this method runs, so enableRefreshItem and onPageFinished check for
		// null before using it.
		refreshItem = menu.findItem(R.id.refresh);
		if (this.isLoading) {
	    	this.enableRefreshItem();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history; the activity handles the key only
        // when no earlier page is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        case R.id.refresh:
        	if (webView != null) {
				webView.reload();
			}
            return true;
		default:
	        return super.onOptionsItemSelected(item);
		}
    }

	@Override
	protected void onPause() {
		super.onPause();

    	// Looks up and calls WebView.onPause by name. If that fails, nothing happens, and cookie
    	// syncing still stops.
    	invokeWebViewMethod("onPause");

    	CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			// Code 1 is the request code ChromeClient uses when it asks for locationPermissions.
			case 1: {
				if (this.geoCallback != null && this.geoOrigin != null) {
					// The answer is yes only if at least one result came back and every entry is
					// PERMISSION_GRANTED. For example, [GRANTED, DENIED] gives false, and so does
					// an empty array from an interrupted request.
					boolean filled = grantResults.length > 0;
					for (int value: grantResults) {
						if (value != PackageManager.PERMISSION_GRANTED) {
							filled = false;
							break;
						}
					}

					// The third argument false means the answer is not remembered. The fields are
					// then cleared, so a later result with code 1 and no pending prompt goes to
					// super.
					this.geoCallback.invoke(this.geoOrigin, filled, false);
					this.geoCallback = null;
					this.geoOrigin = null;
					return;
				}
        	}
			// without a pending geolocation request this falls through to the default handling

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

    	invokeWebViewMethod("onResume");

		// Resumes the cookie syncing that onPause stopped.
		CookieSyncManager.getInstance().startSync();
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after super so that onCreate can call restoreState when no navigation path is
        // given.
        webView.saveState(outState);
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it. Lookup, access and
	 * invocation failures are all ignored, and nothing is called while webView is null.
	 */
	private void invokeWebViewMethod(String name) {
	    if (webView != null) {
	        try {
	            Method m = WebView.class.getMethod(name);
	            m.invoke(webView);
	        } catch (NoSuchMethodException nsme) {
	        } catch (IllegalAccessException e) {
	        } catch (InvocationTargetException e) {
	        }
	    }
	}

	private final class ChromeClient extends WebChromeClient {
		@Override               
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so a database that asks for 5 MB gets a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override               
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// If the feature is off, the origin is denied at once. If both location permissions
			// are already granted, it is allowed. Otherwise the callback and origin are stored and
			// the user is asked, with a rationale dialog first when Android says one should be
			// shown.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
			} else {
				if (ContextCompat.checkSelfPermission(Facebook64744.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Facebook64744.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				) {
					callback.invoke(origin, true, false);
				} else {
					geoCallback = callback;
					geoOrigin = origin;

					if (ActivityCompat.shouldShowRequestPermissionRationale(Facebook64744.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Facebook64744.this, Manifest.permission.ACCESS_COARSE_LOCATION)
					) {
						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									// OK starts the runtime request, whose result comes back to
									// onRequestPermissionsResult with code 1; Cancel, like
									// dismissing the dialog, denies the origin straight away.
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Facebook64744.this, locationPermissions, 1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};

						android.content.DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						// OK and Cancel buttons share the click listener
						new AlertDialog.Builder(Facebook64744.this).setMessage(message)
								.setPositiveButton(android.R.string.ok, onClickListener)
								.setNegativeButton(android.R.string.cancel, onClickListener)
								.setOnCancelListener(onCancelListener)
								.create().show();
					} else {
						ActivityCompat.requestPermissions(Facebook64744.this, locationPermissions, 1);
					}
				}
			}
	  	}
	}
    
    private final class WebPageClient extends WebViewClient {
 
		/**
		 * The last URL seen by handleUrl or startIntentSafely; an about:blank navigation is sent
		 * back to it.
		 */
		String lastUrl = "";

		/**
		 * Records the URI as lastUrl before trying, then reports whether the intent started. Any
		 * exception becomes a toast, unless errorMessageId is 0.
		 */
		private boolean startIntentSafely(String action, Uri uri, int errorMessageId) {
			boolean wasStarted = false;
			lastUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				wasStarted = true;
			} catch (Exception e) {
				if (errorMessageId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
				}
			}

			return wasStarted;
		}

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	// Ends the loading state, collapses the refresh item that onPageStarted expanded, and
        	// writes cookies to storage.
        	isLoading = false;
			if (refreshItem != null){
				MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	isLoading = true;
        	enableRefreshItem();

        }
 
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Returns true when the WebView must not load the URI itself, because it went to another
		 * app or failed with a toast, and false to let the WebView load it. The checks run in
		 * order, so app links and special schemes win over openExternally.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			boolean result = true;

        	String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!IntentUtils.openAppLink(Facebook64744.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
			} else if ("tel".equals(scheme)) {
				// A tel link is cleaned with UriCleaner and sent to the dialer. mailto, geo,
				// market and vnd.youtube follow the same pattern, each with its own flags and
				// error toast.
				startIntentSafely(Intent.ACTION_DIAL, UriCleaner.clean(uri, UriCleaner.FLAGS_DEFAULT | UriCleaner.DECODE | UriCleaner.REMOVE_SPACES | UriCleaner.TRIM), R.string.dialer_not_available);
			} else if ("mailto".equals(scheme)) {
				startIntentSafely(Intent.ACTION_VIEW, UriCleaner.clean(uri, UriCleaner.FLAGS_DEFAULT | UriCleaner.DECODE | UriCleaner.TRIM), R.string.no_email_clients_configured);
			} else if ("geo".equals(scheme)) {
				startIntentSafely(Intent.ACTION_VIEW, UriCleaner.clean(uri, UriCleaner.FLAGS_DEFAULT | UriCleaner.DECODE | UriCleaner.TRIM), R.string.no_app_found_to_open_map_location);
			} else if ("market".equals(scheme)) {
				startIntentSafely(Intent.ACTION_VIEW, UriCleaner.clean(uri, UriCleaner.FLAGS_MARKET | UriCleaner.DECODE | UriCleaner.REMOVE_SPACES | UriCleaner.TRIM), R.string.no_app_found_to_open_market_link);
			} else if ("vnd.youtube".equals(scheme)) {
				startIntentSafely(Intent.ACTION_VIEW, UriCleaner.normalize(uri), R.string.no_app_found_to_open_url);
			} else if (openExternally) {
				Uri viewUri = null;

				try {
					// Internal URLs still load in place; all others are normalized and opened
					// outside. Any exception blocks the load and shows a failure toast with the
					// URL.
					if (UriUtils.isInternalUrl(uri)) {
						result = false;
						lastUrl = url;
					} else {
						viewUri = UriCleaner.normalize(uri);
						url = viewUri.toString();

						try {
							IntentUtils.openUrl(view.getContext(), url);
						}
						catch (ActivityNotFoundException ex) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}

						lastUrl = url;
						result = true;
					}
				} catch (Exception e) {
					if (UriUtils.isInternalUrl(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.shortenDisplayUrl(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
						result = true;
					} else if (viewUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(viewUri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
						result = true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
						result = true;
					}
				}
			} else if ("file:///android_asset/webkit/".equals(url)) {
				result = false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				Uri linkUri = null;
				boolean retryUrl = false;

				// Replays the previous URL instead of showing a blank page. If that URL had one of
				// the handled schemes, it goes through handleUrl again, so lastUrl "tel:123" opens
				// the dialer again; otherwise it is loaded directly. Either way result stays true,
				// so about:blank itself never loads.
				linkUri = Uri.parse(this.lastUrl);
				if (linkUri != null) {
					String linkUriScheme = linkUri.getScheme();
					retryUrl = "mivorio".equals(linkUriScheme)
							|| "tel".equals(linkUriScheme)
							|| "mailto".equals(linkUriScheme)
							|| "geo".equals(linkUriScheme)
							|| "market".equals(linkUriScheme)
							|| "vnd.youtube".equals(linkUriScheme);
				}

				if (retryUrl) {
					this.handleUrl(view, linkUri);
				} else {
					view.loadUrl(this.lastUrl);
				}
			} else {
				// Any other URL loads in the WebView and becomes the new lastUrl.
				lastUrl = url;

				result = false;
            }

			return result;
        }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return this.handleUrl(view, request.getUrl());
		}

		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String sUrl) {
		    boolean result = true;

            // The String overload serves platforms before API 24, and the WebResourceRequest
            // overload above covers later ones. A null or empty URL is blocked and stored as
            // lastUrl.
            if(sUrl != null && !sUrl.equals("")){
	            result = this.handleUrl(view, Uri.parse(sUrl));
            } else {
            	lastUrl = sUrl;
            }

            return result;
        }
    }

	/**
	 * Does nothing until onCreateOptionsMenu has found the item.
	 */
	protected final void enableRefreshItem() {
		if (this.refreshItem != null) {
			MenuItemCompat.expandActionView(this.refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Facebook64744_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Uses the shared static checker with the "material" key.
		return parentChecker.check(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
}
