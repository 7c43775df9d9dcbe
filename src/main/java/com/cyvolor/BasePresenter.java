package com.cyvolor;

/**
 * Base of the screen presenters: keeps the view (the screen) it presents.
 */
public class BasePresenter<V> {
    /**
     * Set once in the constructor and never cleared, so the presenter holds its screen for as long
     * as it lives.
     */
    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
