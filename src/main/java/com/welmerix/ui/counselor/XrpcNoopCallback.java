package com.welmerix.ui.counselor;

class XrpcNoopCallback implements com.github.welveria.promise.a.a_2<com.github.welveria.rn.xrpc.h> {
    final CounselorChatManager owner;

    XrpcNoopCallback(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void a(com.github.welveria.rn.xrpc.h xrpcResult) {
    }
}
