package unnamed;

import java.util.Vector;

/**
 * The current car's violations, refreshed from the service by LoadTask; a row's action shows the
 * violation and its penalty.
 */
public final class ListScreen extends Form {

	private ListBox list;

	public ListScreen(Screen parent) {
		// The title is fixed; the rows come from the current car, or the list is empty when there
		// is no car.
		super("违章记录", parent);
		setLayout(new BorderLayout());
		CarProfile car = CarManager.getInstance().getCurrentCar();
		showItems(car == null ? new Vector() : car.getItems());
		addCommand(new Button("返回", 2));
		addCommand(new Button("刷新", 1));
	}

	private void showItems(Vector items) {
		// The old list is removed first, so only one ListBox sits in the centre.
		if (list != null) {
			removeItem(list);
		}
		list = new ListBox(items);
		// Each new list gets a fresh renderer and listener, both bound to this screen.
		list.setRenderer(new OrderListCell(this));
		list.setListener(new OwnerEventListener(this));
		add("Center", list);
		refresh();
	}

	protected final void handleCommand(Button command) {
		if (command.getId() == 2) {
			parentScreen.back();
		} else if (command.getId() == 1) {
			new LoadingScreen(new WorkTask() {
				public void execute(LoadingScreen screen) throws java.io.IOException {
					// The load runs inside the loading screen's task, not on the calling thread.
					new LoadTask(ListScreen.this).onAction(new ActionEvent());
				}
			}, "正在刷新违章数据，请稍候...").open();
		}
	}

	/** LoadTask's result: the new list, or the service's message when the check failed. */
	final void onResult(ResultHolder result) {
		// A null item list is shown as an empty list.
		showItems(result.getItems() == null ? new Vector() : result.getItems());
		// An alert is raised only when the check failed and the message is not blank.
		if (!result.isChecked() && !CommonUtils.isBlank(result.getMessage())) {
			CommonUtils.showAlert(result.getMessage());
		}
	}

	static ListBox getList(ListScreen screen) {
		return screen.list;
	}

	static void showSelectedViolation(ListScreen screen) {
		// Call this only while a row is selected.
		CarItem item = (CarItem) screen.list.getSelectedItem();
		CommonUtils.showMessageDialog("违章：" + item.getViolation() + "\n处罚：" + item.getPenalty());
	}
}
