package com.ixvonix.lib;

public final class LazySessionFactory implements InstanceProvider {
    public final LazyValue<Session> sessionProvider;

    public LazySessionFactory(LazyValue<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        return new SessionHolder(this.sessionProvider.get());
    }
}
