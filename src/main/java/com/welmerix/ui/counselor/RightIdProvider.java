package com.welmerix.ui.counselor;

import com.github.welveria.promise.Promise;

class RightIdProvider implements com.github.welveria.promise.b.a_2.a_3 {
    final ConversationVoicePresenter presenter;

    RightIdProvider(ConversationVoicePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fetches messages after rightID, with no limit and without marking them read.
     */
    @Override
    public Promise a() {
        return presenter.fetchChatMsgs(presenter.activity.rightID, null, null, false);
    }
}
