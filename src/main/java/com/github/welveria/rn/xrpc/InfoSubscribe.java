package com.github.welveria.rn.xrpc;

import rx.Observable;
import rx.Subscriber;

/**
 * Subscribe infos.
 * <p>
 * <p>
 * register the subscriber for invocations with the name.
 * </p>
 */
class InfoSubscribe implements Observable.OnSubscribe<XrpcInvocation> {
    final XrpcClient client;
    final String name;

    InfoSubscribe(XrpcClient client, String name) {
        this.client = client;
        this.name = name;
    }

    @Override
    public void call(Subscriber<? super XrpcInvocation> subscriber) {
        // This replaces any earlier subscriber for the name. If the subscriber already reports
        // unsubscribed, the entry is removed again right away.
        XrpcClient.infoSubscribers.put(name, subscriber);
        if (subscriber.isUnsubscribed()) {
            XrpcClient.infoSubscribers.remove(name);
        }
    }
}
