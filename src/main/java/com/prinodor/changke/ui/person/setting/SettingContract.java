/*
 * Pairs the settings view, typed to SettingPresenter, with its presenter interface.
 */
package com.prinodor.changke.ui.person.setting;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

public class SettingContract {

    interface SettingView extends BaseView<SettingPresenter> {

    }

    interface Presenter extends BasePresenter{

    }

}
