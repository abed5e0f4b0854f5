/*
 * Runs on the service side and dispatches messages that arrive through the service's Messenger. It
 * answers the init handshake itself, ignores one code and hands every other code to
 * GNotificationService.handleRequest.
 */
package com.ixtefen.android.gpns;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    final GNotificationService service;

    MessageHandler(GNotificationService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            // init request, answered with message 2
            case 9991: {
                Message reply = Message.obtain(null, 2);
                GNotificationService.sendReply(message.replyTo, reply);
                break;
            }
            // ignored
            case 9992: {
                break;
            }
            default:
                service.handleRequest(message);
        }
    }
}
