/*
 * Stand-in for ShareSDK's Platform (the SDK is not served here). share() posts nothing anywhere: it
 * checks the params and tells the listener, on a new background thread, onComplete (action 9, a map
 * of what was shared) or onError (a Throwable saying what is missing). It never calls onCancel.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	private static final int ACTION_SHARE = 9;
	private static final int SHARE_WEBPAGE = 4;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * No client app is here to sign in through, so the flag changes nothing.
	 */
	public void SSOSetting(boolean disable) {
	}

	public void share(final ShareParams params) {
		final PlatformActionListener l = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (l == null) {
					return;
				}
				String missing = check(params);
				if (missing == null) {
					l.onComplete(Platform.this, ACTION_SHARE, params.toMap());
				} else {
					l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException(missing));
				}
			}
		}, "share-" + name).start();
	}

	/**
	 * What is missing for the share, or null when nothing is.
	 */
	private String check(ShareParams params) {
		if (!ShareSDK.isKnown(name)) {
			return "unknown platform: " + name;
		}
		if (params == null) {
			return "no share params";
		}
		if (isEmpty(params.text) && isEmpty(params.title)) {
			return "a share needs a text or a title";
		}
		if (params.shareType == SHARE_WEBPAGE && !isHttpUrl(params.url)) {
			return "a web page share needs an http(s) url, got: " + params.url;
		}
		return null;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static boolean isHttpUrl(String s) {
		if (s == null) {
			return false;
		}
		String u = s.trim().toLowerCase();
		return (u.startsWith("http://") && u.length() > 7)
				|| (u.startsWith("https://") && u.length() > 8);
	}

	/**
	 * What to share. Platforms' own ShareParams (e.g. SinaWeibo.ShareParams) extend it.
	 */
	public static class ShareParams {
		private String title;
		private String text;
		private String imageUrl;
		private String url;
		private String titleUrl;
		private String site;
		private String siteUrl;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		/**
		 * The values that were set, by setter name without "set" (title, text, imageUrl, url,
		 * titleUrl, site, siteUrl), and shareType as an Integer.
		 */
		HashMap<String, Object> toMap() {
			HashMap<String, Object> map = new HashMap<String, Object>();
			put(map, "title", title);
			put(map, "text", text);
			put(map, "imageUrl", imageUrl);
			put(map, "url", url);
			put(map, "titleUrl", titleUrl);
			put(map, "site", site);
			put(map, "siteUrl", siteUrl);
			map.put("shareType", Integer.valueOf(shareType));
			return map;
		}

		private static void put(HashMap<String, Object> map, String key, String value) {
			if (value != null) {
				map.put(key, value);
			}
		}
	}
}
