/*
 * Declares the views of a team detail header, a club emblem image and a fan count text, plus the
 * bindable team that a concrete subclass renders. The static bind methods attach a binding to a
 * view already inflated from the item_header_team_detail layout.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;

public abstract class ItemHeaderTeamDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clubEmblem;

    @NonNull
    public final TextView numberOfFans;

    @Bindable
    protected SoccerTeam mTeam;

    protected ItemHeaderTeamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView clubEmblem, TextView numberOfFans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubEmblem = clubEmblem;
        this.numberOfFans = numberOfFans;
    }

    public abstract void setTeam(@Nullable SoccerTeam team);

    public static ItemHeaderTeamDetailBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component held by DataBindingUtil, which is null
        // unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeaderTeamDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result, so the
        // view must have been inflated from that layout.
        return (ItemHeaderTeamDetailBinding)bind(component, view, R.layout.item_header_team_detail);
    }
}
