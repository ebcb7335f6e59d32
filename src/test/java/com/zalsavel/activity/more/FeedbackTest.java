package com.zalsavel.activity.more;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import com.feedback.ui.SendFeedback;
import com.zalsavel.activity.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 27: More -> 反馈 opens the feedback screen, whose text the backend replacement keeps (stubs/state/feedback.txt). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The first view of the given type in the screen (the feedback screen is built in code, without ids). */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedbackFromMoreReachesTheBackend() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.rel_fank).performClick();
        SendFeedback screen = follow(more, SendFeedback.class);
        View content = screen.findViewById(android.R.id.content);
        String text = "地图上的小区名字太小了 " + System.nanoTime();
        find(content, EditText.class).setText(text);
        find(content, Button.class).performClick();
        assertTrue(await(() -> screen.isFinishing()));
        assertEquals("反馈已发送，谢谢！", ShadowToast.getTextOfLatestToast());
        String kept = new String(Files.readAllBytes(new File("stubs/state/feedback.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(kept.contains(text));
    }
}
