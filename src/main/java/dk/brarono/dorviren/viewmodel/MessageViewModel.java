/*
 * Keeps message state for a screen. Loading, deleting and marking messages as read all go through
 * the UserApiClient singleton, which writes each result into the LiveData holder passed in. Each
 * action has its own holder, so a delete or mark-read outcome never replaces the message list.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.Message;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.UserApiClient;

import java.util.List;

public final class MessageViewModel extends ViewModel {

    private final MutableLiveData<Resource<List<Message>>> messages = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> deleteResult = new SingleEventLiveData<>();
    private final MutableLiveData<Boolean> messageFlag = new SingleEventLiveData<>();
    private final MutableLiveData<Resource<Object>> markReadResult = new SingleEventLiveData<>();

    // Uses false for forceRefresh when bit 0 of mask is set.
    public static void loadMessages$default(MessageViewModel messageViewModel, boolean forceRefresh, int mask, Object marker) {
        if ((mask & 1) != 0) {
            forceRefresh = false;
        }
        messageViewModel.loadMessages(forceRefresh);
    }

    /**
     * The id alone identifies the message; the outcome is posted to deleteResult, not to messages.
     */
    public final void deleteMessage(String messageId) {
        UserApiClient.Companion.getInstance().deleteMessage(deleteResult, messageId);
    }

    public final MutableLiveData<Resource<Object>> getDeleteResult() {
        return deleteResult;
    }

    public final MutableLiveData<Resource<Object>> getMarkReadResult() {
        return markReadResult;
    }

    public final MutableLiveData<Resource<List<Message>>> getMessages() {
        return messages;
    }

    public final MutableLiveData<Boolean> getMessageFlag() {
        return messageFlag;
    }

    public final void loadMessages(boolean forceRefresh) {
        UserApiClient.Companion.getInstance().fetchMessages(messages, forceRefresh);
    }

    public final void markAsRead(Message message) {
        // A message that is already read makes no request, so markReadResult is not updated for
        // it.
        if (!message.isRead()) {
            UserApiClient.Companion.getInstance().markMessageAsRead(markReadResult, message.getId());
        }
    }
}
