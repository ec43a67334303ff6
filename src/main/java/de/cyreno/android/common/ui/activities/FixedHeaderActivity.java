package de.cyreno.android.common.ui.activities;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.databinding.ActivityFixedHeaderBinding;
import de.cyreno.android.common.ui.data.DataLoader;
import de.cyreno.android.common.ui.data.DataViewCallback;
import de.cyreno.android.common.ui.data.SimpleDataController;
import de.cyreno.android.common.ui.error.UIException;

/**
 * An activity class that uses a databinding.ActivityFixedHeaderBinding layout and enables the specialized views to
 * display a fixed header view while the main view (typically a list / scroll view) can be scrolled underneath.
 */
public abstract class FixedHeaderActivity extends BaseActivity implements DataLoader, DataViewCallback
{
    private SimpleDataController  dataController;
    /**
     * Set in onCreate; the header and content views are added to this binding's containers.
     */
    protected ActivityFixedHeaderBinding rootBinding;
    private                       int              statusBarColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before the toolbar, header and content views can be reached
        // through the binding.
        rootBinding = DataBindingUtil.setContentView(this, R.layout.activity_fixed_header);

        setSupportActionBar(rootBinding.toolbar);

        final Resources res            = getResources();
        final int       scrimTrigger   = res.getDimensionPixelSize(R.dimen.fixed_header_scrim_trigger);
        final int       headerHeight   = getHeaderHeight();

        // The collapsing toolbar takes the subclass's header height, so getHeaderHeight() is
        // called before any view is created.
        ViewGroup.LayoutParams headerContainerLayoutParams = rootBinding.collapsingToolbar.getLayoutParams();
        headerContainerLayoutParams.height = headerHeight;
        rootBinding.collapsingToolbar.setLayoutParams(headerContainerLayoutParams);

        // The scrim runs over the part of the header above the trigger height; e.g. a 300 px
        // header with a 100 px trigger gives 200 px. A header no taller than the trigger gives a
        // range of 0 or less, which keeps the scrim off.
        final int       scrimRange     = headerHeight - scrimTrigger;

        statusBarColor = ContextCompat.getColor(FixedHeaderActivity.this, R.color.colorPrimaryDark);
        final Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The status bar color only applies when the window draws system bar backgrounds and
            // the status bar is not translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);
        }

        // Every app bar offset change is forwarded so the overlays track the collapse.
        rootBinding.appBarLayout.addOnOffsetChangedListener((final AppBarLayout appBarLayout, final int verticalOffset) -> {
            rootBinding.headerContainer.setBottomOffset(verticalOffset, scrimRange);
        });

        rootBinding.headerContainer.setOnScrimPercentageChangeListener(percentage ->
        {
            // Elevation, title opacity and status bar alpha all follow the scrim fraction, e.g.
            // 0.5 gives 2 dp elevation and a half-opaque title.
            ViewCompat.setElevation(rootBinding.appBarLayout, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f * percentage, res.getDisplayMetrics()));
            rootBinding.title.setAlpha(percentage);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Keeps the primary dark RGB and only changes alpha, so the bar starts transparent
                // and becomes the full color when collapsed.
                window.setStatusBarColor(Color.argb((int) (255f * percentage), Color.red(statusBarColor), Color.green(statusBarColor), Color.blue(statusBarColor)));
            }
        });

        FrameLayout headerContainer = rootBinding.headerContainer;
        //noinspection ConstantConditions
        headerContainer.addView(createHeaderView(headerContainer));

        final CoordinatorLayout.LayoutParams contentLayoutParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // The scrolling behavior places the content below the app bar and links its scrolling to
        // the collapse.
        contentLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        final ViewGroup root = rootBinding.root;
        //noinspection ConstantConditions
        root.addView(createMainContentView(root), contentLayoutParams);

        // The controller is created last so loading callbacks find all views present.
        dataController = new SimpleDataController(this, this);
        rootBinding.loadingUi.setOnReloadClickListener(dataController::loadData);
        dataController.onViewsReady();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Data loading follows visibility: started in onStart, stopped in onStop.
        dataController.onShow();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        dataController.onStop();
    }

    @Override
    public void setTitle(CharSequence title)
    {
        rootBinding.title.setText(title);
    }

    /**
     * For use with {@link DataViewCallback}.
     */
    @Override
    public void setLoading(boolean showSpinner)
    {
        //noinspection ConstantConditions
        rootBinding.loadingUi.setLoading(showSpinner);
    }

    /**
     * For use with {@link DataViewCallback}.
     */
    @Override
    public void onError(@NonNull final Throwable error, boolean forRelogin)
    {
        // Errors raised for relogin are not shown in the loading UI.
        if (!forRelogin)
        {
            rootBinding.loadingUi.onError(UIException.normalize(this, error));
        }
    }

    /**
     * Returns the header height in pixels.
     * <p>
     * This value is used for the offset calculation to create the translation effect.
     */
    protected abstract int getHeaderHeight();

    /**
     * Creates the view which is displayed inside the header.
     *
     * @param headerContainer The caller must inflate the view with this ViewGroup as a parent, but make sure it's not attached.
     */
    protected abstract View createHeaderView(ViewGroup headerContainer);

    /**
     * Creates the view which is displayed below the header and can be scrolled using the scrolling behaviour.
     *
     * @param rootContainer The caller must inflate the view with this ViewGroup as a parent, but make sure it's not attached.
     */
    @SuppressWarnings("ConstantConditions")
    protected abstract View createMainContentView(ViewGroup rootContainer);
}
