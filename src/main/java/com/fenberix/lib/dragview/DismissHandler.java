package com.fenberix.lib.dragview;

import android.os.Handler;
import android.os.Message;

final class DismissHandler
  extends Handler
{
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    DragViewManager.dismiss(DragViewManager.activity);
  }
}
