/*
 * Runnable that refreshes the top bar of the MainScreen reached through the dispatcher's app.
 */
package unnamed;

final class LaunchTask implements Runnable {
    private final Dispatcher dispatcher;

    LaunchTask(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void run() {
        MainScreen.getTopBar(Dispatcher.getApp(this.dispatcher)).refresh();
    }
}
