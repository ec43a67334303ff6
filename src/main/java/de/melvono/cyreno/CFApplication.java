/*
 * Supplies the shared application framework with this app's own pieces: the injected navigation
 * delegate, the main activity class to launch, and a search provider built over the EPG search
 * source.
 */
package de.melvono.cyreno;

import android.app.Activity;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

import de.melvono.cyreno.activities.CFMainActivity_;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.app.NavigationDelegate;
import de.cyreno.android.common.epg.data.EpgSearchResultsProvider_;
import de.cyreno.android.common.search.SearchResultsProvider;
import de.cyreno.android.common.search.SearchResultsProviderFactory;

@EApplication
public class CFApplication extends BaseApplication {

    /**
     * Filled before the inherited onCreate runs, so getNavigationDelegate hands out this one
     * shared instance.
     */
    @Bean
    NavigationDelegate navigationDelegate;

    @Override
    public NavigationDelegate getNavigationDelegate() {
        return navigationDelegate;
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return CFMainActivity_.class;
    }

    @Override
    public SearchResultsProvider getSearchResultsProvider() {
        // Each call builds a new decorated provider that wraps the shared EPG search instance for
        // this context.
        return new SearchResultsProviderFactory().newDecoratedProvider(EpgSearchResultsProvider_.getInstance_(this));
    }
}
