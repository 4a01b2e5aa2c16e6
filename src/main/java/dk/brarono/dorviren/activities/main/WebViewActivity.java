/*
 * Shows the page whose URL arrives in an Intent extra, keeping a progress bar up until loading
 * finishes, with bottom buttons for refresh, back and forward. Launcher builds the Intent.
 * onCreate inflates the binding first, because createContentView reads it, then sets the toolbar,
 * reads the extras and wires up the WebView.
 */
package dk.brarono.dorviren.activities.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.activities.BaseActivity;
import dk.brarono.dorviren.databinding.WebPageBinding;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;
import timber.log.Timber;

public final class WebViewActivity extends BaseActivity {
	private WebPageBinding binding;
	private String url;
	private String title;

	/**
	 * The private constructor makes this the only Launcher instance.
	 */
	public static final Launcher launcher = new Launcher();

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(@NonNull WebView view, @NonNull String url) {
				super.onPageFinished(view, url);

				Timber.d("onPageFinished: finished loading %s", url);

				// This runs on every finished page, including pages reached through links, so the
				// spinner never shows again after the first load.
				binding.progressBar.setVisibility(View.GONE);
				binding.webView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);

				Timber.d("onReceivedError: " + error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
				// Each link opens inside this WebView instead of another app, and returning true
				// marks the load as handled.
				view.loadUrl(url);
				return true;
			}
		});

		WebSettings webSettings = binding.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// The extra can exist yet hold null, and then nothing is loaded.
		if (url != null) {
			binding.webView.loadUrl(url);
		}

		binding.buttonRefresh.setOnClickListener(v -> {
			Timber.d("reload");
			binding.webView.reload();
		});

		binding.navigateBackward.setOnClickListener(v -> {
			Timber.d("back");
			// Back and forward move through the WebView's own history and do nothing once they
			// reach either end.
			if (binding.webView.canGoBack()) {
				binding.webView.goBack();
			}
		});

		binding.navigateForward.setOnClickListener(v -> {
			Timber.d("forward");
			if (binding.webView.canGoForward()) {
				binding.webView.goForward();
			}
		});

		binding.bottomNavigation.setBackgroundColor(
				AppPreferences.Companion.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR, this));
	}

	@Override
	protected View createContentView() {
		return binding.getRoot();
	}

	@Override
	protected Screen getAnalyticsScreen() {
		return Screen.CUSTOM;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		binding = WebPageBinding.inflate(getLayoutInflater());

		setToolbar(binding.defaultToolbar.toolbar);

		setSupportActionBar(getToolbar());

		super.onCreate(savedInstanceState);

		Timber.d("navFrag. onCreate()");

		final Intent intent = getIntent();

		// Without this extra, setupWebView never runs, so no client, no button listeners and no
		// page are set up.
		if (intent.hasExtra(Launcher.EXTRA_URL)) {
			url = intent.getStringExtra(Launcher.EXTRA_URL);

			setupWebView();
		}

		// createIntent never sets EXTRA_TITLE, so intents built by it always get the
		// viewTitle_forgotPassword string.
		title = intent.hasExtra(Launcher.EXTRA_TITLE) ?
				intent.getStringExtra(Launcher.EXTRA_TITLE) : getString(R.string.viewTitle_forgotPassword);

		Timber.d("title = " + title);
		setTitle(title);
	}

	@Override
	protected int getTitleResId() {
		// The title comes from setTitle in onCreate instead of a resource.
		return -1;
	}

	public static final class Launcher {
		private static final String EXTRA_URL = "EXTRA_URL";
		private static final String EXTRA_TITLE = "EXTRA_TITLE";

		@NonNull
		public Intent createIntent(@NonNull Context context, String url) {
			final Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra(EXTRA_URL, url);
			return intent;
		}

		private Launcher() {
		}
	}
}
