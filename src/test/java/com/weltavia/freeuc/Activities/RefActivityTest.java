/*
 * Robolectric tests for RefActivity, run with Ann signed in and AppServer running, as AppTest sets
 * up. They check that the screen shows Ann's code, name and email, copies and shares the code, and
 * adds a referral only once through a dialog. They also check that an empty code is refused, that
 * the referral count reloads, and that network_error is toasted when the server is down. Server
 * calls finish asynchronously, so results are awaited with waitFor.
 */
package com.weltavia.freeuc.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltavia.freeuc.AppTest;
import com.weltavia.freeuc.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RefActivityTest extends AppTest {

    private String text(RefActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheUserAndGoesUp() throws Exception {
        // launch() casts the manifest's launcher activity, so these tests require RefActivity to
        // be that launcher.
        RefActivity activity = launch();
        assertEquals("ANN100", text(activity, R.id.ref_code_tv));
        assertEquals("Ann", text(activity, R.id.name_tv_ref));
        // The phone field is expected to show Ann's email.
        assertEquals(ANN, text(activity, R.id.phone_tv_ref));
        assertEquals(activity.getString(R.string.cash_app_referral), activity.getTitle());
        // Selecting the Up item (android.R.id.home) must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiesTheCode() throws Exception {
        RefActivity activity = launch();
        activity.findViewById(R.id.copy_code_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ANN100", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(activity.getString(R.string.code_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheCodeAndStoreLink() throws Exception {
        RefActivity activity = launch();
        activity.findViewById(R.id.share_code_button).performClick();
        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share text must carry the code and end with the store page query for the app's
        // package.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("code : ANN100 download"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.weltavia.freeuc"));
    }

    /**
     * Opens the add dialog, checks its title, types code and taps OK, then returns the dialog so
     * callers can see whether it closed.
     */
    private Dialog addReferral(RefActivity activity, String code) {
        activity.findViewById(R.id.add_refferal_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.add_ref), ((TextView) dialog.findViewById(R.id.add_ref_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_ref)).setText(code);
        dialog.findViewById(R.id.ok_btn).performClick();
        return dialog;
    }

    @Test
    public void addsAReferralOnce() throws Exception {
        final RefActivity activity = launch();
        // A non-empty code closes the dialog at once, before the server answers.
        assertFalse(addReferral(activity, "CID300").isShowing());
        waitFor(() -> activity.getString(R.string.ref_added_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CID300", server.users.get(ANN).referrer);
        // The server adds REFERRAL_CREDIT, 30, to the owner of CID300 and records it as Ann's
        // referrer.
        assertEquals(30, server.users.get("cid@example.com").credits);
        // Ann now has a referrer, so the server refuses BOB200: bob gains nothing and the activity
        // toasts ref_added_already.
        addReferral(activity, "BOB200");
        waitFor(() -> activity.getString(R.string.ref_added_already).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.users.get("bob@example.com").credits);
    }

    @Test
    public void anEmptyCodeIsRequired() throws Exception {
        RefActivity activity = launch();
        Dialog dialog = addReferral(activity, "");
        // An empty code only sets an error on the field and keeps the dialog open until cancel.
        assertEquals(activity.getString(R.string.code_req), ((EditText) dialog.findViewById(R.id.et_ref)).getError());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsTheCountOnOpenAndOnATap() throws Exception {
        final RefActivity activity = launch();
        // The count is fetched when the screen opens; one user has ANN100 as referrer, so it shows
        // 1 and 1 × 30 credits.
        waitFor(() -> text(activity, R.id.numofref_tv).equals("1"));
        assertEquals("30 credits earned", text(activity, R.id.earned_ref));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        // The users map is public, so the test edits server data directly; the tap refetches,
        // giving 2 and 60 credits.
        server.users.get("cid@example.com").referrer = "ANN100";
        activity.findViewById(R.id.numofref_tv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        waitFor(() -> text(activity, R.id.numofref_tv).equals("2"));
        assertEquals("60 credits earned", text(activity, R.id.earned_ref));
    }

    @Test
    public void withoutTheServerToastsTheNetworkError() throws Exception {
        // With the server stopped before launch, the count request made on open fails, which
        // produces the first toast.
        server.stop();
        final RefActivity activity = launch();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // Calls the static addReferral directly and waits on the toast count, since latest-toast
        // text alone cannot tell the two errors apart.
        RefActivity.addReferral(activity, "CID300");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
