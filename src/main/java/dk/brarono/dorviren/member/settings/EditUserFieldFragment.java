/*
 * Edits a single user field that is passed in the fragment arguments and saves it through
 * UserProfileViewModel. onViewCreated reads the field and shows its title as toolbar title and
 * hint. It prefills the field's value and, only when a field is present, starts observing updates
 * and listening for the keyboard done action. That action and the action_save menu item both run
 * validateAndSave, which either blocks an empty mandatory value or writes the text into the field
 * and sends it as a one-element update. A successful update stores the returned user in
 * SessionManager and goes back; an error shows a snackbar.
 */
package dk.brarono.dorviren.member.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.User;
import dk.dorviren.entities.UserField;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.theme.KeyboardHelper;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.viewmodel.UserProfileViewModel;

import java.util.HashMap;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class EditUserFieldFragment extends NavigationFragment {

    @Override
    public Screen getAnalytics() {
        return screen;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) getViewById(ViewIds.toolbar);
    }

	public static final class Companion {

		private Companion() {
		}

		/**
		 * The field is stored under ARG_FIELD, the same key read back in onViewCreated.
		 */
		public final EditUserFieldFragment newInstance(UserField field) {
			EditUserFieldFragment fragment = new EditUserFieldFragment();
			Bundle args = new Bundle();

			args.putParcelable("ARG_FIELD", field);
			fragment.setArguments(args);
			return fragment;
		}
	}

	private final Screen screen = Screen.EDIT_FIELD;
	public static final Companion COMPANION = new Companion();
	private final Lazy viewModel$delegate;
	/**
	 * Read from the arguments in onViewCreated and changed in place by validateAndSave before it
	 * is sent.
	 */
	private UserField userField;
	private HashMap viewCache;


	private final void observeViewModel(View view) {
		// Registered only when a field was passed in, and bound to the view lifecycle.
		this.getViewModel().getUpdatedUser().observe(this.getViewLifecycleOwner(), new Observer<Resource<User>>() {
			@Override
			public final void onChanged(Resource<User> resource) {
				switch (resource.getStatus()) {
					case SUCCESS: {
						ProgressBar progressBar = (ProgressBar) EditUserFieldFragment.this.getViewById(ViewIds.progressBar);
						progressBar.setVisibility(View.GONE);
						User userProfile = resource.getData();
						// A SUCCESS without data still returns to the previous screen, leaving the
						// session user unchanged.
						if (userProfile != null) {
							SessionManager.INSTANCE.setUser(userProfile);
						}

						EditUserFieldFragment.returnToPreviousScreen(EditUserFieldFragment.this);
						break;
					}
					case ERROR: {
						ProgressBar progressBar = (ProgressBar) EditUserFieldFragment.this.getViewById(ViewIds.progressBar);
						progressBar.setVisibility(View.GONE);
						SnackbarHelper instance = SnackbarHelper.instance;
						Context context = EditUserFieldFragment.this.requireContext();
						SnackbarHelper.showSnackbar$default(instance, context, view, resource.getMessage(), 0, 8, null);
						break;
					}
					case LOADING: {
						ProgressBar progressBar = (ProgressBar) EditUserFieldFragment.this.getViewById(ViewIds.progressBar);
						progressBar.setVisibility(View.VISIBLE);
						break;
					}
					default:
						break;
				}
			}
		});
	}

	private final void validateAndSave() {
		AppCompatEditText editText = (TextInputEditText) this.getViewById(ViewIds.fieldTextInputEditText);
		String value = String.valueOf(editText.getText());
		UserField field = this.userField;
		// Null when there is no field, which is treated the same as not mandatory.
		Boolean mandatory = field != null ? field.isMandatory() : null;
		boolean missing = false;
		if (mandatory != null && mandatory) {
			// Only an empty string counts as missing: a single space has length 1 and is saved.
			missing = value.length() == 0;
		}

		TextInputLayout layout;
		// Example: for a mandatory field with text "", missing is true, so the error shows and
		// nothing is sent; an optional field with "" is saved as empty.
		if (missing) {
			layout = (TextInputLayout) this.getViewById(ViewIds.fieldTextInputLayout);
			layout.setError(this.getString(R.string.error_message_mandatory_field));
			layout = (TextInputLayout) this.getViewById(ViewIds.fieldTextInputLayout);
			layout.setErrorEnabled(true);
		} else {
			layout = (TextInputLayout) this.getViewById(ViewIds.fieldTextInputLayout);
			// Turning the error off also hides any message left from an earlier failed attempt.
			layout.setErrorEnabled(false);
			UserField mutableField = this.userField;
			// With no field, for instance when no arguments were given, saving from the menu does
			// nothing at all.
			if (mutableField != null) {
				mutableField.setValue(value);
				KeyboardHelper.INSTANCE.hideKeyboard(this.requireActivity());
				// The field object already holds the new value before the update result arrives.
				this.getViewModel().updateUser(CollectionsKt.listOf(mutableField));
			}
		}

	}

	/**
	 * Static bridges let the anonymous editor listener and observer reach this fragment's private
	 * members.
	 */
	public static final void saveFromEditor(EditUserFieldFragment fragment) {
		fragment.validateAndSave();
	}

	public static final void returnToPreviousScreen(EditUserFieldFragment fragment) {
		// Reached only from the SUCCESS branch of the update observer.
		fragment.notifyCallbacksBack();
	}

	/**
	 * Adds the edit_text menu. Its action_save item is handled in onOptionsItemSelected the same way as the keyboard
	 * done action.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.edit_text, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.d("navFrag. onCreateView()");
		return inflater.inflate(R.layout.fragment_edit_user_field, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			this.validateAndSave();
			// Returning true marks the menu event as handled so it is not passed on.
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.showBackButton();
		Bundle args = this.getArguments();
		this.userField = args != null ? (UserField) args.getParcelable("ARG_FIELD") : null;
		// Missing arguments leave userField null, so none of the setup below runs and only the
		// back button and menu remain.
		if (this.userField != null) {
			this.observeViewModel(view);
			UserField titleField = this.userField;
			String title = titleField != null ? titleField.getTitle() : null;
			if (title != null) {
				this.setToolbarTitle(title);
				TextInputLayout layout = (TextInputLayout) this.getViewById(ViewIds.fieldTextInputLayout);
				layout.setHint(title);
			}

			UserField valueField = this.userField;
			String value = valueField != null ? valueField.getValue() : null;
			// Prefills the text, then places the cursor after the last character so that typing
			// appends.
			if (value != null) {
				((TextInputEditText) this.getViewById(ViewIds.fieldTextInputEditText)).setText(value);
				((TextInputEditText) this.getViewById(ViewIds.fieldTextInputEditText)).setSelection(value.length());
			}

			((TextInputEditText) this.getViewById(ViewIds.fieldTextInputEditText)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public final boolean onEditorAction(TextView v, int id, KeyEvent event) {
					// 6 is the IME "done" action
					if (id == 6) {
						EditUserFieldFragment.saveFromEditor(EditUserFieldFragment.this);
						// Consuming the done action stops the default IME handling from also
						// running; any other action returns false and is handled as usual.
						return true;
					} else {
						return false;
					}
				}
			});
		}

	}

	private final UserProfileViewModel getViewModel() {
		return (UserProfileViewModel) this.viewModel$delegate.getValue();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops views of the destroyed hierarchy so the next view is looked up fresh.
		this.clearCachedViews();
	}

	@Override
	public void clearCachedViews() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	// Looks up views by id and caches them until the view is destroyed
	public View getViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		// A null from findViewById is stored too, but a stored null is treated as a miss and
		// looked up again.
		View view = (View) this.viewCache.get(id);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	public EditUserFieldFragment() {
		// True takes the activityScoped branch, so the UserProfileViewModel comes from a provider
		// on requireActivity(), not on this fragment.
		this.viewModel$delegate = LazyKt.lazy(new EditFieldViewModelInitializer(this, true));
	}

}
