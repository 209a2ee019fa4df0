package com.prinodor.changke;

/**
 * Base presenter interface all presenter should implements.
 */

public interface BasePresenter {

    /**
     * Callers decide when these run; the interface enforces no order.
     */
    void start();

    void stop();
}
