/*
 * Plays one news item's video, picking a source that fits the screen, and sends a page-view event
 * on every resume. onCreate chooses the source, wires the video view, media controller and
 * listeners, and shows a loading indicator until the player is prepared. Playback then starts on
 * its own and can be restarted from the teaser image or play button after it completes. In
 * landscape the toolbar and system bars hide during playback and come back when the controller
 * shows or playback pauses. Both newsItem and toolbar are filled in from outside this class:
 * newsItem from the intent or saved state, toolbar once the content view is set.
 */
package de.cyreno.android.common.soccer.news;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.databinding.ActivityNewsVideoBinding;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;

import java8.util.J8Arrays;
import java8.util.Maps;

public class NewsVideoActivity extends BaseActivity
{

	/**
	 * Package-private so the generated subclass can assign it before onCreate runs.
	 */
	NewsItem newsItem;
	Toolbar toolbar;
	private MonitoredMediaController mediaController;
	private View decorView;
	private ActivityNewsVideoBinding binding;
	/**
	 * Playback position in milliseconds, saved in onPause; 0 means nothing to restore, so a
	 * position of exactly 0 is never sought back to.
	 */
	private int lastVideoPosition = 0;
	/**
	 * Runs once the toolbar has been looked up; setSupportActionBar comes first so
	 * getSupportActionBar returns this toolbar's action bar.
	 */
	protected void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Decides from the display rotation, not from the configuration: 90 or 270 degrees counts as
	 * landscape.
	 */
	private boolean isLandscape() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		decorView = getWindow().getDecorView();
		// DataBindingUtil.setContentView goes through the activity's setContentView, so the
		// toolbar is found and set up during this call; every later toolbar access depends on it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_news_video);
		mediaController = new MonitoredMediaController(this);
		// Null when the item has no source of at most 1280x720.
		NewsItem.VideoSource videoSource = getVideoSourceForDisplaySize();
		// Bound before the null check so the title and description still show next to the error
		// text.
		binding.setNewsItem(newsItem);
		if(videoSource == null) {
			displayErrorMessage();
			return;
		}
		Log.d("NewsDetailActivity", "onCreate: using video source "+videoSource.getResolutionWidth()+"x"+videoSource.getResolutionHeight());
		binding.vidNewsVideo.setVideoPath(videoSource.getUrl());
		binding.vidNewsVideo.canPause();
		binding.vidNewsVideo.canSeekBackward();
		binding.vidNewsVideo.canSeekForward();
		setTitle(newsItem.getTitle());
		// Stays visible until the prepared listener hides it.
		binding.loading.setVisibility(View.VISIBLE);

		// Both callbacks do nothing in portrait, where the toolbar stays visible.
		mediaController.setCallback(new MonitoredMediaControllerCallback() {
			@Override
			public void onShow() {
				if(!isLandscape()) {
					return;
				}

				toolbar.setVisibility(View.VISIBLE);
				int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				decorView.setSystemUiVisibility(options);
			}

			@Override
			public void onHide() {
				if(!isLandscape()) {
					return;
				}
				// The toolbar is hidden only while the video is playing, so a paused video keeps
				// it on screen.
				if(binding.vidNewsVideo.isPlaying()) {
					toolbar.setVisibility(View.GONE);
				}
				// Hides the navigation bar and, on KitKat and later, adds immersive mode so the
				// bars stay hidden until the user swipes.
				int options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?View.SYSTEM_UI_FLAG_IMMERSIVE:0);
				decorView.setSystemUiVisibility(options);
			}
		});
		binding.vidNewsVideo.setCallback(new MonitoredVideoViewCallback() {
			@Override
			public void onStart() {
				if(!isLandscape()) {
					return;
				}

				toolbar.setVisibility(View.GONE);
			}

			@Override
			public void onPause() {
				if(!isLandscape()) {
					return;
				}

				toolbar.setVisibility(View.VISIBLE);
			}
		});
		// The controller is attached only once the player is prepared, anchored to linAnchor, and
		// playback starts without user input.
		binding.vidNewsVideo.setOnPreparedListener(mediaPlayer -> {
			binding.loading.setVisibility(View.GONE);
			binding.vidNewsVideo.setMediaController(mediaController);
			mediaController.setAnchorView(binding.linAnchor);
			playVideo();
		});
		// Restores the teaser and play button so the user can play the video again.
		binding.vidNewsVideo.setOnCompletionListener(player -> {
			toolbar.setVisibility(View.VISIBLE);
			binding.vidTeaserImage.setVisibility(View.VISIBLE);
			binding.butPlay.setVisibility(View.VISIBLE);
		});
		// Buffering start and end toggle the loading indicator; returning false reports the event
		// as not handled.
		binding.vidNewsVideo.setOnInfoListener((mp, what, extra) -> {
			if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				binding.loading.setVisibility(View.VISIBLE);
			} else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				binding.loading.setVisibility(View.GONE);
			}
			return false;
		});
		// Returning false reports the error as not handled.
		binding.vidNewsVideo.setOnErrorListener((mp, what, extra) -> {
			displayErrorMessage();
			return false;
		});
		binding.butPlay.setOnClickListener(view -> playVideo());
		binding.vidTeaserImage.setOnClickListener(view -> {
			// The teaser only starts playback while the play button is visible, that is before the
			// first start or after completion.
			if(binding.butPlay.getVisibility()==View.VISIBLE) playVideo();
		});
	}
	/**
	 * Shows the toolbar so the user can still navigate back, and hides the controls that would
	 * start playback; used both when no source fits and when the player reports an error.
	 */
	private void displayErrorMessage() {
		toolbar.setVisibility(View.VISIBLE);
		binding.tvVideoError.setVisibility(View.VISIBLE);
		binding.butPlay.setVisibility(View.GONE);
		binding.loading.setVisibility(View.GONE);
	}

	//Fullscreen as soon as it rotates to landscape
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Orientations other than landscape and portrait leave the layout unchanged.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			binding.title.setVisibility(View.GONE);
			binding.description.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			// FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds, behind the
			// system bars.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			binding.title.setVisibility(View.VISIBLE);
			binding.description.setVisibility(View.VISIBLE);
			toolbar.setVisibility(View.VISIBLE);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

	}
	/**
	 * Also hides any earlier error text, so a replay after an error starts from a clean screen.
	 */
	private void playVideo() {
		binding.vidTeaserImage.setVisibility(View.GONE);
		binding.tvVideoError.setVisibility(View.GONE);
		binding.butPlay.setVisibility(View.GONE);
		binding.vidNewsVideo.start();
	}

	@Override protected void onResume() {
		super.onResume();
		// Restores the position saved in onPause; a page view is tracked on each resume, so
		// returning to the screen counts again.
		if(lastVideoPosition != 0) binding.vidNewsVideo.seekTo(lastVideoPosition);
		trackImpression();
	}

	// picks the source (at most 1280x720) whose pixel area is closest to the screen area in dp
	@Nullable
	private NewsItem.VideoSource getVideoSourceForDisplaySize() {
		// Compares areas in dp, e.g. a 1080x1920 px screen at density 3 is 360x640 dp, about
		// 230400. A 640x360 source (230400) differs by 0 and a 1280x720 source (921600) by 691200,
		// so 640x360 wins. Sources wider than 1280 or taller than 720 are dropped first, and ties
		// keep their array order because sorting an ordered stream is stable.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float screenArea = (metrics.heightPixels / metrics.density) * (metrics.widthPixels / metrics.density);
		return J8Arrays.stream(newsItem.getVideoSources()).filter(v -> v.getResolutionWidth()<=1280&&v.getResolutionHeight()<=720).sorted((lhs, rhs) -> {
			float left = lhs.getResolutionWidth() * lhs.getResolutionHeight();
			float right = rhs.getResolutionWidth() * rhs.getResolutionHeight();
			return Float.compare(Math.abs(screenArea - left), Math.abs(screenArea - right));
		}).findFirst().orElse(null);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Read here so onResume can seek back to the same spot.
		lastVideoPosition = binding.vidNewsVideo.getCurrentPosition();
	}

	private void trackImpression() {
		TrackingHub.sendEvent(new PageViewEvent(R.array.tracking_open_soccer_news_detail, Maps.of(
				"newsId", String.valueOf(newsItem.getId())
		)));
	}
}
