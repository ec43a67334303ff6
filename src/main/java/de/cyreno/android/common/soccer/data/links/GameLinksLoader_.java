/*
 * Lazily creates one process-wide GameLinksLoader_ bound to the application context, sets its api
 * field and then runs init(). The current OnViewChangedNotifier is cleared while the instance is
 * built and the previous one is put back afterwards.
 */
package de.cyreno.android.common.soccer.data.links;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameLinksLoader_ extends GameLinksLoader {
   private Context appContext;
   private static GameLinksLoader_ instance_;
   private GameLinksLoader_(Context context) {
       appContext = context;
   }

   public static GameLinksLoader_ getInstance_(Context context) {
       if (instance_ == null) {
           OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(null);
           // The application context is stored instead of the caller's context, so the long-lived
           // singleton does not hold on to an Activity passed in here.
           instance_ = new GameLinksLoader_(context.getApplicationContext());
           instance_.init_();
           OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
       }
       return instance_;
   }

   private void init_() {
       // The api field is assigned before init() runs, so it is already set when init() is called.
       api = CFApi_.getInstance_(appContext);
       init();
   }
}
