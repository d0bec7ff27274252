/*
 * Drives the feedback screen opened from More: submit stays disabled until a rating is picked,
 * then the rating and the comment are sent, and the test reads the single record the backend
 * stored.
 */
package com.galrelor.express.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.google.gson.JsonObject;

import backend.Store;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More → Feedback: a rating and a comment reach the backend and the screen closes; no rating, no sending. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void ratingAndCommentAreSent() throws Exception {
        FeedbackActivity feedback = AppStart.openFromMore(R.id.feedback_button, FeedbackActivity.class);

        // Until a rating is chosen the form cannot be sent.
        assertFalse(feedback.findViewById(R.id.button_submit).isEnabled());
        // Picking the satisfied option sets the rating, which is what enables submit.
        feedback.findViewById(R.id.satisfied_container).performClick();
        ((EditText) feedback.findViewById(R.id.comments_input)).setText("Booking is quick");
        AppStart.waitFor(() -> feedback.findViewById(R.id.button_submit).isEnabled() ? true : null);
        feedback.findViewById(R.id.button_submit).performClick();

        // The screen finishes once sending is done, so the store is read only after that.
        AppStart.waitFor(() -> feedback.isFinishing() ? true : null);
        List<JsonObject> sent = backend.store().all("feedback");
        assertEquals(1, sent.size());
        // The satisfied option is stored as Rating 4.
        assertEquals(4, sent.get(0).get("Rating").getAsInt());
        assertEquals("Booking is quick", Store.str(sent.get(0), "Message"));
        // The record must carry at least one account entry.
        assertTrue(sent.get(0).getAsJsonArray("Accounts").size() > 0);
    }
}
