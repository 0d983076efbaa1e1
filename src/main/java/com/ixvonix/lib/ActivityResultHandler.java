/*
 * Stateless singleton consumer that casts its argument to a ListenerHolder and has
 * CallbackDispatcher deliver an onEvent call to that holder's target.
 */
package com.ixvonix.lib;

public final class ActivityResultHandler implements ObjectConsumer {

    public static final ObjectConsumer INSTANCE = new ActivityResultHandler();

    @Override
    public final void accept(Object obj) {
        ListenerHolder holder = (ListenerHolder) obj;
        CallbackDispatcher.dispatch(holder.target, (ListenerEvent<AdEventListener>) AdEventListener::onEvent);
    }
}
