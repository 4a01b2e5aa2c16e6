/*
 * Binds one list position to a click handler, so each item gets its own View.OnClickListener that
 * forwards the click with that position and the clicked view.
 */
package dk.brarono.dorviren.h.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  final int position;

  final ItemClickHandler callback;

  @Override public void onClick(View view) {
    callback.onItemClick(position,view);
  }

  public ItemClickListener(ItemClickHandler callback, int position) {
   this.callback = callback;
   this.position = position;
  }

  public static interface ItemClickHandler {
     void onItemClick(int position, View view);
  }
}
