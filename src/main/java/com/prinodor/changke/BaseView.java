package com.prinodor.changke;

/**
 * Generic interface for defining an {@link Object} that can use a presenter
 */

public interface BaseView<T> {
    /**
     * T is the presenter type this view is bound to.
     */
    void setPresenter(T presenter);
}
