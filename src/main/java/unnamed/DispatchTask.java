/*
 * Carries one batch of listener notifications from ListenerDispatcher onto the dispatch thread.
 * The constructor copies the owner's pending listener array and payload, which the firing method
 * sets under the owner's lock just before creating the task. Because isSuspended returns false,
 * run uses that captured copy. run then picks the notification by the array's runtime type and
 * unpacks the payload to match.
 */
package unnamed;

final class DispatchTask implements Runnable {
    private Object[] listeners;
    private Object payload;
    private final ListenerDispatcher owner;

    public DispatchTask(ListenerDispatcher owner) {
        this.owner = owner;
        if (!ListenerDispatcher.isSuspended(owner)) {
            this.payload = ListenerDispatcher.getPendingPayload(owner);
            this.listeners = ListenerDispatcher.getPendingArray(owner);
        }
    }

    public final void run() {
        if (!DeviceInfo.getInstance().isDispatchThread())
            throw new IllegalStateException("This method should not be invoked by external code!");
        // Never taken while isSuspended returns false.
        if (ListenerDispatcher.isSuspended(this.owner)) {
            this.payload = ListenerDispatcher.getPendingPayload(this.owner);
            this.listeners = ListenerDispatcher.getPendingArray(this.owner);
        }
        // If no array type matches, as with a task built while no data was pending, run does
        // nothing.
        if (this.listeners instanceof CallbackListener[]) {
            ListenerDispatcher.invokeCallback(this.owner, (CallbackListener[]) this.listeners, (Event) this.payload);
            return;
        } 
        if (this.listeners instanceof StatusListener[]) {
            ListenerDispatcher.invokeStatus(this.owner, (StatusListener[]) this.listeners, (Component) this.payload);
            return;
        } 
        if (this.listeners instanceof EventListener[]) {
            // Event and point payloads are two-element int arrays, packed by the firing method in
            // the order the callee expects.
            ListenerDispatcher.invokeEvent(this.owner, (EventListener[]) this.listeners, ((int[]) this.payload)[0], ((int[]) this.payload)[1]);
            return; 
        } 
        if (this.listeners instanceof PointListener[]) {
            ListenerDispatcher.invokeUpdate(this.owner, (PointListener[]) this.listeners, ((int[]) this.payload)[0], ((int[]) this.payload)[1]);
            return;
        }
        // Message payloads are an Object array of sender and message; after notifying, the owner's
        // pending fields are reset.
        if (this.listeners instanceof MessageListener[]) {
            Object[] args = (Object[])this.payload;
            ListenerDispatcher.invokeMessage(this.owner, (MessageListener[]) this.listeners, (String) args[0], (MessageData) args[1]);
            ListenerDispatcher.clearPayload(this.owner, null);
            ListenerDispatcher.clearPendingArray(this.owner, null);
            return;
        }
    }
}
