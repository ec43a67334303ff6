/*
 * Builds the bottom navigation entries from four fixed tabs. When the app settings enable it, a
 * soccer tab is inserted; its label comes from settings, with a string resource as the fallback.
 */
package de.melvono.cyreno;

import android.content.Context;
import android.text.TextUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import de.cyreno.android.common.app.AppSettings;
import de.cyreno.android.common.ui.navigation.BottomMenuNavigation;

import java.util.ArrayList;
import java.util.List;

import java8.util.Lists;
import java8.util.Optional;

@EBean
public class CFBottomNavigation extends BottomMenuNavigation {

    @Bean
    AppSettings appSettings;

    @Override
    protected List<Item> createBottomNavigationItems(Context context) {

        // The fixed tabs are copied into an ArrayList so that the optional soccer tab can be
        // inserted into it below.
        List<Item> items = new ArrayList<>(Lists.of(
                new Item(R.id.navigation_item_tipps, context.getString(R.string.lbl_highlights), R.drawable.ic_menu_tipps),
                new Item(R.id.navigation_item_epg, context.getString(R.string.lbl_epg), R.drawable.menu_tvprogramm),
                new Item(R.id.navigation_item_livetv, context.getString(R.string.lbl_live_stream), R.drawable.menu_livetv),
                new Item(R.id.navigation_item_iap, context.getString(R.string.lbl_iap), R.drawable.menu_upgrades)
        ));

        if (appSettings.get().isSoccerTabEnabled()) {
            // A null or empty configured name falls back to the default soccer label; for example,
            // a name of "" gives the resource string.
            String label = Optional.ofNullable(appSettings.get().getSoccerTabName())
                    .filter(name -> !TextUtils.isEmpty(name))
                    .orElse(context.getString(R.string.lbl_soccer_feature));

            // Index 2 places the tab after highlights and EPG, so the order becomes highlights,
            // EPG, soccer, live TV, upgrades.
            items.add(2, new Item(R.id.nav_soccer, label, R.drawable.icon_nav_soccer_schedule));
        }

        return items;
    }
}
