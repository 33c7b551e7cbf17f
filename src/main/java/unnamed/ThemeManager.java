package unnamed;

import java.util.Hashtable;

/**
 * Applies the theme table and hands out the styles of components by their kind (UIID): keys are
 * "UIID.attr", "UIID.sel#attr", "UIID.press#attr" or "UIID.dis#attr" with the attributes fgColor,
 * bgColor (hex), transparency, padding, margin ("top,left,bottom,right" or one number), font (a
 * font of the theme bundle) and border (a Border).
 */
public final class ThemeManager {

	static final String[] STATES = { "", "sel#", "press#", "dis#" };

	private static ThemeManager instance;

	private Hashtable theme = new Hashtable();
	private final Hashtable styles = new Hashtable();
	private String locale;

	public static ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}
		return instance;
	}

	public final void apply(Hashtable themeTable) {
		this.theme = themeTable;
		// Cached styles are dropped so the new table takes effect on the next lookup.
		styles.clear();
	}

	public final void setLocale(String locale) {
		this.locale = locale;
	}

	/** The settings the theme's user may switch. */
	public final ResourceManager getSettings() {
		return ResourceManager.getInstance();
	}

	/** A new style for a component of the given kind in the given state (index of STATES). */
	final MessageData getStyle(String uiid, int state) {
		// E.g. "Label.sel#", to which the attribute is added: "Label.sel#fgColor".
		String key = uiid + "." + STATES[state];
		MessageData style = (MessageData) styles.get(key);
		if (style == null) {
			// Styles of other states start from the normal style, so attributes they do not set
			// are kept.
			style = state == 0 ? new MessageData() : new MessageData(getStyle(uiid, 0));
			String prefix = key;
			String value;
			if ((value = (String) theme.get(prefix + "fgColor")) != null) {
				// Plain hex without "0x": "ff0000" gives 16711680.
				style.setColor(Integer.parseInt(value, 16));
			}
			if ((value = (String) theme.get(prefix + "bgColor")) != null) {
				style.setBackground(Integer.parseInt(value, 16));
			}
			if ((value = (String) theme.get(prefix + "transparency")) != null) {
				style.setAlpha(Integer.parseInt(value));
			}
			if ((value = (String) theme.get(prefix + "font")) != null) {
				style.setFont(CommonUtils.loadTheme().getFont(value));
			}
			if ((value = (String) theme.get(prefix + "padding")) != null) {
				int[] sides = parseSides(value);
				style.setPadding(sides[0], sides[1], sides[2], sides[3]);
			}
			if ((value = (String) theme.get(prefix + "margin")) != null) {
				int[] sides = parseSides(value);
				style.setMargin(sides[0], sides[1], sides[2], sides[3]);
			}
			Object border = theme.get(prefix + "border");
			// Only a Border object in the table counts; a value of any other type is ignored.
			if (border instanceof Border) {
				style.setBorder((Border) border);
			}
			styles.put(key, style);
		}
		// Callers get a new MessageData built from the cached style rather than the cached object.
		return new MessageData(style);
	}

	private static int[] parseSides(String value) {
		java.util.Vector parts = CommonUtils.split(value, ',');
		int[] sides = new int[4];
		for (int i = 0; i < 4; i++) {
			// With exactly four numbers each side gets its own; any other count uses the first for
			// all: "2" gives {2,2,2,2}.
			sides[i] = Integer.parseInt(((String) parts.elementAt(parts.size() == 4 ? i : 0)).trim());
		}
		return sides;
	}
}
