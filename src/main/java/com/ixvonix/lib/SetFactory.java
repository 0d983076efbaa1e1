/*
 * ListenerRegistry specialized to AdEventListener, handing the binding set straight to the parent
 * constructor.
 */
package com.ixvonix.lib;

import java.util.Set;

public final class SetFactory extends ListenerRegistry<AdEventListener> {

    public SetFactory(Set<Binding<AdEventListener>> set) {
        super(set);
    }
}
