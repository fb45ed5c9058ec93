package com.welmerix.ui.counselor;

class ReleaseTask implements Runnable {
    final CounselorChatManager owner;

    ReleaseTask(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void run() {
        // The history worker is started first, then the session worker.
        this.owner.historyPromise.start();
        this.owner.sessionPromise.start();
    }
}
