/*
 * Binds the activity's content input and picture grid to the views with those ids inside the
 * source view, and clears both fields on unbind. The binding keeps the activity as its target
 * until unbind, and it can be unbound only once.
 */
package com.prinodor.changke.ui.status.publishstatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

/**
 * Class PublishStatusActivity_ViewBinding.java
 */

public class PublishStatusActivity_ViewBinding<T extends PublishStatusActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PublishStatusActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another class; the
        // quoted text names the field in that error.
        target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
        target.gvPublishImages = Utils.findRequiredViewAsType(source, R.id.gv_publish_images, "field 'gvPublishImages'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPublishContent = null;
        target.gvPublishImages = null;

        this.target = null;
    }
}
