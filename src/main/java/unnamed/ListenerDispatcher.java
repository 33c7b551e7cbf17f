/*
 * Keeps one list of listeners and fans out five kinds of notification to it: integer event pairs,
 * point moves, cancellable Events, Component status changes and sender messages. Each fire method
 * copies all registered listeners into an array of its own listener type under the lock. Listeners
 * added or removed during delivery therefore do not affect the current round, and every registered
 * listener must implement the fired type or the copy fails with a ClassCastException. On the
 * dispatch thread listeners are called directly; elsewhere the array and payload pass through
 * pendingArray and pendingPayload into a DispatchTask queued with invokeLater.
 */
package unnamed;

import java.util.Vector;

public final class ListenerDispatcher {
    private boolean suspended = false;
    /**
     * Created lazily by addListener; null and empty both make every fire method return at once.
     */
    private Vector listeners;
    /**
     * Hold the data of a fire only while a DispatchTask is being constructed; null at other times.
     */
    private Object[] pendingArray;
    private Object pendingPayload;
    private static boolean unusedFlag = false;
    private final Runnable dispatchTask = new DispatchTask(this);

    /**
     * Duplicates are skipped as judged by Vector.contains, which uses equals, so registering a
     * listener twice still notifies it once per fire.
     */
    public final synchronized void addListener(Object listener) {
        if (this.listeners == null) {
            this.listeners = new Vector();
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.addElement(listener);
        }
    }

    public final synchronized void removeListener(Object listener) {
        if (this.listeners != null) {
            this.listeners.removeElement(listener);
        }
    }

    /**
     * Listeners receive the arguments swapped, as onEvent(val, evt); the off-thread path packs
     * {val, evt} so DispatchTask delivers them in that same order.
     */
    public final void fireEvent(int evt, int val) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        EventListener[] eventListeners;
        synchronized (this) {
            eventListeners = new EventListener[listeners.size()];
            for (int index = 0; index < eventListeners.length; ++index) {
                eventListeners[index] = (EventListener) listeners.elementAt(index);
            }
        }
        if (DeviceInfo.getInstance().isDispatchThread()) {
            ListenerDispatcher.notifyEvent(eventListeners, val, evt);
        } else {
            // pendingArray and pendingPayload pass the data to the DispatchTask constructor, which
            // reads them at once. They are set, read and reset under the lock, so concurrent fires
            // do not mix their data, and the task must not read them later.
            synchronized (this) {
                this.pendingArray = eventListeners;
                this.pendingPayload = new int[] { val, evt };
                DeviceInfo.getInstance().invokeLater(new DispatchTask(this));
                this.pendingArray = null;
                this.pendingPayload = null;
            }
        }
    }

    /**
     * Delivers only when called on the dispatch thread; from any other thread it builds the
     * snapshot and returns without notifying anyone.
     */
    public final void fireMessage(String sender, MessageData message) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        MessageListener[] msgListeners;
        synchronized (this) {
            msgListeners = new MessageListener[listeners.size()];
            for (int index = 0; index < msgListeners.length; ++index) {
                msgListeners[index] = (MessageListener) listeners.elementAt(index);
            }
        }
        if (DeviceInfo.getInstance().isDispatchThread()) {
            ListenerDispatcher.notifyMessage(msgListeners, sender, message);
        }
    }

    private static void notifyEvent(EventListener[] listeners, int value, int event) {
        for (int index = 0; index < listeners.length; ++index) {
            listeners[index].onEvent(value, event);
        }
    }

    private static void notifyMessage(MessageListener[] listeners, String sender, MessageData message) {
        for (int index = 0; index < listeners.length; ++index) {
            listeners[index].handle(sender, message);
        }
    }

    private static void notifyUpdate(PointListener[] listeners, int x, int y) {
        for (int index = 0; index < listeners.length; ++index) {
            listeners[index].onPointMoved(x, y);
        }
    }

    /**
     * The same Event object is passed to every listener, so a cancellation by one is seen when the
     * rest are reached.
     */
    public final void fireCallback(Event evt) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        CallbackListener[] callbackListeners;
        synchronized (this) {
            callbackListeners = new CallbackListener[listeners.size()];
            for (int index = 0; index < callbackListeners.length; ++index) {
                callbackListeners[index] = (CallbackListener) listeners.elementAt(index);
            }
        }
        if (DeviceInfo.getInstance().isDispatchThread()) {
            ListenerDispatcher.notifyCallback(callbackListeners, evt);
        } else {
            synchronized (this) {
                this.pendingArray = callbackListeners;
                this.pendingPayload = evt;
                DeviceInfo.getInstance().invokeLater(new DispatchTask(this));
                this.pendingArray = null;
                this.pendingPayload = null;
            }
        }
    }

    public final void fireUpdate(int x, int y) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        PointListener[] pointListeners;
        synchronized (this) {
            pointListeners = new PointListener[listeners.size()];
            for (int index = 0; index < pointListeners.length; ++index) {
                pointListeners[index] = (PointListener) listeners.elementAt(index);
            }
        }
        if (DeviceInfo.getInstance().isDispatchThread()) {
            ListenerDispatcher.notifyUpdate(pointListeners, x, y);
        } else {
            synchronized (this) {
                this.pendingArray = pointListeners;
                this.pendingPayload = new int[] { x, y };
                DeviceInfo.getInstance().invokeLater(new DispatchTask(this));
                this.pendingArray = null;
                this.pendingPayload = null;
            }
        }
    }

    /**
     * Cancellation is checked before each listener: with three listeners where the second cancels,
     * the third is skipped, and an event cancelled beforehand reaches none of them.
     */
    private static void notifyCallback(CallbackListener[] listeners, Event event) {
        for (int index = 0; index < listeners.length; ++index) {
            if (event.isCancelled()) continue;
            listeners[index].onEvent(event);
        }
    }

    public final void fireStatus(Component item) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        StatusListener[] statusListeners;
        synchronized (this) {
            statusListeners = new StatusListener[listeners.size()];
            for (int index = 0; index < statusListeners.length; ++index) {
                statusListeners[index] = (StatusListener) listeners.elementAt(index);
            }
        }
        if (DeviceInfo.getInstance().isDispatchThread()) {
            ListenerDispatcher.notifyStatus(statusListeners, item);
        } else {
            synchronized (this) {
                this.pendingArray = statusListeners;
                this.pendingPayload = item;
                DeviceInfo.getInstance().invokeLater(new DispatchTask(this));
                this.pendingArray = null;
                this.pendingPayload = null;
            }
        }
    }

    /**
     * The item's terminal state is read once, so all listeners get the same callback, onTerminal
     * or onChanged, for this call.
     */
    private static void notifyStatus(StatusListener[] listeners, Component item) {
        if (item.isTerminal()) {
            for (int index = 0; index < listeners.length; ++index) {
                listeners[index].onTerminal(item);
            }
        } else {
            for (int index = 0; index < listeners.length; ++index) {
                listeners[index].onChanged(item);
            }
        }
    }

    /**
     * Returns false regardless of the dispatcher, so DispatchTask keeps the data it captured in
     * its constructor.
     */
    static boolean isSuspended(ListenerDispatcher dispatcher) {
        return false;
    }

    /**
     * Package-level accessors and forwarders that let DispatchTask reach the private pending
     * fields and notify methods.
     */
    static Object getPendingPayload(ListenerDispatcher dispatcher) {
        return dispatcher.pendingPayload;
    }

    static Object[] getPendingArray(ListenerDispatcher dispatcher) {
        return dispatcher.pendingArray;
    }

    static void invokeCallback(ListenerDispatcher dispatcher, CallbackListener[] listeners, Event event) {
        ListenerDispatcher.notifyCallback(listeners, event);
    }

    static void invokeStatus(ListenerDispatcher dispatcher, StatusListener[] listeners, Component item) {
        ListenerDispatcher.notifyStatus(listeners, item);
    }

    static void invokeEvent(ListenerDispatcher dispatcher, EventListener[] listeners, int value, int event) {
        ListenerDispatcher.notifyEvent(listeners, value, event);
    }

    static void invokeUpdate(ListenerDispatcher dispatcher, PointListener[] listeners, int x, int y) {
        ListenerDispatcher.notifyUpdate(listeners, x, y);
    }

    static void invokeMessage(ListenerDispatcher dispatcher, MessageListener[] listeners, String sender, MessageData message) {
        ListenerDispatcher.notifyMessage(listeners, sender, message);
    }

    /**
     * Both clear helpers ignore their second argument, set their field to null and return null.
     */
    static Object clearPayload(ListenerDispatcher dispatcher, Object value) {
        dispatcher.pendingPayload = null;
        return null;
    }

    static Object[] clearPendingArray(ListenerDispatcher dispatcher, Object[] value) {
        dispatcher.pendingArray = null;
        return null;
    }
}
