package com.zalsavel.activity.more;

import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;
import com.zalsavel.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: More -> 关于 (about / contact texts) and 帮助 (the help pages, closed by the last page). */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {

    @Test
    public void aboutShowsItsTwoTextsAndHelpClosesOnTheLastPage() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.rel_about).performClick();
        AboutActivity aboutScreen = follow(more, AboutActivity.class);
        TextView text = aboutScreen.findViewById(R.id.textlog);
        View aboutTab = aboutScreen.findViewById(R.id.aboutbutton);
        View contactTab = aboutScreen.findViewById(R.id.contactbutton);
        assertEquals(aboutScreen.getString(R.string.guanyuwomen), text.getText().toString());
        assertFalse(aboutTab.isEnabled());
        contactTab.performClick();
        assertEquals(aboutScreen.getString(R.string.lianxiwomen), text.getText().toString());
        assertTrue(aboutTab.isEnabled());
        assertFalse(contactTab.isEnabled());
        aboutTab.performClick();
        assertEquals(aboutScreen.getString(R.string.guanyuwomen), text.getText().toString());

        more.findViewById(R.id.rel_help).performClick();
        HelpActivity helpScreen = follow(more, HelpActivity.class);
        assertEquals("帮助", text(helpScreen, R.id.tv1));
        Gallery pages = helpScreen.findViewById(R.id.home_advs_gallery);
        assertEquals(5, pages.getCount());
        for (int page = 1; page < pages.getCount(); page++) {
            pages.setSelection(page);
            idle();
        }
        pages.performItemClick(pages.getSelectedView(), pages.getCount() - 1, 0);
        assertTrue(helpScreen.isFinishing());
        assertNull(shadowOf(helpScreen).getNextStartedActivity());
    }
}
