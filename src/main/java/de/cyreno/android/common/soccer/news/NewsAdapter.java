/*
 * Turns a collection of NewsItem values into list entries for a sorted recycler adapter and slots
 * ad entries in between them. setData maps each item by its klass to an article or video entry.
 * The sorted base adapter orders entries through compareTo: newest sort time first, and entries
 * with equal ids count as equal. requestAdSlots adds AdItem entries every slotInterval positions,
 * starting from any ads already present. removeAdSlots drops them and bumps a counter that ad view
 * holders read. Article and video view holders each bind their entry, the shared age formatter and
 * a click listener that opens the detail screen.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapterItemViewHolder;
import de.cyreno.android.common.databinding.SoccerNewsCardArticleBinding;
import de.cyreno.android.common.databinding.SoccerNewsCardVideoBinding;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;
import java.util.List;

import java8.util.IntSummaryStatistics;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;

public class NewsAdapter extends SortedRecyclerViewAdapter<NewsAdapter.BaseNewsAdapterItem> implements AdsAdapter {

    private Context context;

    private NewsAgeTextFormatter newsAgeTextFormatter;

    /**
     * Read lazily by every ad view holder through a supplier, so holders see removals that happen
     * after they were created.
     */
    private int adsRemovalCounter = 0;
    /**
     * Handed to ad view holders that are created after it is set; it may stay null.
     */
    @Nullable private Callback adsCallback;

    public NewsAdapter(final Context context) {
        this.context = context;
        this.newsAgeTextFormatter = new NewsAgeTextFormatter(context);
    }

    public void setData(@NonNull final Collection<NewsItem> data) {
        // Only an exact "article" klass yields an article entry; "video" and any other value yield
        // a video entry, and a null klass throws here.
        final List<BaseNewsAdapterItem> articleAdapterItems = StreamSupport.stream(data)
                                                                           .map(i -> i.getKlass().equals("article") ? new ArticleNewsAdapterItem(i)
                                                                                                                    : new VideoNewsAdapterItem(i))
                                                                           .collect(Collectors.toList());
        addItems(articleAdapterItems);
    }

    @Override
    protected Class<BaseNewsAdapterItem> getItemBaseClass() {
        return BaseNewsAdapterItem.class;
    }

    @Override
    public void requestAdSlots(final int slotInterval) {
        // With an empty list there is no news item to base an ad on, so nothing is added.
        if (getItemCount() == 0) {
            return;
        }
        // Count, min and max of the positions that already hold ads decide where the new slots go.
        IntSummaryStatistics ad_summary =
                IntStreams.range(0, getItemCount())
                          .filter(position -> getItem(position) instanceof AdItem)
                          .summaryStatistics();

        if (ad_summary.getCount() > 0) {
            // Walks back from the first ad towards position 0, e.g. first ad at 10 with interval 4
            // gives slots at 6 and 2. Going downwards, an insertion never shifts the positions
            // still to be visited. slotInterval must be positive for either loop to advance.
            for (int position = ad_summary.getMin() - slotInterval; position >= 0; position -= slotInterval) {
                BaseNewsAdapterItem adaptedItem = getItem(position);
                // The ad copies the news item at that position; its sort time 500 ms later places
                // it directly before that item.
                final AdItem adItem = new AdItem(adaptedItem.newsItem);
                updateItem(adItem, true);
            }
        }

        // With no ads the first slot is at slotInterval (5 gives 5, 10, ...); otherwise it is one
        // interval past the last ad.
        int startPosition = ad_summary.getCount() == 0 ? slotInterval : (ad_summary.getMax() + slotInterval);
        // getItemCount is read again on each pass, so the loop sees the entries it inserts along
        // the way.
        for (int position = startPosition; position < getItemCount(); position += slotInterval) {
            BaseNewsAdapterItem adaptedItem = getItem(position);
            final AdItem adItem = new AdItem(adaptedItem.newsItem);
            updateItem(adItem, true);
        }
    }

    @Override
    public void removeAdSlots() {
        // Removes every AdItem at once; the counter increment is what ad holders observe through
        // their supplier.
        removeItems(AdItem.class);
        adsRemovalCounter++;
    }

    @Override
    public void setAdsCallback(@Nullable final Callback adsCallback) {
        this.adsCallback = adsCallback;
    }

    /**
     * Shared base for news and ad entries: holds the news item, takes its identity from the item's
     * id and orders by sortTime.
     */
    public abstract static class BaseNewsAdapterItem<F extends ViewHolderFactory> implements SortedItem<F> {
        protected NewsItem newsItem;
        protected DateTime sortTime;

        BaseNewsAdapterItem(final NewsItem newsItem, final DateTime sortTime) {
            this.newsItem = newsItem;
            this.sortTime = sortTime;
        }

        public NewsItem getNewsItem() {
            return newsItem;
        }

        @Override
        public boolean compareContents(@NonNull final SortedItem otherItem) {
            if (otherItem instanceof BaseNewsAdapterItem) {
                BaseNewsAdapterItem adaptedItem = (BaseNewsAdapterItem) otherItem;
                // Contents count as equal unless the other item was updated later; any other type
                // never compares equal.
                return !newsItem.getUpdatedAt().isBefore(adaptedItem.newsItem.getUpdatedAt());
            }
            return false;
        }

        @Override
        public long getItemId() {
            // Ids are longs; ad entries add 2^32 to this value so they stay apart from news ids.
            return newsItem.getId();
        }

        @Override
        public int compareTo(@NonNull final SortedItem otherItem) {
            if (otherItem instanceof BaseNewsAdapterItem) {
                BaseNewsAdapterItem adaptedItem = (BaseNewsAdapterItem) otherItem;
                // Equal ids compare as 0 whatever their times. Otherwise the order is descending
                // by sortTime: if this is 11:00 and the other is 12:00, other.compareTo(this) is
                // positive, so this entry sorts after. Non-news entries get 1, which places this
                // entry after them.
                return Objects.equals(getItemId(), adaptedItem.getItemId()) ? 0 : adaptedItem.sortTime.compareTo(this.sortTime);
            }
            return 1;
        }
    }

    public class VideoNewsAdapterItem extends BaseNewsAdapterItem<ItemNewsVideoViewHolderFactory> {

        VideoNewsAdapterItem(final NewsItem newsItem) {
            // Sorted by publish time, the same key article entries use.
            super(newsItem, newsItem.getPublishedAt());
        }

        @Override
        public int getViewType() {
            return R.id.view_type_news_video_item;
        }

        @Override
        public ItemNewsVideoViewHolderFactory getViewHolderFactory() {
            return new ItemNewsVideoViewHolderFactory();
        }
    }

    class ItemNewsVideoViewHolderFactory implements ViewHolderFactory<ItemNewsVideoViewHolder> {
        @Override
        public ItemNewsVideoViewHolder createViewHolder(final ViewGroup parent) {
            return new ItemNewsVideoViewHolder(parent);
        }
    }

    class ItemNewsVideoViewHolder extends BindingBaseViewHolder<SoccerNewsCardVideoBinding> {

        ItemNewsVideoViewHolder(final ViewGroup parent) {
            super(parent, R.layout.soccer_news_card_video);
        }

        @Override
        protected void applyBinding(final SoccerNewsCardVideoBinding binding, final RecyclerViewItem itemData) {
            if (itemData instanceof VideoNewsAdapterItem) {
                final VideoNewsAdapterItem videoNewsAdapterItem = (VideoNewsAdapterItem) itemData;
                binding.setVideoNewsAdapterItem(videoNewsAdapterItem);
                binding.setNewsAgeTextFormatter(newsAgeTextFormatter);
                // getDetailIntent returns null for an unsupported klass, and then the Optional
                // starts nothing.
                binding.setOnNewsCardClickListener(v -> Optional.ofNullable(NewsDetailActivity.getDetailIntent(context, videoNewsAdapterItem.newsItem))
                                                                .ifPresent(context::startActivity));
            }
        }
    }

    /**
     * Inner class, so it can only be created through an adapter instance; each view holder binds
     * the same instance.
     */
    public class NewsAgeTextFormatter {

        private Context context;

        NewsAgeTextFormatter(Context context) {
            this.context = context;
        }

        public String getString(final DateTime date) {
            final DateTime now = new DateTime();
            // Both windows exclude their ends. Items 30 minutes old show minutes, 5 hours old show
            // hours, and 30 hours old show the absolute date. A date in the future fails both
            // isBefore checks and also shows the absolute date.
            final DateTime threshHoldRelative = now.minusMinutes(59);
            final DateTime thresholdDate = now.minusHours(24);

            // Relative minutes within the last hour, relative hours within the last day,
            // otherwise the absolute date in the kickoff date format.
            String result;
            if (date.isBefore(now) && date.isAfter(threshHoldRelative)) {
                int minutes = Minutes.minutesBetween(date, now)
                                     .getMinutes();
                String pattern = context.getString(R.string.timeRelativePointPast) + context.getString(R.string.timeSuffixMinutes);
                result = String.format(pattern, String.valueOf(minutes));
            } else if (date.isBefore(now) && date.isAfter(thresholdDate)) {
                int hours = Hours.hoursBetween(date, now)
                                 .getHours();
                // hoursBetween truncates, so an item 90 minutes old yields 1 and gets the singular
                // suffix.
                if (hours > 1) {
                    String pattern = context.getString(R.string.timeRelativePointPast) + context.getString(R.string.timeSuffixHours);
                    result = String.format(pattern, String.valueOf(hours));
                } else {
                    String pattern = context.getString(R.string.timeRelativePointPast) + context.getString(R.string.timeSuffixHour);
                    result = String.format(pattern, String.valueOf(hours));
                }
            } else {
                // The format pattern is read from resources on every call, so it follows the
                // current locale.
                result = DateUtil.toLocalString(date, context.getString(R.string.soccer_kickoff_date_format));
            }

            // DateUtil may return null; it is mapped to an empty string, so bindings never receive
            // null.
            return result == null ? "" : result;
        }
    }

    public class ArticleNewsAdapterItem extends BaseNewsAdapterItem<ItemNewsArticleViewHolderFactory> {

        ArticleNewsAdapterItem(final NewsItem newsItem) {
            // Article entries differ from video entries only in view type and view holder.
            super(newsItem, newsItem.getPublishedAt());
        }

        @Override
        public int getViewType() {
            return R.id.view_type_news_article_item;
        }

        @Override
        public ItemNewsArticleViewHolderFactory getViewHolderFactory() {
            return new ItemNewsArticleViewHolderFactory();
        }
    }

    class ItemNewsArticleViewHolderFactory implements ViewHolderFactory<ItemNewsArticleViewHolder> {
        @Override
        public ItemNewsArticleViewHolder createViewHolder(final ViewGroup parent) {
            return new ItemNewsArticleViewHolder(parent);
        }
    }

    class ItemNewsArticleViewHolder extends BindingBaseViewHolder<SoccerNewsCardArticleBinding> {

        ItemNewsArticleViewHolder(final ViewGroup parent) {
            super(parent, R.layout.soccer_news_card_article);
        }

        @Override
        protected void applyBinding(final SoccerNewsCardArticleBinding binding, final RecyclerViewItem itemData) {
            if (itemData instanceof ArticleNewsAdapterItem) {
                final ArticleNewsAdapterItem articleNewsAdapterItem = (ArticleNewsAdapterItem) itemData;
                binding.setArticleNewsAdapterItem(articleNewsAdapterItem);
                binding.setNewsAgeTextFormatter(newsAgeTextFormatter);
                // Same click path as video cards: a null detail intent starts nothing.
                binding.setOnNewsCardClickListener(v -> Optional.ofNullable(NewsDetailActivity.getDetailIntent(context, articleNewsAdapterItem.newsItem))
                                                                .ifPresent(context::startActivity));
            }
        }
    }

    /**
     * Raw base type, because ads use a view holder factory that is not tied to one holder class.
     */
    private class AdItem extends BaseNewsAdapterItem {

        AdItem(final NewsItem newsItem) {
            // a slightly later sort time places the ad directly before the news item it is based on
            super(newsItem, newsItem.getPublishedAt().plusMillis(500));
        }

        @Override
        public long getItemId() {
            // offset the id to keep it distinct from the news item's id
            return super.getItemId() + (1L << 32);
        }

        @Override
        public int getViewType() {
            return R.id.view_type_default_mobile_ad;
        }

        @Override
        public ViewHolderFactory getViewHolderFactory() {
            // Each new holder receives the callback current at creation and a supplier that reads
            // the live removal counter rather than a snapshot.
            return parent -> new AdsAdapterItemViewHolder(parent, adsCallback, () -> adsRemovalCounter);
        }
    }
}
