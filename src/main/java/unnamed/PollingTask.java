package unnamed;

import java.util.Vector;

 /**
  * Step-driven task that sets up on its first advance and stops once isSelectable turns false.
  */
 final class PollingTask implements Pollable, Runnable {

	private boolean started;

	private boolean stopped;

	/**
	 * Returns true while the task should keep being advanced.
	 */
	public boolean advance() {
		if (!started) {
			//若还未初始化，需要初始化各个控件
			((Widget) null).setItems(null, null);
			((Widget) null).onActivated();
			started = true;
			// Creates the shared top-level vector lazily before this task is registered in it.
			if (Component2.getTopLevel(null) == null)
				Component2.setTopLevel(null, new Vector());
			Component2.getTopLevel(null).addElement(this);
		}
		boolean selectable;
		if (!(selectable = ((Widget) null).isSelectable())) {
			Component2.getTopLevel(null).removeElement(this);
			stop();
		}
		return selectable;
	}

	public void stop() {
		((Screen) null).removeTask(this);
		((Component) null).setParent((Component2) null);
		((Component2) null).replace((Component) null, (Component) null);
		((Widget) null).reset();
		// Repaints only after the last top-level entry has been removed.
		if (Component2.getTopLevel(null).size() == 0)
			((Screen) null).repaint();
		this.stopped = true;
	}

	public void paint(Painter  f) {
		((Widget) null).paint(f);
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
