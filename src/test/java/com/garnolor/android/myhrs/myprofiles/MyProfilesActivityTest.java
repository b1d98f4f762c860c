/*
 * Runs the profiles list and its edit screen end to end under Robolectric against StandInServer.
 * Each test logs in through openProfiles, reads the list through names, row and line, and starts
 * the edit screen by clicking a row or the add button. Control then passes to edit, which builds
 * the started EditProfileActivity, waits for its loader, runs the test's action, waits for the
 * editor to finish and passes its result back to the list. All waiting is polling through wait,
 * which advances the main looper, so list reads retry until the server's sync has reached the
 * screen. tearDown stops the server after each test.
 */
package com.garnolor.android.myhrs.myprofiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.cn.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/**
 * The profiles screen, opened as the account screen's booking profiles entry opens it, lists the
 * account's reservation profiles of the stand-in server; a profile added, edited or deleted on the
 * edit screen is saved at the server, and the list shows the server's profiles again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfilesActivityTest {

    /**
     * The application StandInServer is started against in openProfiles and stopped for in
     * tearDown; each test instance gets its own field but the same Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so the login and synced data from
        // openProfiles do not carry over into the next test.
        StandInServer.stop(app);
    }

    @Test
    public void listsTheAccountsProfilesAndAddsOne() throws Exception {
        MyProfilesActivity profiles = openProfiles();
        // names waits for exactly two rows before reading them, and the expected order is the
        // list's top-to-bottom row order.
        assertEquals("[Private, Business]", names(profiles, 2).toString());

        // The click only records a started intent; edit takes that intent from the shadow, so the
        // click must come before the edit call.
        profiles.findViewById(R.id.fab).performClick();
        // The action runs inside edit after the profile's loader has finished, and edit returns
        // only once the editor is finishing.
        Activity editor = edit(profiles, profile -> {
            profile.<EditText>findViewById(R.id.profile_name).setText("Trips");
            profile.<EditText>findViewById(R.id.firstname).setText("Anna");
            profile.<EditText>findViewById(R.id.surname).setText("Schmidt");
            profile.<EditText>findViewById(R.id.email).setText("trips@example.com");
            // The phone number field is a composite view, so firstEditText walks into it and
            // returns its first EditText to type into.
            firstEditText(profile.findViewById(R.id.phonenumber)).setText("1701234567");
            profile.findViewById(R.id.save_button).performClick();
        });
        // Reads the code the editor set itself; edit has already passed the same code and data to
        // the list through receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Waiting for a count of three covers the save's round trip to the server and the list's
        // reload, and the new profile is expected last.
        assertEquals("[Private, Business, Trips]", names(profiles, 3).toString());
    }

    @Test
    public void editsAndDeletesAProfile() throws Exception {
        MyProfilesActivity profiles = openProfiles();
        // Called only for its wait until both rows exist, because row searches just the rows
        // present at that moment; the returned names are not used.
        names(profiles, 2);

        row(profiles, "Business").performClick();
        edit(profiles, profile -> {
            profile.<EditText>findViewById(R.id.email).setText("anna@work.example");
            profile.findViewById(R.id.save_button).performClick();
        });
        // line polls until the first line reads the new e-mail and then returns it, so a mismatch
        // only reaches assertEquals once the wait has run out.
        assertEquals("anna@work.example", line(profiles, "Business", R.id.profile_first_line, "anna@work.example"));

        row(profiles, "Business").performClick();
        Activity editor = edit(profiles, profile -> {
            // clickMenuItem returns true only when the activity handled the item, and the
            // confirmation dialog it shows is committed later, hence the idle before the lookup by
            // tag.
            assertTrue(shadowOf(profile).clickMenuItem(1));
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) ((EditProfileActivity) profile).getSupportFragmentManager().findFragmentByTag("cnfrm_delete_dlg_fragment");
            // Confirming the delete is what finishes the editor, which ends edit's wait on
            // isFinishing.
            confirm.getDialog().findViewById(R.id.dialog_button_positive).performClick();
        });
        // RESULT_DELETED separates a deletion from a save, and the list then holds only one row.
        assertEquals(EditProfileActivity.RESULT_DELETED, shadowOf(editor).getResultCode());
        assertEquals("[Private]", names(profiles, 1).toString());
    }

    @Test
    public void editsEverySectionOfAProfile() throws Exception {
        MyProfilesActivity profiles = openProfiles();
        names(profiles, 2);

        row(profiles, "Business").performClick();
        edit(profiles, profile -> {
            profile.<EditText>findViewById(R.id.guest_first_name).setText("Ben");
            profile.<EditText>findViewById(R.id.guest_last_name).setText("Berg");
            // Index 1 of the card type spinner is read back as "Visa" in the second pass.
            profile.<Spinner>findViewById(R.id.cc_type_spinner).setSelection(1);
            profile.<EditText>findViewById(R.id.cc_number).setText("4111111111111111");
            profile.<EditText>findViewById(R.id.cc_holder).setText("Anna Schmidt");
            profile.<EditText>findViewById(R.id.valid_until_edit_text).setText("12/30");
            profile.<EditText>findViewById(R.id.billing_company).setText("Schmidt GmbH");
            profile.<EditText>findViewById(R.id.billing_city).setText("Berlin");
            profile.<EditText>findViewById(R.id.CustomerInfo_Wishes_EditText).setText("Late arrival");
            // Ticking the checkbox comes before typing the SMS number, and the idle a few lines
            // below runs the work these changes posted before save is clicked.
            profile.<CheckBox>findViewById(R.id.confirmation_sms_checkbox).performClick();
            firstEditText(profile.findViewById(R.id.confirmation_sms_number)).setText("1709999999");
            shadowOf(Looper.getMainLooper()).idle();
            profile.findViewById(R.id.save_button).performClick();
        });
        // the save's sync stores the profiles anew, under new ids: the row is tapped once the list has read them
        assertEquals("Ben Berg", line(profiles, "Business", R.id.profile_second_line, "Ben Berg"));

        // The second pass reopens the saved profile and checks that every section came back from
        // the server as entered.
        row(profiles, "Business").performClick();
        edit(profiles, profile -> {
            assertEquals("Berg", profile.<EditText>findViewById(R.id.guest_last_name).getText().toString());
            assertEquals("Visa", profile.<Spinner>findViewById(R.id.cc_type_spinner).getSelectedItem());
            assertEquals("Anna Schmidt", profile.<EditText>findViewById(R.id.cc_holder).getText().toString());
            // the number, stored encrypted, reads back plain
            assertEquals("4111111111111111", profile.<EditText>findViewById(R.id.cc_number).getText().toString());
            assertEquals("Schmidt GmbH", profile.<EditText>findViewById(R.id.billing_company).getText().toString());
            // No billing country was chosen, so the spinner still shows its first, prompting
            // entry.
            assertEquals("Choose country", profile.<Spinner>findViewById(R.id.billing_country).getSelectedItem());
            assertEquals("Late arrival", profile.<EditText>findViewById(R.id.CustomerInfo_Wishes_EditText).getText().toString());
            assertTrue(profile.<CheckBox>findViewById(R.id.confirmation_sms_checkbox).isChecked());
            assertEquals("1709999999", firstEditText(profile.findViewById(R.id.confirmation_sms_number)).getText().toString());
            // Finishing without saving ends edit's wait and leaves the profile as it is.
            profile.finish();
        });
    }

    @Test
    public void backLeavesAnUntouchedProfileAndAsksBeforeDiscardingAnEdit() throws Exception {
        MyProfilesActivity profiles = openProfiles();
        names(profiles, 2);

        row(profiles, "Business").performClick();
        // On an untouched profile back finishes the editor at once with no dialog, and edit
        // returns the editor so isFinishing can be checked.
        assertTrue(edit(profiles, Activity::onBackPressed).isFinishing());

        row(profiles, "Business").performClick();
        edit(profiles, profile -> {
            profile.<EditText>findViewById(R.id.CustomerInfo_Wishes_EditText).setText("Late arrival");
            // After a field has changed, back shows the discard dialog instead of finishing; the
            // dialog is committed later, hence the idle before looking it up by tag.
            profile.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment discard = (DialogFragment) ((EditProfileActivity) profile).getSupportFragmentManager().findFragmentByTag("cnfrm_cancel_dlg_fragment");
            assertEquals("Discard changes?", discard.getDialog().<TextView>findViewById(R.id.title).getText().toString());
            // The positive button discards the change and finishes the editor, which ends edit's
            // wait.
            discard.getDialog().findViewById(R.id.dialog_button_positive).performClick();
        });
    }

    /** Logs anna in and opens the profiles screen. */
    private MyProfilesActivity openProfiles() throws Exception {
        // Login and sync happen before the activity is built, so the list's first load already
        // sees the account's profiles.
        StandInServer.logInAndSync(app, "anna@example.com", "secret1");
        // setup drives the activity through create, start and resume, so the list is on screen
        // when this returns.
        return Robolectric.buildActivity(MyProfilesActivity.class, new Intent(app, MyProfilesActivity.class)).setup().get();
    }

    /** Opens the edit screen the profiles screen started, lets the user act on it, waits until it closes and hands its result back. */
    private static Activity edit(MyProfilesActivity profiles, EditAction action) throws Exception {
        // The idle lets the click's posted work run first. getNextStartedActivity removes the
        // intent from the queue, so each edit call uses exactly one start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(profiles).getNextStartedActivity();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, started).setup().get();
        // the form is filled once the profile is loaded
        Fragment form = editor.getSupportFragmentManager().findFragmentByTag("MyHrsProfilesFragment");
        // Acting only once the form fragment has no running loaders means the action sees the form
        // already filled from the loaded profile.
        wait(() -> !LoaderManager.getInstance(form).hasRunningLoaders());
        action.on(editor);
        // The editor finishes on save, delete, confirmed discard or an explicit finish.
        wait(editor::isFinishing);
        // The list and the editor are built separately, so the editor's result code and data are
        // passed to the list's result handling here, as the system would do on a device.
        shadowOf(profiles).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    /** The profile names (fourth line of a row) once the list holds that many rows. */
    private static List<String> names(MyProfilesActivity profiles, int count) throws Exception {
        RecyclerView list = profiles.findViewById(R.id.profiles_list);
        // If the count is never reached, wait returns without failing, and the rows read after it
        // let the caller's assertion show the mismatch.
        wait(() -> list.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (View row : rows(profiles)) {
            // The fourth line of a row holds the profile's name.
            names.add(row.<TextView>findViewById(R.id.profile_fourth_line).getText().toString());
        }
        return names;
    }

    /** A line of the profile's row (first: the orderer's e-mail, second: the guests), once it reads so. */
    private static String line(MyProfilesActivity profiles, String name, int lineId, String expected) throws Exception {
        // The row is looked up again on every poll because a sync can rebind the rows while the
        // wait runs.
        wait(() -> expected.equals(row(profiles, name).<TextView>findViewById(lineId).getText().toString()));
        // Reads the text once more after the wait, so on a timeout the caller's assertion shows
        // what the row currently reads.
        return row(profiles, name).<TextView>findViewById(lineId).getText().toString();
    }

    private static View row(MyProfilesActivity profiles, String name) {
        for (View row : rows(profiles)) {
            // Matches the exact name, and the first match from the top wins if two profiles share
            // a name.
            if (name.equals(row.<TextView>findViewById(R.id.profile_fourth_line).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The list's rows, all laid out as on a screen tall enough. */
    private static List<View> rows(MyProfilesActivity profiles) {
        RecyclerView list = profiles.findViewById(R.id.profiles_list);
        // Measuring and laying out the list in a 1080 by 1920 pixel box makes the RecyclerView
        // bind its rows; only rows that fit in that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Depth-first search that returns the view itself when it is an EditText, otherwise the first
     * EditText among its children in order, or null if there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check is part of the loop condition, so a view that is neither an
        // EditText nor a ViewGroup falls straight through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void wait(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each moving the looper clock on by 50 ms and sleeping 20 ms real
        // time so background threads can progress. That is up to 15 s of looper time and about 6 s
        // of real time, after which it returns without failing.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Used for edit's action so the lambdas can throw checked exceptions, which a plain Consumer
     * would not allow.
     */
    private interface EditAction {
        void on(Activity editor) throws Exception;
    }
}
