package unnamed;

import java.util.Vector;

 /**
  * Step-driven task that sets up on its first advance and stops once isSelectable turns false.
  */
 final class PollingTask implements Pollable, Runnable {

	private boolean started;

	private boolean stopped;

	private final Container container;

	private final Component current;

	private final Component next;

	private final Widget widget;

	/**
	 * Moves the container from current to next through the widget; stop puts next in place.
	 */
	PollingTask(Container container, Component current, Component next, Widget widget) {
		this.container = container;
		this.current = current;
		this.next = next;
		this.widget = widget;
	}

	/**
	 * Returns true while the task should keep being advanced.
	 */
	public boolean advance() {
		if (!started) {
			//若还未初始化，需要初始化各个控件
			widget.setItems(current, next);
			widget.onActivated();
			started = true;
			// Creates the container's polling-task vector lazily before this task is registered in it.
			if (Container.getPollingTasks(container) == null)
				Container.setPollingTasks(container, new Vector());
			Container.getPollingTasks(container).addElement(this);
		}
		boolean selectable = widget.isSelectable();
		if (!selectable) {
			Container.getPollingTasks(container).removeElement(this);
			stop();
		}
		return selectable;
	}

	public void stop() {
		container.getScreen().removeTask(this);
		next.setParent(null);
		container.replace(current, next);
		widget.reset();
		// Repaints only after the last polling task has been removed.
		if (Container.getPollingTasks(container).size() == 0)
			container.getScreen().repaint();
		this.stopped = true;
	}

	public void paint(Painter g) {
		widget.paint(g);
	}

	/**
	 * Spins every 10 ms until stop sets the flag.
	 */
	public void run() {
		do {
			if (this.stopped)
				break;
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				  e.printStackTrace();
			}

		} while (true);

	}

}
