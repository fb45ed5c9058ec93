package com.github.welveria.promise;

import java.util.concurrent.Executor;

class DirectExecutor implements Executor {
    final PromiseExecutors owner;

    DirectExecutor(PromiseExecutors owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        // Runs inline on the caller's thread, so exceptions propagate to the caller.
        command.run();
    }
}
