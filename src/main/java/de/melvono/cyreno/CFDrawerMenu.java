/*
 * Drawer menu that puts a reminders entry ahead of the default drawer items.
 */
package de.melvono.cyreno;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.androidannotations.annotations.EBean;

import de.cyreno.android.common.ui.navigation.DefaultDrawerMenuNavigation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@EBean
public class CFDrawerMenu extends DefaultDrawerMenuNavigation {

    @Override
    protected List<IDrawerItem> createDrawerItems(AppCompatActivity activity) {

        // The reminders entry comes first and is not selectable, with icon tinting on; its
        // identifier is how a click on it can be recognised.
        List<IDrawerItem> items = new ArrayList<>(Arrays.asList(
                new PrimaryDrawerItem()
                        .withIcon(R.drawable.menu_reminders)
                        .withName(R.string.lbl_reminders)
                        .withIdentifier(R.id.navigation_item_reminders)
                        .withSelectable(false)
                        .withIconTintingEnabled(true)
        ));

        // The inherited items follow the reminders entry, keeping the order in which the base
        // class builds them.
        items.addAll(super.createDrawerItems(activity));

        return items;
    }
}
