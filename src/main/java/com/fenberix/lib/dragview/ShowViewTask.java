package com.fenberix.lib.dragview;

final class ShowViewTask
  implements Runnable
{
  final LoadBitmapTask loader;

  ShowViewTask(LoadBitmapTask loader)
  {
    this.loader = loader;
  }

  @Override
  public void run()
  {
    DragViewManager.show(loader.activity, loader.offset, loader.task);
  }
}
