/*
 * Opens the messages list from the dashboard's messages box and checks that reading and deleting a
 * message change the messages kept in server.data(). message looks a message up by its id and
 * returns null once it has been removed. contentOf climbs from a title's text view to its row's
 * content layout so that the row can be clicked.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.view.View;

import com.dorviren.freshfitness.R;
import com.google.gson.JsonElement;

import org.junit.Test;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The messages list; opening a message marks it read, deleting removes it. */
public class MessagesTest extends AppTestCase {
    private JsonElement message(String id) {
        for (JsonElement message : server.data().getAsJsonArray("messages")) {
            if (id.equals(message.getAsJsonObject().get("id").getAsString())) {
                return message;
            }
        }
        return null;
    }

    private Activity openMessages() {
        Activity main = logIn();
        // The bottom button of the dashboard's messages box opens the full list.
        return click(main.findViewById(R.id.containerMessages).findViewById(R.id.buttonBottom));
    }

    @Test
    public void openingAMessageMarksItRead() {
        Activity main = openMessages();
        assertTrue(shows(main, "Yoga class moved"));
        // Message 2 starts unread. Opening its row shows the body and sets is_read on the server.
        assertFalse(message("2").getAsJsonObject().get("is_read").getAsBoolean());

        click(contentOf(main, "Yoga class moved"));
        assertTrue(shows(main, "Tomorrow's yoga class starts in hall 2."));
        assertTrue(message("2").getAsJsonObject().get("is_read").getAsBoolean());
    }

    @Test
    public void deletingAMessageRemovesIt() {
        Activity main = openMessages();
        View row = contentOf(main, "New opening hours");
        click(row.findViewById(R.id.actionsButton));
        // Choosing Delete from the row's popup removes message 3 from the server and, once
        // settled, from the list.
        clickPopupItem(main.getString(R.string.button_title_delete));

        assertEquals(null, message("3"));
        assertFalse(shows(AppHost.settle(), "New opening hours"));
    }

    /**
     * Walks up the parents to the view with id contentLayout. If the title is not shown, withText
     * returns null and the getId call throws.
     */
    private static View contentOf(Activity main, String title) {
        View text = withText(main.findViewById(R.id.recyclerView), title);
        while (text.getId() != R.id.contentLayout) {
            text = (View) text.getParent();
        }
        return text;
    }
}
