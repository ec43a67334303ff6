/*
 * Checks compareContents of NewsAdapter's article items. Items whose updated_at matches compare
 * equal, and an item updated later compares as different content. News builds the JSON with a
 * fixed publication time and the given update time.
 */
package de.cyreno.android.common.soccer.news;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.NewsItem;
import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class NewsAdapterTest {
    private final NewsAdapter adapter = new NewsAdapter(RuntimeEnvironment.getApplication());

    private static NewsItem news(String klass, String updatedAt) throws IOException {
        // An updatedAt of "11:00" becomes "2026-01-10T11:00:00+00:00"; id, kind and publication
        // time are identical for every item.
        return ConfiguredObjectMapper.getInstance().readValue("{\"id\":1,\"klass\":\"" + klass
                + "\",\"published_at\":\"2026-01-10T10:00:00+00:00\",\"updated_at\":\"2026-01-10T" + updatedAt + ":00+00:00\"}", NewsItem.class);
    }

    @Test
    public void anItemUpdatedSinceHasOtherContentsAndAnUnchangedOneTheSame() throws IOException {
        NewsAdapter.ArticleNewsAdapterItem shown = adapter.new ArticleNewsAdapterItem(news("article", "10:00"));
        // The two items differ only in updated_at, so this difference alone has to make the
        // contents unequal.
        assertFalse(shown.compareContents(adapter.new ArticleNewsAdapterItem(news("article", "11:00"))));
        assertTrue(shown.compareContents(adapter.new ArticleNewsAdapterItem(news("article", "10:00"))));
    }
}
