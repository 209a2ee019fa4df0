package com.fenberix.lib.dragview;

import android.content.Context;
import android.view.View;

import com.fenberix.lib.util.Logger;

final class DismissClickListener
  implements View.OnClickListener
{
  final Context context;

  DismissClickListener(Context context)
  {
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    Logger.logError("MyDragViewManager", "  onClick: ");
    DragViewManager.dismiss(this.context);
  }
}
