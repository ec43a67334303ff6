/*
 * Lazily creates one shared TeamsLoader_ on the application context, fills the injected api and
 * context fields, and then calls init, which builds the store chain. The current
 * OnViewChangedNotifier is swapped out during construction and restored afterwards.
 */
package de.cyreno.android.common.soccer.data.team;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeamsLoader_ extends TeamsLoader {
   private Context appContext;
   private static TeamsLoader_ instance_;
   private TeamsLoader_(Context context) {
       appContext = context;
   }

   public static TeamsLoader_ getInstance_(Context context) {
       if (instance_ == null) {
           OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(null);
           instance_ = new TeamsLoader_(context.getApplicationContext());
           instance_.init_();
           OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
       }
       return instance_;
   }

   private void init_() {
       api = CFApi_.getInstance_(appContext);
       // Both fields must be set before init() runs, because init passes context to DBTeamsStore
       // and api.methods() to ApiTeamStore.
       context = appContext;
       init();
   }
}
