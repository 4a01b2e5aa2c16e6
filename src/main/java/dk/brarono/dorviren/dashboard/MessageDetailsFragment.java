/*
 * Displays one Message handed over in the fragment arguments and asks MessageViewModel to mark it
 * read. Companion.newInstance stores the message under "ARG_MESSAGE"; onViewCreated reads it back,
 * fills title, body and relative send time, starts observing the mark-read result with the view's
 * lifecycle, and only then calls markAsRead.
 */
package dk.brarono.dorviren.dashboard;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.Message;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.MessageViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows one message and marks it read. Once the server has it read, the message flag makes the
 * messages lists load again.
 */
public final class MessageDetailsFragment extends NavigationFragment {
    public static final class Companion {

        private Companion() {}

        public final MessageDetailsFragment newInstance(Message message) {
            MessageDetailsFragment fragment = new MessageDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_MESSAGE", message);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final MessageDetailsFragment.Companion COMPANION = new MessageDetailsFragment.Companion();
    /**
     * Built on the first getViewModel call rather than at construction.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this, true));

    private MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_details, container, false);
    }

    @Override
    public Screen getAnalytics() {
        return Screen.MESSAGE_DETAILS;
    }

    /**
     * Null before the view is created and after it is destroyed, since getView is null then.
     */
    @Override
    public Toolbar getToolbar() {
        View view = getView();
        return view != null ? (Toolbar) view.findViewById(ViewIds.toolbar) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments: requireArguments throws IllegalStateException if the fragment was
        // not built through newInstance or otherwise given a Bundle.
        Message message = requireArguments().getParcelable("ARG_MESSAGE");
        setToolbarTitle(getString(R.string.viewTitle_messages));
        showBackButton();
        ((TextView) view.findViewById(R.id.messageTitle)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.messageBody)).setText(message.getText());
        ((TextView) view.findViewById(ViewIds.messageDate)).setText(DateUtils.getRelativeTimeSpanString(message.getMessageSentTime().getTime(), System.currentTimeMillis(), 1000L, 524288));
        // Tied to getViewLifecycleOwner, so the observer is removed when this view is destroyed
        // and a recreated view registers a fresh one.
        getViewModel().getMarkReadResult().observe(getViewLifecycleOwner(), new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                // Loading and error states are ignored; only a confirmed SUCCESS raises the
                // message flag.
                if (resource.getStatus() == ResourceStatus.SUCCESS) {
                    getViewModel().getMessageFlag().setValue(Boolean.TRUE);
                }
            }
        });
        // Runs on every onViewCreated, so each time the view is recreated the message is marked
        // read again.
        getViewModel().markAsRead(message);
    }
}
