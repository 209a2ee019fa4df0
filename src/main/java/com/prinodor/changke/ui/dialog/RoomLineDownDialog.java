/*
 * Wraps an AlertDialog that is shown as soon as the object is constructed, with
 * dialog_room_online_down as its window content. Its image, progress bar and status text are
 * public fields that the caller can update.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinodor.xingle.R;

public class RoomLineDownDialog {

  private Context context;
  AlertDialog dialog;

  public ImageView cleanOverImage;
  public ProgressBar cleanProgressBar;
  public TextView cleanStatusText;

  public RoomLineDownDialog(Context context){
    this.context = context;
    dialog = new AlertDialog.Builder(this.context, R.style.dialogStyleFullScreen).create();
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    Window window = dialog.getWindow();
    // Setting the content after show() replaces what the AlertDialog put into its window when it
    // was first shown.
    window.setContentView(R.layout.dialog_room_online_down);
    cleanOverImage = (ImageView) window.findViewById(R.id.iv_clean_over);
    cleanProgressBar = (ProgressBar) window.findViewById(R.id.pb_clean_rom);
    cleanStatusText = (TextView) window.findViewById(R.id.tv_clean_rom_now);
  }

  public void dismissDialog(){
    dialog.dismiss();
  }

  public void showDialog(){
    dialog.show();
  }
}
