/*
 * Static factory methods that each pass their arguments straight to one dialog constructor and
 * return the new dialog without showing it.
 */
package com.prinodor.changke.utils;

import android.content.Context;

import com.prinodor.changke.ui.dialog.BottomListMenuDialog;
import com.prinodor.changke.ui.dialog.InputCommentDialog;
import com.prinodor.changke.ui.dialog.StarChooseDialog;
import com.prinodor.changke.ui.dialog.SupportDialog;
import com.prinodor.changke.model.ItemInfo;

import java.util.List;

/**
 * Builds the shared dialogs; callers show them.
 */
public class DialogFactory {

    /**
     * Every call builds a fresh dialog, so a caller that wants to dismiss it or show it again must
     * keep the returned instance.
     */
    public static BottomListMenuDialog createBottomListMenuDialog(Context context, List<ItemInfo> items,
                                                                  BottomListMenuDialog.OnMenuItemClickListener listener) {
        return new BottomListMenuDialog(context, items, listener);
    }

    public static InputCommentDialog createInputCommentDialog(Context context, InputCommentDialog.CommentSendListener listener,
                                                              String hint, Long userId) {
        return new InputCommentDialog(context, listener, hint, userId);
    }

    public static SupportDialog createSupportDialog(Context context, String title, String content,
                                                    SupportDialog.OnSupportConfirmListener listener) {
        return new SupportDialog(context, title, content, listener);
    }

    public static StarChooseDialog createStarChooseDialog(Context context, StarChooseDialog.OnStarChosenListener listener) {
        return new StarChooseDialog(context, listener);
    }
}
