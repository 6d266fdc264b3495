package com.eltevio.netty.handler;

import com.eltevio.netty.NettyConnector;

import rx.functions.Action0;

/**
 * Connects the handler's service again after its channel closed.
 */
class ReconnectTask implements Action0 {
    final NotificationHandler handler;

    ReconnectTask(NotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void call() {
        // The same service reconnects, so the new channel reports to the same service.
        NettyConnector.getInstance().connect(handler.service);
    }
}
