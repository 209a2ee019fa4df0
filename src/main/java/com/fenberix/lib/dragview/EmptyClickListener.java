package com.fenberix.lib.dragview;

import android.view.View;

final class EmptyClickListener
  implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
  }
}
