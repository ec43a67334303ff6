/*
 * A list row that shows the newest news items in a nested list and a show-all button. Each bind
 * builds a new NewsAdapter from the item's news, sorted newest first and cut to MAX_NEWS. The
 * button hands its view to the onShowAll consumer. Content equality looks only at the news list.
 */
package de.cyreno.android.common.soccer.ui.list_items;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerNewsVideoItemBinding;
import de.cyreno.android.common.soccer.news.NewsAdapter;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The latest news as cards, with a button that shows all news.
 */
public class NewsContentItem extends SortedPositionItem<NewsContentItem.ViewFactory> {

	/**
	 * Maximum number of news items shown in the row.
	 */
	private static final int MAX_NEWS = 3;

	private final Activity activity;
	private final List<NewsItem> news;
	private final Consumer<View> onShowAll;

	public NewsContentItem(int position, Activity activity, List<NewsItem> news, Consumer<View> onShowAll) {
		super(position);
		this.activity = activity;
		this.news = news;
		this.onShowAll = onShowAll;
	}

	@Override
	public int getViewType() {
		return R.id.view_type_soccer_news_content;
	}

	@Override
	public ViewFactory getViewHolderFactory() {
		// Each call creates a new factory.
		return new ViewFactory();
	}

	@Override
	public boolean compareContents(@NonNull SortedItem other) {
		// Only the news lists are compared, so a change of activity or show-all handler alone does
		// not rebind the row.
		return other instanceof NewsContentItem && ((NewsContentItem) other).news.equals(news);
	}

	static class ViewFactory extends BindingViewHolderFactory<SoccerNewsVideoItemBinding, NewsContentItem> {

		ViewFactory() {
			// The binder runs on every bind and creates a fresh adapter and layout manager each
			// time.
			super(R.layout.soccer_news_video_item, NewsContentItem.class, (binding, item) -> {
				NewsAdapter adapter = new NewsAdapter(item.activity);
				// Sorted by published date, newest first, then cut; for example, of five items
				// only the three newest remain.
				adapter.setData(StreamSupport.stream(item.news)
				                             .sorted((left, right) -> right.getPublishedAt().compareTo(left.getPublishedAt()))
				                             .limit(MAX_NEWS)
				                             .collect(Collectors.toList()));
				binding.list.setLayoutManager(new LinearLayoutManager(item.activity));
				// Nested scrolling is off, so the inner list does not scroll on its own inside the
				// outer one.
				binding.list.setNestedScrollingEnabled(false);
				binding.list.setAdapter(adapter);
				// The click hands the clicked view to the item's show-all consumer.
				binding.setOnElementClickListener(item.onShowAll::accept);
			});
		}
	}
}
