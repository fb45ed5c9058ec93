package com.welmerix.ui.counselor;

class ReleaseTask implements Runnable {
    final CounselorChatManager owner;

    ReleaseTask(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void run() {
        // The history promise is read first, then the session promise.
        this.owner.historyPromise.get();
        this.owner.sessionPromise.get();
    }
}
