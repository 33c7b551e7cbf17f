/*
 * Holds an update answer and compares it with the running version read at construction. The
 * channel value "0K", compared ignoring case, is handled specially: the outdated and build checks
 * skip it, and the strict build check applies only to it.
 */
package unnamed;

import java.util.Vector;

/**
 * 版本更新信息
 * 
 */
public final class UpdateInfo {
	int majorVersion;
	int minorVersion;
	int patchVersion;
	int buildNumber;
	boolean forced;
	String downloadUrl;
	String updateNote;
	String updateTitle;
	String channel;
	String packageName;
	String appName;
	private String currentVersion;

	UpdateInfo() {
		updateNote = "";
		updateTitle = "";
		currentVersion = UpdateManager.getInstance().getCurrentVersion();
	}

	/**
	 * The running version this answer is compared with; traffic queries send it as ver.
	 */
	public final String getVersionCode() {
		return currentVersion;
	}

	/**
	 * Splits on dots into ints, with unparsable parts as 0, padded to at least four; "2.1" gives
	 * [2, 1, 0, 0], and a blank version gives all zeros.
	 */
	private int[] parseCurrentVersion() {
		if (CommonUtils.isBlank(currentVersion))
			return new int[] { 0, 0, 0, 0 };
		Vector parts = CommonUtils.split(currentVersion, '.');
		int result[] = new int[parts.size()];
		if (result.length < 4)
			result = new int[4];
		for (int i = 0; i < parts.size(); i++)
			result[i] = CommonUtils.parseIntSafe(parts.elementAt(i)
					.toString(), 0);

		return result;
	}

	/**
	 * 是否过期
	 */
	public final boolean isOutdated() {
		// A null channel counts as not "0K".
		if (!"0K".equalsIgnoreCase(channel)) {
			int current[] = parseCurrentVersion();
			// Compares major, then minor, then patch; the build number plays no part here.
			if (current[0] < majorVersion)
				return true;
			if (current[0] == majorVersion) {
				if (current[1] < minorVersion)
					return true;
				if (current[1] == minorVersion && current[2] < patchVersion)
					return true;
			}
		}
		return false;
	}

	/**
	 * build 数量不满足标准
	 */
	public final boolean isBuildBelowMinimum() {
		if (!"0K".equalsIgnoreCase(channel)) {
			int current[] = parseCurrentVersion();
			if (current[3] < buildNumber)
				return true;
		}
		return false;
	}

	/**
	 * build 数量不满足标准
	 */
	public final boolean isBuildBelowMinimumStrict() {
		if ("0K".equalsIgnoreCase(channel)) {
			int current[] = parseCurrentVersion();
			if (current[3] < buildNumber)
				return true;
		}
		return false;
	}
}
