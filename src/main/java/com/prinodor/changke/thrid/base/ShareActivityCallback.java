/*
 * Contract for an object that takes an AuthListener and receives activity results passed on to it.
 */
package com.prinodor.changke.thrid.base;

import android.content.Intent;

public interface ShareActivityCallback {

    void setAuthListener(AuthListener authListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
