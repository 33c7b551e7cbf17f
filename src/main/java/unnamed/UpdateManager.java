package unnamed;

import java.util.Vector;

import cn.callalin.mishu.mobile.Main;

/**
 * 版本更新检查。The service is asked at most once a week unless the check is forced; the time of
 * the last answer and its download URL are kept in UpdateStore.
 */
public final class UpdateManager {

	/**
	 * One week in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
	 */
	private static final long WEEK = 7L * 24 * 3600 * 1000;

	private static UpdateManager instance;

	private final UpdateStore store = new UpdateStore();

	/**
	 * Held by a running check, so two checks never ask or show at the same time.
	 */
	private final Object checkLock = new Object();

	private UpdateInfo updateInfo;

	public static synchronized UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	private UpdateManager() {
	}

	/**
	 * The MIDlet's version; "0.0.0" before the MIDlet has started or when it has none.
	 */
	public final String getCurrentVersion() {
		Main main = Main.getInstance();
		String version = main == null ? null : main.getCurrentVersion();
		return CommonUtils.isBlank(version) ? "0.0.0" : version;
	}

	/**
	 * The last answer of this run, or one without an answer that still knows the current version.
	 * Made on first use, since UpdateInfo asks getInstance for the version.
	 */
	public final synchronized UpdateInfo getUpdateInfo() {
		if (updateInfo == null) {
			updateInfo = new UpdateInfo();
		}
		return updateInfo;
	}

	/**
	 * Runs on the calling thread, which must not be the dispatch thread: it waits for the network
	 * and for the dialog. Failures are printed, and shown only when the check was forced.
	 */
	static void checkUpdateNow(UpdateManager manager, boolean force) {
		synchronized (manager.checkLock) {
			long now = System.currentTimeMillis();
			long last = manager.store.getLastUpdate();
			// A stored time of 0 or less always asks. A time ahead of the clock gives a negative
			// difference, so a clock set back also asks again.
			if (!force && last > 0 && now - last >= 0 && now - last < WEEK) {
				return;
			}
			UpdateInfo info;
			try {
				String data = HttpFetcher.fetch("api.service.example", "/update.ashx?pf=javame&ver="
						+ Event.urlEncode(manager.getCurrentVersion(), "UTF-8"));
				info = parse(data);
			} catch (Exception e) {
				e.printStackTrace();
				if (force) {
					CommonUtils.showAlert("检查更新失败：" + e.getMessage());
				}
				return;
			}
			// Set under the manager's own lock, as getUpdateInfo reads it, so a reader sees either
			// the old answer or the new one whole.
			synchronized (manager) {
				manager.updateInfo = info;
			}
			// Stored only after an answer was parsed. A failed fetch leaves the last time as it
			// was, so the next unforced check asks again.
			manager.store.lastUpdate = now;
			manager.store.downloadUrl = info.downloadUrl;
			manager.store.save();

			// The dialog waits inside checkLock, so a second check blocks until the user has
			// answered.
			if (info.isOutdated()) {
				if (CommonUtils.confirmDialog(info.updateTitle + "\n" + info.updateNote)) {
					Main.requestURL(info.downloadUrl);
				}
			} else if (force) {
				CommonUtils.showAlert("当前已是最新版本！");
			}
		}
	}

	/**
	 * Reads "key:value" lines (the value may hold colons, as URLs do); unknown keys are skipped.
	 */
	private static UpdateInfo parse(String data) {
		UpdateInfo info = new UpdateInfo();
		// With no url line the store gets an empty URL, not null.
		info.downloadUrl = "";
		// CRs become spaces, which trim removes, so CRLF answers read like LF ones.
		Vector lines = CommonUtils.split(data.replace('\r', ' '), '\n');
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.elementAt(i).toString().trim();
			int index = line.indexOf(':');
			if (index == -1) {
				continue;
			}
			String key = line.substring(0, index).trim();
			String value = line.substring(index + 1).trim();
			if ("version".equals(key)) {
				// Missing or non-numeric parts count as 0, so "1.2" is 1.2.0.
				Vector parts = CommonUtils.split(value, '.');
				int[] v = new int[3];
				for (int j = 0; j < 3 && j < parts.size(); j++) {
					v[j] = CommonUtils.parseIntSafe(parts.elementAt(j).toString(), 0);
				}
				info.majorVersion = v[0];
				info.minorVersion = v[1];
				info.patchVersion = v[2];
			} else if ("build".equals(key)) {
				info.buildNumber = CommonUtils.parseIntSafe(value, 0);
			} else if ("forced".equals(key)) {
				// Any value but "true", in any case, counts as not forced.
				info.forced = "true".equalsIgnoreCase(value);
			} else if ("url".equals(key)) {
				info.downloadUrl = value;
			} else if ("title".equals(key)) {
				info.updateTitle = value;
			} else if ("note".equals(key)) {
				info.updateNote = value;
			} else if ("channel".equals(key)) {
				info.channel = value;
			}
		}
		return info;
	}
}
