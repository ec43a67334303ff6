/*
 * Turns ticker comments into LiveTickerItem rows for a RecyclerView that also carries ads through
 * CommentsAdsAdapter. setData wraps each comment and passes the list to addItems. Each item
 * chooses an icon from the comment's subclass and works out a minute label. That label comes from
 * the "time" extra if present, otherwise from the minutes between game start and comment creation.
 * The view type and factory route items to ItemLiveTickerViewHolder, which binds the item into the
 * live ticker layout.
 */
package de.cyreno.android.common.soccer.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.comments.ui.CommentsAdsAdapter;
import de.cyreno.android.common.databinding.ItemLiveTickerBinding;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.Minutes;

public class SoccerTickerAdapter
        extends CommentsAdsAdapter {
    private Context context;
    /**
     * Used only for its start time in the minute fallback of LiveTickerItem.
     */
    private SoccerGame game;

    SoccerTickerAdapter(@NonNull Context context, @NonNull SoccerGame game) {
        super();
        this.context = context;
        this.game = game;
    }

    /**
     * Adds one new item per comment in the collection's iteration order, which is unspecified when
     * a HashSet is passed.
     */
    void setData(@NonNull Collection<Comment> comments) {
        addItems(StreamSupport.stream(comments)
                .map(LiveTickerItem::new)
                .collect(Collectors.toList()));
    }

    public class LiveTickerItem
            extends CommentsAdsAdapter.CommentItem<ItemLiveTickerViewHolderFactory> {
        /**
         * These defaults stay in place for any subclass that no branch matches: no icon and the
         * transparent resource.
         */
        private Drawable icon = null;
        private int iconRes = R.drawable.transparent;

        private Comment comment;
        private String minOfPlay;

        LiveTickerItem(Comment comment) {
            super(comment);
            this.comment = comment;

            // String.matches needs the whole subclass to equal one alternative, and the match is
            // case-sensitive. The later branches use equalsIgnoreCase. The branches are tested in
            // order and the first match wins.
            if (this.comment.getSubclass().matches("nix|Konferenzmeldung|Analyse|Fazit")) {
                icon = null;
                iconRes = R.drawable.transparent;
            } else if (this.comment.getSubclass().matches("Tor|Eigentor|Elfmetertor")) {
                iconRes = R.drawable.ic_goal;
                icon = ContextCompat.getDrawable(context, iconRes);
            } else if (this.comment.getSubclass().matches("Anpfiff|Abpfiff")) {
                iconRes = R.drawable.ic_whistle;
                icon = ContextCompat.getDrawable(context, iconRes);
            } else if (this.comment.getSubclass().equalsIgnoreCase("Gelbe Karte")) {
                iconRes = R.drawable.ic_card_yellow;
                icon = ContextCompat.getDrawable(context, iconRes);
            } else if (this.comment.getSubclass().equalsIgnoreCase("Rote Karte")) {
                iconRes = R.drawable.ic_card_red;
                icon = ContextCompat.getDrawable(context, iconRes);
            } else if (this.comment.getSubclass().equalsIgnoreCase("Gelb-rote Karte")) {
                iconRes = R.drawable.ic_card_red_yellow;
                icon = ContextCompat.getDrawable(context, iconRes);
            } else if (this.comment.getSubclass().equalsIgnoreCase("Auswechslung")) {
                iconRes = R.drawable.ic_substitution;
                icon = ContextCompat.getDrawable(context, iconRes);
            } else if (this.comment.getSubclass().equalsIgnoreCase("Verletzung")) {
                iconRes = R.drawable.ic_injury;
                icon = ContextCompat.getDrawable(context, iconRes);
            }

            // Without an explicit play time, fall back to the minutes since kick-off
            if (comment.getExtra().containsKey("time")) {
                // The "time" extra is shown exactly as stored; no apostrophe is appended.
                minOfPlay = comment.getExtra().get("time");
            } else {
                // Minutes.minutesBetween counts whole minutes only. Example: start 20:30:00 and
                // creation 20:47:40 gives 17, shown as 17'. A comment created before kick-off
                // gives a negative count, which is clamped to 0'.
                minOfPlay = String.valueOf(Math.max(0,
                        Minutes.minutesBetween(SoccerTickerAdapter.this.game.getStarttime(), this.comment.getCreatedAt()).getMinutes())
                ) + "'";
            }
        }

        public String getMinOfPlay() {
            return minOfPlay;
        }

        public Drawable getIcon() {
            return icon;
        }

        @Override
        public int getViewType() {
            // This id, together with the factory below, tells the adapter to build an
            // ItemLiveTickerViewHolder for this item.
            return R.id.view_type_live_ticker_item;
        }

        @Override
        public ItemLiveTickerViewHolderFactory getViewHolderFactory() {
            // Returns a new factory on every call; the factory has no state.
            return new ItemLiveTickerViewHolderFactory();
        }

    }

    class ItemLiveTickerViewHolder
            extends BindingBaseViewHolder<ItemLiveTickerBinding> {
        ItemLiveTickerViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_ticker);
        }

        @Override
        protected void applyBinding(ItemLiveTickerBinding binding, RecyclerViewItem item) {
            // Any other item type reaching this holder is left unbound.
            if (item instanceof LiveTickerItem) {
                binding.setTickerItem((LiveTickerItem) item);
            }
        }
    }

    class ItemLiveTickerViewHolderFactory
            implements ViewHolderFactory<ItemLiveTickerViewHolder> {
        @Override
        public ItemLiveTickerViewHolder createViewHolder(ViewGroup parent) {
            return new ItemLiveTickerViewHolder(parent);
        }
    }

}
