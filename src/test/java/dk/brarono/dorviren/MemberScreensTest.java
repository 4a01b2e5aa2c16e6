/*
 * Walks through the member screens reached from the drawer. These are the membership QR code,
 * including the debt notice behind a remote-config flag, the member web page, settings editing and
 * logout, the training overview and the vending-machine slider. open logs in and clicks the drawer
 * row carrying a title, and shown returns the fragment currently in R.id.container. Results are
 * checked on screen, in the decoded QR bitmap, in the WebView's last loaded URL and in
 * server.data(). decode reads the QR image back to text with ZXing, and slide fakes a drag with
 * raw MotionEvents.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviren.freshfitness.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import dk.brarono.dorviren.member.settings.EditUserFieldFragment;
import dk.brarono.dorviren.member.settings.MemberSettingsFragment;
import dk.brarono.dorviren.membership.qr.MembershipQrFragment;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.ui.login.MemberLoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership QR code, member web page, settings, training overview, vending machines. */
@Config(qualifiers = "h1000dp")
public class MemberScreensTest extends AppTestCase {
    private static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Logs in and opens the drawer item with this title. */
    private Activity open(String title) {
        Activity main = logIn();
        ViewGroup drawer = main.findViewById(R.id.rvNavigationItems);
        // Only direct children are scanned, but a match anywhere beneath a child counts, and that
        // child is what gets clicked. With no match the test fails, naming the title.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (withText(drawer.getChildAt(i), title) != null) {
                return click(drawer.getChildAt(i));
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theMembershipScreenShowsTheMembersQrCode() throws Exception {
        Activity main = open("Membership");
        View screen = shown(main).requireView();

        assertTrue(shown(main) instanceof MembershipQrFragment);
        // The code must read dorviren:checkin: followed by 1001, a run of digits and a
        // 32-character lowercase hex part, with dashes between them.
        assertTrue(decode(((ImageView) screen.findViewById(R.id.qr_code)).getDrawable())
                .matches("dorviren:checkin:1001-\\d+-[0-9a-f]{32}"));
        assertEquals(View.GONE, screen.findViewById(R.id.missing_subscription_tv).getVisibility());
        assertTrue(shows(main, "Emma Jensen"));
        assertTrue(shows(main, "MEMBER@GYM.EXAMPLE"));
    }

    @Test
    public void withTheDebtFlagOnOverdueDebtShowsTheNoticeInsteadOfTheCode() throws Exception {
        // The debt flag is set as a system property before logging in and cleared in finally, so
        // later tests start without it.
        System.setProperty("firebase.remoteconfig.hide_qr_code_for_active_debt_cases", "true");
        try {
            Activity main = open("Membership");
            View screen = shown(main).requireView();
            // With the flag on but nothing overdue, the notice stays hidden and the normal
            // check-in code is drawn.
            assertEquals(View.GONE, screen.findViewById(R.id.missing_subscription_tv).getVisibility());
            assertTrue(decode(((ImageView) screen.findViewById(R.id.qr_code)).getDrawable()).startsWith("dorviren:checkin:1001-"));

            // The overdue amount on the second account is set while the app is in the background,
            // and the screen picks it up on coming back. With 299.0 owed, the notice and the
            // invalid marker become visible, and the image encodes the text debt overdue instead
            // of a check-in code.
            AppHost.leave();
            server.data().getAsJsonObject("accounts").getAsJsonArray("accounts").get(1).getAsJsonObject()
                    .getAsJsonObject("overdue_debt").addProperty("amount", 299.0);
            AppHost.comeBack();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.missing_subscription_tv).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.qr_code_invalid).getVisibility());
            assertEquals("debt overdue", decode(((ImageView) screen.findViewById(R.id.qr_code)).getDrawable()));
        } finally {
            System.clearProperty("firebase.remoteconfig.hide_qr_code_for_active_debt_cases");
        }
    }

    private static String decode(Drawable qr) throws Exception {
        // The cast fails unless the ImageView holds a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) qr).getBitmap();
        // Copies the ARGB pixels row by row into one array of width times height entries, which
        // ZXing reads as luminance data. If no code is found, decode throws and the test fails.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The whole bitmap is the code, as drawn; without the hint the reader misses some codes
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void theMemberWebPageOpensWithASignOnToken() {
        Activity main = open("Member web");
        WebView web = shown(main).requireView().findViewById(R.id.webView);

        // Opening the page must create exactly one token on the server. The loaded URL carries
        // that token and the default locale's language tag, such as en-US.
        JsonArray tokens = server.data().getAsJsonArray("sso_tokens");
        assertEquals(1, tokens.size());
        String token = tokens.get(0).getAsJsonObject().get("access_token").getAsString();
        assertEquals("https://gym.example/member-web/?token=" + token + "&lang=" + Locale.getDefault().toLanguageTag(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void settingsSavesAnEditedFieldAndLogsOut() {
        Activity main = open("Settings");
        // Login registers one device, and the logout at the end must remove it, taking the count
        // to 0.
        assertEquals(1, server.data().getAsJsonArray("devices").size());
        assertTrue(shown(main) instanceof MemberSettingsFragment);
        assertTrue(AppHost.texts(main).containsAll(List.of("Emma Jensen", "+45 20 30 40 50", "All Access")));

        // Clicking the row that holds the phone number opens the edit fragment for that field.
        click(rowOf(main.findViewById(R.id.userFieldsContainer), "+45 20 30 40 50"));
        assertTrue(shown(main) instanceof EditUserFieldFragment);
        TextView edit = main.findViewById(R.id.fieldTextInputEditText);
        edit.setText("+45 99 88 77 66");
        // Action id 6 is EditorInfo.IME_ACTION_DONE, so pressing Done submits the field; settle is
        // called before the server is checked.
        edit.onEditorAction(6);
        AppHost.settle();

        JsonObject user = server.data().getAsJsonObject("member").getAsJsonObject("user");
        // The server keeps the new value under phone_number_mobile_formatted, and the app returns
        // to the settings screen showing it.
        assertEquals("+45 99 88 77 66", user.get("phone_number_mobile_formatted").getAsString());
        assertTrue(shown(main) instanceof MemberSettingsFragment);
        assertTrue(shows(main, "+45 99 88 77 66"));

        click(main.findViewById(R.id.action_logout));
        // Logout asks for confirmation, and the positive button of the latest dialog confirms it
        // and leads to the login screen.
        Activity after = click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(after instanceof MemberLoginActivity);
        assertNull(SessionManager.INSTANCE.getUser());
        assertEquals(0, server.data().getAsJsonArray("devices").size());
    }

    @Test
    public void aRequiredFieldLeftEmptyOrRefusedKeepsTheEditScreen() {
        Activity main = open("Settings");
        click(rowOf(main.findViewById(R.id.userFieldsContainer), "member@gym.example"));
        TextView edit = main.findViewById(R.id.fieldTextInputEditText);

        // An empty value is caught on the form with the mandatory-field error under the input. A
        // single space passes that check but is refused with a message naming the field. In both
        // cases the edit screen stays and the stored e-mail is unchanged.
        edit.setText("");
        edit.onEditorAction(6);
        AppHost.settle();
        assertEquals(main.getString(R.string.error_message_mandatory_field),
                ((TextInputLayout) main.findViewById(R.id.fieldTextInputLayout)).getError().toString());

        edit.setText(" ");
        edit.onEditorAction(6);
        AppHost.settle();
        assertTrue(shows(main, "The field E-mail is mandatory"));
        assertTrue(shown(main) instanceof EditUserFieldFragment);
        assertEquals("member@gym.example", server.data().getAsJsonObject("member").getAsJsonObject("user").get("email").getAsString());
    }

    @Test
    public void theTrainingOverviewListsTheSessions() {
        Activity main = open("Training");

        // noDataLayout is hidden because sessions exist, and the list shows both session names.
        assertEquals(View.GONE, main.findViewById(R.id.noDataLayout).getVisibility());
        assertTrue(AppHost.texts(main.findViewById(R.id.sessionsList)).containsAll(List.of("Spinning", "Yoga")));
    }

    @Test
    public void slidingOpensASessionOnTheSelectedVendingMachine() {
        Activity main = open("Vending machines");
        ViewGroup list = main.findViewById(R.id.vendingMachinesList);
        assertTrue(AppHost.texts(list).containsAll(List.of("Drinks fridge", "Protein bar")));

        // Selecting a machine reveals the slider. Sliding it creates one vending session for
        // machine vm1 and shows the confirmation dialog.
        click(rowOf(list, "Drinks fridge"));
        View slider = main.findViewById(R.id.slider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        slide(slider);

        JsonArray sessions = server.data().getAsJsonArray("vending_sessions");
        assertEquals(1, sessions.size());
        assertEquals("vm1", sessions.get(0).getAsJsonObject().get("machine_id").getAsString());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.labelText_vending_confirmationTitle)));
    }

    /** Drags the slider's thumb from its start past its end. */
    private static void slide(View slider) {
        // All events share one downTime so they form a single gesture, and event times grow with x
        // so the moves stay in order.
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // Presses at x=10 on the vertical middle, moves in 50-pixel steps from 60 to at most 100
        // pixels past the right edge, then lifts at the width. For a 300-pixel slider the moves
        // are at 60, 110 and so on up to 360.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 60; x <= slider.getWidth() + 100; x += 50) {
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        AppHost.settle();
    }
}
