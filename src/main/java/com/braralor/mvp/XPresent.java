package com.braralor.mvp;

/**
 * Base presenter: holds the view (an XActivity or XFragment) that getV returns while attached.
 */
public class XPresent<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public boolean hasV() {
        return v != null;
    }

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    protected V getV() {
        return v;
    }
}
