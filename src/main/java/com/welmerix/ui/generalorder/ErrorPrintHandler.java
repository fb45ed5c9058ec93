package com.welmerix.ui.generalorder;

/**
 * 错误处理
 *
 */
class ErrorPrintHandler implements com.github.welveria.promise.a.a_2<Throwable> {
    private final RecordDetailController owner;

    ErrorPrintHandler(RecordDetailController owner) {
        this.owner = owner;
    }

    /**
     * Errors are only printed. The user sees nothing.
     */
    @Override
    public void a(Throwable ex) {
        ex.printStackTrace();
    }
}
