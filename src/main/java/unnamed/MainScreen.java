/*
 * Builds the home form as a column holding the car panel, two weather panels and the oil panel. It
 * maps each numbered command to the screen or task that command opens. Construction starts a
 * Dispatcher and a background update check, and cityChanged starts another Dispatcher. The static
 * getters give other classes the panels, and sleepAtLeast stretches a step to a minimum duration.
 */
package unnamed;

import cn.callalin.mishu.mobile.Main;

/**
 * The home form: the car panel, today's and tomorrow's weather, the oil prices, and the commands
 * that open every other screen. Dispatcher refreshes what has expired.
 */
public final class MainScreen extends Form {

	private final Main midlet;
	private final CarStatusPanel topBar;
	private final WeatherPanel today;
	private final WeatherPanel tomorrow;
	private final HomeScreen oilPanel;

	public MainScreen(Main midlet) {
		super("司机秘书", null);
		this.midlet = midlet;
		setLayout(new LinearLayout(2));
		topBar = new CarStatusPanel();
		topBar.setFocusable(true);
		today = new WeatherPanel("今天", WeatherStore.getInstance().getTodayForecast());
		tomorrow = new WeatherPanel("明天", WeatherStore.getInstance().getTomorrowForecast());
		oilPanel = new HomeScreen(PriceStore.getInstance().getPriceReport());
		addItem(topBar);
		addItem(today);
		addItem(tomorrow);
		addItem(oilPanel);
		addCommand(new Button("车辆信息", 1));
		addCommand(new Button("违章记录", 2));
		addCommand(new Button("选择城市", 3));
		addCommand(new Button("刷新油价", 4));
		addCommand(new Button("交管局", 5));
		addCommand(new Button("推荐好友", 6));
		addCommand(new Button("检查更新", 7));
		addCommand(new Button("更新说明", 8));
		addCommand(new Button("其他版本", 9));
		addCommand(new Button("退出", 10));
		// fire on the car panel: its violations when it has some, else the car
		setDefaultCommand(new Button("车辆", 11));
		new Dispatcher(this).start();
		// The update check runs on its own thread, so the constructor does not wait for it.
		new Thread(new Runnable() {
			public void run() {
				UpdateManager.checkUpdateNow(UpdateManager.getInstance(), false);
			}
		}).start();
	}

	protected final void handleCommand(Button command) {
		// Read once per command. Cases 11, 2 and 5 branch on whether there is a current car.
		CarProfile car = CarManager.getInstance().getCurrentCar();
		switch (command.getId()) {
		case 11:
			// With no car, or a car with no items, the car info screen opens instead of an empty
			// list.
			if (car == null || car.getItemCount() == 0) {
				new CarInfoScreen(this).show();
				break;
			}
			new ListScreen(this).show();
			break;
		case 1:
			new CarInfoScreen(this).show();
			break;
		case 2:
			if (car == null) {
				CommonUtils.showAlert("请先添加车辆！");
			} else {
				new ListScreen(this).show();
			}
			break;
		case 3:
			new CityPickerScreen(this, TextDataLoader.getWeatherCities(), new CityNameListener(this),
					ResourceManager.getInstance().getCity()).show();
			break;
		case 4:
			new LoadingScreen(new CacheLoadTask(this), "正在刷新油价，请稍候...").open();
			break;
		case 5:
			// Offices are looked up for the car's location, or for the settings city when there is
			// no car.
			String city = car != null ? car.getLocation() : ResourceManager.getInstance().getCity();
			new ViolationAddressPage(this, TextDataLoader.getOffices(city)).show();
			break;
		case 6:
			new SmsForm(this).show();
			break;
		case 7:
			new Thread(new ToggleAction(UpdateManager.getInstance())).start();
			break;
		case 8:
			// Runs on the calling thread, unlike the command 7 update check, which gets a new
			// thread.
			new UpdateCheckTask(this).run();
			break;
		case 9:
			new NoticeTask(this).run();
			break;
		case 10:
			if (CommonUtils.confirmDialog("确定要退出司机秘书吗？")) {
				midlet.exit();
			}
			break;
		}
	}

	/** The settings city changed: its weather and oil prices are fetched again. */
	final void cityChanged() {
		new Dispatcher(this).start();
	}

	static CarStatusPanel getTopBar(MainScreen screen) {
		return screen.topBar;
	}

	static WeatherPanel getTodayPanel(MainScreen screen) {
		return screen.today;
	}

	static WeatherPanel getTomorrowPanel(MainScreen screen) {
		return screen.tomorrow;
	}

	static HomeScreen getOilPanel(MainScreen screen) {
		return screen.oilPanel;
	}

	/** Sleeps until at least the given time has passed since start. */
	static void sleepAtLeast(long start, long millis) {
		// Example: start 1000, millis 500 and a current time of 1300 leave 200 ms to sleep. Once
		// 1500 has passed, it does not sleep at all. An interrupt ends the sleep early.
		long left = start + millis - System.currentTimeMillis();
		if (left > 0) {
			try {
				Thread.sleep(left);
			} catch (InterruptedException ex) {
			}
		}
	}
}
