package unnamed;

/**
 * Reloads the car list and redraws the view. Build the list before reading the key so the selected
 * text matches the new list.
 */
final class RefreshTask implements Runnable {
    private final CarListView presenter;

    RefreshTask(final CarListView presenter) {
        super();
        this.presenter = presenter;
    }

    public final void run() {
        Object[] result = CarListView.getList(presenter);
        CarListView.updateList(presenter, result);
        Object car = CarListView.getKey(presenter);
        String model = CarListView.formatText(presenter, car);
        CarListView.getField(presenter).setText(model);
        CarListView.getField(presenter).getModel().setValue(model);
        // Buttons are reset, then a second default set is appended.
        presenter.setButtons(ButtonFactory.createDefault());
        presenter.addButtons(ButtonFactory.createDefault());
        presenter.refreshView();
        presenter.repaint();
    }
}
