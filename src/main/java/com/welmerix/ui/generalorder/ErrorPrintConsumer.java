/*
 * Handles a rejected promise by printing the throwable's stack trace.
 */
package com.welmerix.ui.generalorder;

import com.github.welveria.promise.functions.Consumer;

/**
 * Nothing is shown to the user on failure, so the screen keeps whatever state it had.
 */
class ErrorPrintConsumer implements Consumer<Throwable> {
    final RelatedDocumentsActivity activity;

    ErrorPrintConsumer(RelatedDocumentsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void accept(Throwable value) {
        value.printStackTrace();
    }
}
