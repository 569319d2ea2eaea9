/*
 * Robolectric tests for LeaderBoardAdapter and WithdrawRequestAdapter. Each adapter is put in a
 * RecyclerView of a bare activity, the main looper is advanced until rows are bound, and every
 * row's views are read back. The leader board must rank from 1, colour the top three cards with
 * white credit text, and show a white card with black text after that. Withdraw rows must map
 * status codes 1 to 4 to a colour and an icon, and any other code to none.
 */
package com.weltavia.freeuc.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.freeuc.AppTest;
import com.weltavia.freeuc.Models.LeaderBoardModel;
import com.weltavia.freeuc.Models.WithdrawModel;
import com.weltavia.freeuc.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row is laid out. */
@Config(qualifiers = "h2000dp")
public class AdaptersTest extends AppTest {

    /** Runs the adapter in a RecyclerView of an activity, past the rows' 100 ms delay. */
    private View[] rows(RecyclerView.Adapter<?> adapter) {
        // A plain Activity is enough, since the adapter only needs a context and a window to lay
        // out in.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition gives null for rows not laid out; the tall screen keeps
        // every row laid out.
        View[] rows = new View[adapter.getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = recyclerView.findViewHolderForAdapterPosition(i).itemView;
        }
        return rows;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private int color(int id) {
        return context.getResources().getColor(id);
    }

    @Test
    public void leaderBoardRanksFromOneAndColoursTheTopThree() throws Exception {
        ArrayList<LeaderBoardModel> list = new ArrayList<>();
        for (String name : new String[]{"ann", "bob", "cid", "dee"}) {
            // Payment is the name's length, so "ann" gives "3" and the first row shows "$3".
            list.add(new LeaderBoardModel(name, name + ".png", "" + name.length()));
        }
        final View[] rows = rows(new LeaderBoardAdapter(context, list));
        // Expected card colours by rank; every rank after the third is white.
        int[] cards = {color(R.color.leaderboard_first), color(R.color.leaderboard_second), color(R.color.leaderboard_thired), Color.WHITE};
        for (int i = 0; i < 4; i++) {
            // Rank text is position plus one.
            assertEquals("" + (i + 1), text(rows[i], R.id.no_lb).getText().toString());
            assertEquals(list.get(i).getName(), text(rows[i], R.id.username_lb).getText().toString());
            assertEquals(cards[i], ((CardView) rows[i].findViewById(R.id.card_lb)).getCardBackgroundColor().getDefaultColor());
            // Credit text is white on the coloured cards and black on the white ones.
            assertEquals(i < 3 ? Color.WHITE : Color.BLACK, text(rows[i], R.id.credit_lb).getCurrentTextColor());
        }
        assertEquals("$3", text(rows[0], R.id.credit_lb).getText().toString());
        // The image arrives asynchronously, so the test polls until a drawable is set.
        waitFor(() -> ((ImageView) rows[0].findViewById(R.id.userimage_lb)).getDrawable() != null);
    }

    @Test
    public void withdrawRowsShowTheirStatus() {
        ArrayList<WithdrawModel> list = new ArrayList<>();
        for (String status : new String[]{"1", "2", "3", "4", "9"}) {
            // Ids become "41" to "49"; status 9 lies outside the mapped codes.
            list.add(new WithdrawModel("4" + status, "5", "2026-12-01", status, "Status " + status, "PayPal"));
        }
        View[] rows = rows(new WithdrawRequestAdapter(context, list));
        // Both arrays are indexed by status code minus one.
        int[] colors = {R.color.Processing, R.color.Sent, R.color.Requested, R.color.Canceled};
        int[] icons = {R.drawable.ic_processing, R.drawable.ic_sent, R.drawable.ic_requested, R.drawable.ic_canceled};
        for (int i = 0; i < 4; i++) {
            assertEquals(color(colors[i]), ((ColorDrawable) rows[i].findViewById(R.id.status_color_linear).getBackground()).getColor());
            assertEquals(color(colors[i]), text(rows[i], R.id.status_tv).getCurrentTextColor());
            // getCreatedFromResId tells which drawable resource the icon was set from.
            assertEquals(icons[i], shadowOf(((ImageView) rows[i].findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        }
        // An unmapped status leaves both the background and the icon unset.
        assertNull(rows[4].findViewById(R.id.status_color_linear).getBackground());
        assertNull(((ImageView) rows[4].findViewById(R.id.imageView)).getDrawable());
        // Row 0's five texts joined by spaces: the amount with "$", "Payment ID: " plus the id,
        // the date, status_name and the method.
        assertEquals("$5 Payment ID: 41 2026-12-01 Status 1 PayPal", text(rows[0], R.id.amount_tv).getText() + " "
                + text(rows[0], R.id.payment_id).getText() + " " + text(rows[0], R.id.date_tv).getText() + " "
                + text(rows[0], R.id.status_tv).getText() + " " + text(rows[0], R.id.payment_method_tv).getText());
    }
}
