/*
 * Success consumer for an xrpc result that does nothing with it; the owner it holds is never used.
 */
package com.welmerix.ui.counselor;

class XrpcNoopCallback implements com.github.welveria.promise.functions.Consumer<com.github.welveria.rn.xrpc.XrpcResult> {
    final CounselorChatManager owner;

    XrpcNoopCallback(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void accept(com.github.welveria.rn.xrpc.XrpcResult xrpcResult) {
    }
}
