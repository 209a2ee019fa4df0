/*
 * Binds the four views of the repost screen onto TransStatusActivity's fields and clears them
 * again. The constructor looks each view up by id and casts it to the field's type, and unbind
 * nulls all four fields. Unbinding works once only, because it also clears target.
 */
package com.prinodor.changke.ui.status.publishstatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

/**
 * Class TransStatusActivity_ViewBinding.java
 */

public class TransStatusActivity_ViewBinding<T extends TransStatusActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TransStatusActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup fails with an exception that names the given field when the id is
        // absent or the view has another type.
        target.etTransContent = Utils.findRequiredViewAsType(source, R.id.et_trans_content, "field 'etTransContent'", EditText.class);
        target.igHead = Utils.findRequiredViewAsType(source, R.id.ig_head, "field 'igHead'", ImageView.class);
        target.transedName = Utils.findRequiredViewAsType(source, R.id.transed_name, "field 'transedName'", TextView.class);
        target.transedContent = Utils.findRequiredViewAsType(source, R.id.transed_content, "field 'transedContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here. The activity avoids that by nulling its Unbinder after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etTransContent = null;
        target.igHead = null;
        target.transedName = null;
        target.transedContent = null;

        // Clearing target marks this binding as spent for the check above.
        this.target = null;
    }
}
