/*
 * Shows the messages as a sorted list with sticky headers, dividers and pull-to-refresh.
 * onViewCreated first builds the RecyclerView and adapter, then subscribes to three view-model
 * streams. The message stream drives the progress bar, the empty text and the list. A refresh flag
 * forces reloads, and delete results either raise that flag or show an error snackbar. Deletes and
 * taps come back from the adapter through the MessageActionListener methods, and views are reached
 * through a per-view cache that is cleared when the view is destroyed.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.Message;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.theme.DividerItemDecoration;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.viewmodel.MessageViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class MessagesFragment extends NavigationFragment implements MessagesAdapter.MessageActionListener {
    public static final class Companion {

        private Companion() {}

        /**
         * Takes no arguments; every message is loaded through the view model after the view is
         * created.
         */
        public final MessagesFragment newInstance() {
            return new MessagesFragment();
        }
    }

    public static final MessagesFragment.Companion COMPANION = new MessagesFragment.Companion();
    /**
     * Returned by getAnalytics to identify this screen.
     */
    private final Screen screen = Screen.MESSAGES;
    /**
     * Resolved on the first getViewModel call through the ViewModelInitializer set in the
     * constructor.
     */
    private final Lazy viewModel$delegate;
    /**
     * Survives view recreation: setupRecyclerView builds it only when null and then attaches it to
     * each new RecyclerView.
     */
    private MessagesAdapter adapter;
    /**
     * Maps view ids to views of the current hierarchy; created lazily by getViewById and emptied
     * in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Static bridges like this one let the anonymous observers and listeners reach the fragment's
     * private members.
     */
    public static final MessageViewModel viewModelOf(MessagesFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void applyMessages(MessagesFragment fragment, List messages) {
        fragment.showMessages(messages);
    }

    public static final void hideLoadingOf(MessagesFragment fragment) {
        fragment.hideProgress();
    }

    /**
     * A null or empty list shows the empty text and hides the list. In that case the adapter keeps
     * its previous list. Progress is hidden either way.
     */
    private final void showMessages(List<Message> messages) {
        this.hideProgress();
        if (messages == null || messages.isEmpty()) {
            TextView emptyView = (TextView) this.getViewById(ViewIds.emptyTextView);
            emptyView.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) this.getViewById(ViewIds.recyclerView);
            recyclerView.setVisibility(View.GONE);
        } else {
            RecyclerView recyclerView = (RecyclerView) this.getViewById(ViewIds.recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            TextView emptyView = (TextView) this.getViewById(ViewIds.emptyTextView);
            emptyView.setVisibility(View.GONE);
            this.updateAdapter(messages);
        }
    }

    private final void hideProgress() {
        ProgressBar progressBar = (ProgressBar) this.getViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.getViewById(ViewIds.refreshLayout);
        // Stops the swipe indicator only while a pull-to-refresh is running.
        if (refreshLayout.isRefreshing()) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) this.getViewById(ViewIds.refreshLayout);
            layout.setRefreshing(false);
        }
    }

    private final void observeViewModel(View view) {
        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // registered again on each onViewCreated.
        this.getViewModel().getMessages().observe(this.getViewLifecycleOwner(), new Observer<Resource<List<Message>>>() {
            @Override
            public void onChanged(Resource<List<Message>> resource) {
                // LOADING only shows the progress bar; the visibility of the empty text and the
                // list changes only on SUCCESS.
                switch (resource.getStatus()) {
                    case SUCCESS:
                        MessagesFragment.applyMessages(MessagesFragment.this, resource.getData());
                        break;
                    case ERROR:
                        MessagesFragment.hideLoadingOf(MessagesFragment.this);
                        SnackbarHelper instance = SnackbarHelper.instance;
                        Context context = MessagesFragment.this.requireContext();
                        // Mask 8 leaves the fourth argument at its default, so the 0 passed
                        // there is not used.
                        SnackbarHelper.showSnackbar$default(instance, context, view, resource.getMessage(), 0, 8, null);
                        break;
                    case LOADING:
                        ProgressBar progressBar = (ProgressBar) MessagesFragment.this.getViewById(ViewIds.progressBar);
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });
        // The flag is the shared reload trigger: a successful delete sets it to TRUE, and each
        // TRUE value forces loadMessages(true); FALSE does nothing.
        this.getViewModel().getMessageFlag().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean refresh) {
                if (refresh) {
                    MessagesFragment.viewModelOf(MessagesFragment.this).loadMessages(true);
                }

            }
        });
        this.getViewModel().getDeleteResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<Object>>() {
            @Override
            public final void onChanged(Resource<Object> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        // A successful delete does not remove the item locally; it reloads the
                        // whole list through the flag observer above.
                        MessagesFragment.viewModelOf(MessagesFragment.this).getMessageFlag().setValue(Boolean.TRUE);
                        break;
                    case ERROR:
                        MessagesFragment.hideLoadingOf(MessagesFragment.this);
                        SnackbarHelper instance = SnackbarHelper.instance;
                        Context context = MessagesFragment.this.requireContext();
                        SnackbarHelper.showSnackbar$default(instance, context, view, resource.getMessage(), 0, 8, null);
                        break;
                    case LOADING:
                        ProgressBar progressBar = (ProgressBar) MessagesFragment.this.getViewById(ViewIds.progressBar);
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });
        // Initial load using the default argument
        MessageViewModel.loadMessages$default(this.getViewModel(), false, 1, null);
    }

    private final void updateAdapter(List<Message> messages) {
        // Newest first per MessageTimeComparator; sortedWith returns a new sorted list, which
        // ListAdapter then compares with its current list.
        List sortedList = CollectionsKt.sortedWith(messages, new MessageTimeComparator<>());
        ListAdapter listAdapter = this.adapter;
        // Without an adapter the sorted list is dropped and nothing is shown.
        if (listAdapter != null) {
            listAdapter.submitList(sortedList);
        }

    }

    private final void setupRecyclerView() {
        ((SwipeRefreshLayout) this.getViewById(ViewIds.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                MessagesFragment.viewModelOf(MessagesFragment.this).loadMessages(true);
            }
        });
        if (this.adapter == null) {
            Context context = this.requireContext();
            this.adapter = new MessagesAdapter(context, (MessagesAdapter.MessageActionListener) this);
        }

        RecyclerView recyclerView = (RecyclerView) this.getViewById(ViewIds.recyclerView);
        Context context = this.requireContext();
        MessagesAdapter messagesAdapter = this.adapter;

        // The sticky layout manager is given the adapter as well as the context, so the adapter
        // has to exist before this line.
        StickyLayoutManager layoutManager = new StickyLayoutManager(context, messagesAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        Drawable divider = ContextCompat.getDrawable(this.requireContext(), R.drawable.item_divider);
        DividerItemDecoration decoration = new DividerItemDecoration(divider);
        ((RecyclerView) this.getViewById(ViewIds.recyclerView)).addItemDecoration(decoration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("navFrag. onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_messages_list, container, false);
    }

    @Override
    public Screen getAnalytics() {
        return this.screen;
    }

    @Override
    public Toolbar getToolbar() {
        // Goes through the view cache, so it yields null while there is no view.
        return (Toolbar) this.getViewById(ViewIds.toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = this.getString(R.string.viewTitle_messages);
        this.setToolbarTitle(title);
        this.showBackButton();
        // setupRecyclerView has to come first: updateAdapter drops any list that arrives while the
        // adapter is still null.
        this.setupRecyclerView();
        this.observeViewModel(view);
    }

    @Override
    public void onDeleteMessage(Message message) {
        // Only the id is sent; the outcome arrives through the deleteResult observer, which
        // reloads on success.
        this.getViewModel().deleteMessage(message.getId());
    }

    @Override
    public void onMessageClick(Message message) {
        // Opens the details screen for the tapped message through the navigation callback.
        this.notifyFragmentSelected(MessageDetailsFragment.COMPANION.newInstance(message));
    }

    private final MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; clearing them makes getViewById look
        // them up again in the next view.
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

        // Both a miss and a stored null from an id absent in the layout lead to a fresh
        // findViewById.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before onCreateView or after onDestroyView there is no root, and nothing is
                // cached for that id.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public MessagesFragment() {
        // Lazy, so the view model is resolved only on first use, which happens in onViewCreated
        // while the fragment is attached.
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer(this, true));
    }

}
