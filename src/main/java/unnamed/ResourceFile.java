package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A resource bundle read from a text index ("/theme.res"): one entry a line, "theme NAME FILE",
 * "font NAME FACE STYLE SIZE" or "string KEY VALUE"; '#' starts a comment. Images, data files and
 * theme tables are files in the folder named like the index ("/theme/top.png").
 */
public final class ResourceFile {

	private final String folder;
	private final Vector locales = new Vector();
	private final Hashtable tables = new Hashtable();
	private final Hashtable fonts = new Hashtable();
	private final Hashtable strings = new Hashtable();
	private final Hashtable images = new Hashtable();

	private ResourceFile(String folder) {
		this.folder = folder;
	}

	public static ResourceFile load(String path) throws IOException {
		// The folder comes from the index path without its leading '/' and extension: "/theme.res"
		// gives "theme/". Readers put the '/' back.
		ResourceFile rf = new ResourceFile(path.substring(1, path.lastIndexOf('.')) + "/");
		Vector lines = rf.readLines(path);
		for (int i = 0; i < lines.size(); i++) {
			String line = ((String) lines.elementAt(i)).trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			Vector parts = CommonUtils.split(line, ' ');
			String kind = (String) parts.elementAt(0);
			String name = (String) parts.elementAt(1);
			if ("theme".equals(kind)) {
				// Locales keep the order of the theme lines; tables maps each name to its file in
				// the folder.
				rf.locales.addElement(name);
				rf.tables.put(name, parts.elementAt(2));
			} else if ("font".equals(kind)) {
				rf.fonts.put(name, new Font(Integer.parseInt((String) parts.elementAt(2)),
						Integer.parseInt((String) parts.elementAt(3)),
						Integer.parseInt((String) parts.elementAt(4))));
			} else if ("string".equals(kind)) {
				// The value is the rest of the line after the key, so it may hold spaces: "string
				// KEY a b" gives "a b".
				rf.strings.put(name, line.substring(line.indexOf(name) + name.length()).trim());
			}
		}
		return rf;
	}

	private Vector readLines(String path) throws IOException {
		InputStream is = getClass().getResourceAsStream(path);
		if (is == null) {
			throw new IOException("resource not found: " + path);
		}
		try {
			StringBuffer sb = new StringBuffer();
			java.io.InputStreamReader reader = new java.io.InputStreamReader(is, "UTF-8");
			char[] buf = new char[512];
			int len;
			while ((len = reader.read(buf)) != -1) {
				sb.append(buf, 0, len);
			}
			// '\r' becomes a space, which the callers' trim removes, so CRLF files read like LF
			// ones.
			return CommonUtils.split(sb.toString().replace('\r', ' '), '\n');
		} finally {
			is.close();
		}
	}

	public final String[] getLocales() {
		String[] result = new String[locales.size()];
		locales.copyInto(result);
		return result;
	}

	/** A theme table: its "key=value" lines; fonts and images it names are resolved later. */
	public final Hashtable getTable(String name) throws IOException {
		Hashtable table = new Hashtable();
		Vector lines = readLines("/" + folder + tables.get(name));
		for (int i = 0; i < lines.size(); i++) {
			String line = ((String) lines.elementAt(i)).trim();
			int eq = line.indexOf('=');
			// A line needs a non-empty key before '='; lines without '=' and '#' lines are
			// skipped.
			if (eq > 0 && !line.startsWith("#")) {
				table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		return table;
	}

	public final String getString(String key, String defaultValue) {
		String value = (String) strings.get(key);
		return value == null ? defaultValue : value;
	}

	public final Font getFont(String name) {
		return (Font) fonts.get(name);
	}

	/** Images are loaded once and kept; a missing image gives null. */
	public final CarSource getImage(String name) {
		// Only found images are cached, so a missing image is looked for again on every call.
		CarSource image = (CarSource) images.get(name);
		if (image == null) {
			try {
				image = CarSource.createImage("/" + folder + name);
				images.put(name, image);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return image;
	}

	public final InputStream loadResource(String name) {
		// Gives null when the file is missing, where readLines throws instead.
		return getClass().getResourceAsStream("/" + folder + name);
	}
}
