/*
 * Creates LocalTimeoutModifier instances whose preferences field is backed by the app's default
 * SharedPreferences. TimeoutPreferences_ reads three long fields that default to 0. Its edit()
 * returns an editor that writes the same three keys. The reader and the editor find the same
 * values only because their key strings match exactly.
 */
package de.cyreno.android.common.ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class LocalTimeoutModifier_ extends LocalTimeoutModifier {
  private Context context_;

  private LocalTimeoutModifier_(Context context) {
    context_ = context;
    init_();
  }

  public static LocalTimeoutModifier_ getInstance_(Context context) {
    // Each call builds a new instance. Every instance reads the same default preferences, so a
    // timeout written through one is seen by all of them.
    return new LocalTimeoutModifier_(context);
  }

  private void init_() {
    preferences = new TimeoutPreferences_(context_);
  }

  public static final class TimeoutPreferences_ extends SharedPreferencesHelper {
    public TimeoutPreferences_(Context context) {
      // The timestamps sit in the default preferences file, next to any other values stored there.
      super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public TimeoutPreferencesEditor_ edit() {
      return new TimeoutPreferencesEditor_(getSharedPreferences());
    }

    public LongPrefField bannerFreeUntil() {
      // A missing key reads as 0, which LocalTimeoutModifier treats as no active cooldown.
      return longField("bannerFreeUntil", 0L);
    }

    public LongPrefField preAppFreeUntil() {
      return longField("preAppFreeUntil", 0L);
    }

    public LongPrefField preRollFreeUntil() {
      return longField("preRollFreeUntil", 0L);
    }

    public static final class TimeoutPreferencesEditor_ extends EditorHelper<TimeoutPreferencesEditor_> {
      TimeoutPreferencesEditor_(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
      }

      public LongPrefEditorField<TimeoutPreferencesEditor_> bannerFreeUntil() {
        // The key must equal the one the reader uses, or written timeouts would never be read
        // back.
        return longField("bannerFreeUntil");
      }

      public LongPrefEditorField<TimeoutPreferencesEditor_> preAppFreeUntil() {
        return longField("preAppFreeUntil");
      }

      public LongPrefEditorField<TimeoutPreferencesEditor_> preRollFreeUntil() {
        return longField("preRollFreeUntil");
      }
    }
  }
}
