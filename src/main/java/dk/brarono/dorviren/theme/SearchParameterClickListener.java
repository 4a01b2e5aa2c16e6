/*
 * Click handler that stores a listener and one search parameter, and on each click of its view
 * passes that same parameter to the listener.
 */
package dk.brarono.dorviren.theme;

import android.view.View;

import dk.dorviren.entities.config.SearchParameters;

final class SearchParameterClickListener implements View.OnClickListener {
   final SearchOverviewBinder.SearchParameterListener listener;

   final SearchParameters parameters;

   @Override
   public final void onClick(View view) {
      this.listener.onParameterSelected(this.parameters);
   }

   SearchParameterClickListener(SearchOverviewBinder.SearchParameterListener listener, SearchParameters parameters) {
      this.listener = listener;
      this.parameters = parameters;
   }
}
