/*
 * Promise error consumer that prints the stack trace of each failure it receives and does nothing
 * else.
 */
package com.welmerix.ui.generalorder;

/**
 * 错误处理
 *
 */
class ErrorPrintHandler implements com.github.welveria.promise.functions.Consumer<Throwable> {
    private final RecordDetailController owner;

    ErrorPrintHandler(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable ex) {
        ex.printStackTrace();
    }
}
