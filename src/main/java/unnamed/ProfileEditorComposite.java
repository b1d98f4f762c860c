/*
 * Holds the section editors and the profile they were loaded from. setProfile and addEditor push
 * data into sections. isDataChanged and isInfoValid query each one. getEditedProfile lets each
 * section write into a copy. Calls reach the sections in the order they were added.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the sections of the reservation profile editor: hands the loaded profile to each section,
 * asks all of them whether the data changed or is valid, and collects their edits into one profile.
 */
public class ProfileEditorComposite {

    /**
     * The order of addition is the order sections are asked and write their edits.
     */
    private final List<ReservationProfileEditor> editors = new ArrayList<>();
    private MyHrsReservationProfile profile;

    public ProfileEditorComposite() {
    }

    public void addEditor(ReservationProfileEditor editor) {
        editors.add(editor);
        if (profile != null) {
            // A section added after loading gets the profile right away. Before any setProfile, or
            // after setProfile(null), it waits for the next setProfile.
            editor.dataUpdated(profile);
        }
    }

    public void removeEditor(ReservationProfileEditor editor) {
        editors.remove(editor);
    }

    /**
     * A null profile (a new one) starts the sections empty.
     */
    public void setProfile(MyHrsReservationProfile profile) {
        this.profile = profile;
        MyHrsReservationProfile shown = profile != null ? profile : new MyHrsReservationProfile();
        // Iterates a copy, so a section that adds or removes editors in dataUpdated causes no
        // ConcurrentModificationException.
        for (ReservationProfileEditor editor : new ArrayList<>(editors)) {
            editor.dataUpdated(shown);
        }
    }

    public boolean isDataChanged() {
        MyHrsReservationProfile original = profile != null ? profile : new MyHrsReservationProfile();
        for (ReservationProfileEditor editor : editors) {
            // Stops at the first section that reports a change.
            if (editor.isDataChanged(original)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every section is asked, so each one can mark its own invalid fields.
     */
    public boolean isInfoValid() {
        boolean valid = true;
        for (ReservationProfileEditor editor : editors) {
            // &= instead of && keeps asking after the first invalid section.
            valid &= editor.isInfoValid();
        }
        return valid;
    }

    public MyHrsReservationProfile getEditedProfile() {
        // Edits go into a copy, so the loaded profile stays the base isDataChanged compares
        // against.
        MyHrsReservationProfile edited = profile != null ? profile.copy() : new MyHrsReservationProfile();
        for (ReservationProfileEditor editor : editors) {
            // Sections writing the same field overwrite each other; the last one added wins.
            editor.onAccountSaveRequested(edited);
        }
        return edited;
    }
}
