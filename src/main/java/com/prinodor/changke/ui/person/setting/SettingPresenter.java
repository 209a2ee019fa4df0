/*
 * Presenter for the settings screen that registers itself with its view when constructed. Its
 * start and stop do nothing.
 */
package com.prinodor.changke.ui.person.setting;

public class SettingPresenter implements SettingContract.Presenter {

    SettingContract.SettingView view;

    public SettingPresenter(SettingContract.SettingView view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

}
