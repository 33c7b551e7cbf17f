package unnamed;

import java.util.Vector;

/**
 * Lists cities (Catalog: a city and its items; a city with one item is final, others open their
 * items) and hands the one chosen to a listener; its locate command asks the service where the
 * phone is.
 */
public final class CityPickerScreen extends Form implements TaskListener {

	private final Vector cities;
	private final CityNameListener listener;
	private String current;
	private Catalog opened;
	private ListBox list;
	private boolean locating;

	public CityPickerScreen(Screen parent, Vector cities, CityNameListener listener, String current) {
		super("选择城市", parent);
		this.cities = cities;
		this.listener = listener;
		this.current = current;
		setLayout(new BorderLayout());
		addCommand(new Button("返回", 2));
		addCommand(new Button("确定", 1));
		addCommand(new Button("定位", 3));
		showList(null);
	}

	/** The cities, or the items of one city. */
	private void showList(Catalog catalog) {
		opened = catalog;
		Vector names = new Vector();
		int selected = 0;
		// n is the number of cities at the top level, or the opened city's item count.
		for (int i = 0, n = catalog == null ? cities.size() : catalog.items.size(); i < n; i++) {
			String name = catalog == null ? ((Catalog) cities.elementAt(i)).city : (String) catalog.items.elementAt(i);
			// Preselects the row naming the current city; at the top level also a city whose items
			// contain it. With several matches the last one wins.
			if (name.equals(current) || (catalog == null && ((Catalog) cities.elementAt(i)).items.contains(current))) {
				selected = i;
			}
			names.addElement(name);
		}
		// The old list is removed first, so the centre holds only one list.
		if (list != null) {
			removeItem(list);
		}
		list = new ListBox(names);
		list.setSelectedIndex(selected);
		list.setListener(new CarScreenListener(this));
		add("Center", list);
		super.refresh();
	}

	protected final void handleCommand(Button command) {
		if (command.getId() == 2) {
			if (opened != null) {
				showList(null);
			} else {
				parentScreen.back();
			}
		} else if (command.getId() == 1) {
			takeSelected(this);
		} else if (command.getId() == 3 && !locating) {
			locating = true;
			new CityLocator(this).start(this);
		}
	}

	public final void taskFinished(BackgroundTask task) {
		locating = false;
	}

	/** The located city is taken: back to the screen that shows it. */
	public final void refresh() {
		parentScreen.back();
	}

	/** Takes the selected row: a final city goes to the listener, another opens its items. */
	static void takeSelected(CityPickerScreen screen) {
		int index = screen.list.getSelectedIndex();
		// At the top level a city not loaded opens its items instead of being taken.
		if (screen.opened == null && !((Catalog) screen.cities.elementAt(index)).loaded) {
			screen.showList((Catalog) screen.cities.elementAt(index));
			return;
		}
		// A loaded top-level city hands on its first item.
		String city = screen.opened == null ? (String) ((Catalog) screen.cities.elementAt(index)).items.elementAt(0)
				: (String) screen.opened.items.elementAt(index);
		screen.listener.onCityChanged(city);
		screen.parentScreen.back();
	}

	static CityNameListener getCityListener(CityPickerScreen screen) {
		return screen.listener;
	}

	static CityPickerScreen getScreen(CityPickerScreen screen) {
		return screen;
	}
}
