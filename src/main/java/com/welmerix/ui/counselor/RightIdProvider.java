/*
 * Gives the promise worker each fetch: messages bounded by the activity's rightID, read fresh on
 * every call, with no left bound, no limit and no mark-read.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.promise.Promise;

class RightIdProvider implements com.github.welveria.promise.worker.PromiseWorker.Supplier {
    final ConversationVoicePresenter presenter;

    RightIdProvider(ConversationVoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Promise get() {
        return presenter.fetchChatMsgs(presenter.activity.rightID, null, null, false);
    }
}
