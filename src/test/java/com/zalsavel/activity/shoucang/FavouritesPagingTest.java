package com.zalsavel.activity.shoucang;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.more.AccountLoginTest.loggedInUser;
import static com.zalsavel.activity.more.AccountLoginTest.serverFavourite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.R;
import com.zalsavel.activity.more.AccountLoginTest;
import com.zalsavel.common.CommonCanshu;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 12, paging: logged in, the sync choice lists the server's favourites ten at a time with a 更多房源信息
 * footer, until all of the server's total show (resale ids 10001.., rent ids 20001.. in stubs/data).
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesPagingTest {

    @Before
    public void setUp() throws Exception {
        AccountLoginTest.reset();
    }

    /** A fresh logged-in user with n server favourites of a kind (1 resale, 2 rent). */
    private static void favourites(int n, int type) throws Exception {
        String user = loggedInUser();
        for (int i = 1; i <= n; i++) {
            serverFavourite(type * 10000 + i, type, user);
        }
    }

    /** The edit button of a list when logged in, then 同步 on the sheet it shows. */
    private static void sync(Activity screen, int editButton) {
        screen.findViewById(editButton).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tongbu).performClick();
    }

    /** The rows the list shows (its footer left out). */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Taps 更多房源信息 and waits until the page is in (its loading dialog gone) and the list shows n rows, none
     * left blank, and the footer is where it should be.
     */
    private static void more(ListView list, int n, boolean footer) throws InterruptedException {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.foottv).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(n + " rows", await(() -> !loading.isShowing() && rows(list) == n && (list.getFooterViewsCount() == 1) == footer
                && ((TextView) list.getAdapter().getView(n - 1, null, list).findViewById(R.id.qqt1)).length() > 0));
    }

    private static String title(ListView list, int row) {
        return text(list.getAdapter().getView(row, null, list), R.id.qqt1);
    }

    private static <T extends Activity> T tab(Class<T> screen, String kind) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("panduan_start", kind)).setup().get();
    }

    @Test
    public void resaleTabPagesThirtyServerFavourites() throws Exception {
        favourites(30, 1);
        ESFShouOrCallActivity tab = tab(ESFShouOrCallActivity.class, "resale");
        sync(tab, R.id.button1);
        ListView list = tab.findViewById(R.id.listv);
        assertTrue(await(() -> rows(list) == 10 && list.getFooterViewsCount() == 1));
        more(list, 20, true);
        more(list, 30, false);
    }

    @Test
    public void rentTabPagesTwentyServerFavourites() throws Exception {
        favourites(20, 2);
        ZFShouOrCallActivity tab = tab(ZFShouOrCallActivity.class, "rent");
        sync(tab, R.id.buttonzf);
        ListView list = tab.findViewById(R.id.listv);
        assertTrue(await(() -> rows(list) == 10 && list.getFooterViewsCount() == 1));
        String first = title(list, 0);
        more(list, 20, false);

        // Syncing again after paging shows the first page again, under one footer.
        sync(tab, R.id.buttonzf);
        assertTrue(await(() -> list.getFooterViewsCount() == 1 && first.equals(title(list, 0))));
    }

    @Test
    public void homeFavouritesAskForNoRowsPastTheServersTen() throws Exception {
        favourites(10, 1);
        serverFavourite(20001, 2, CommonCanshu.USER_ID);
        Menu3Activity menu = Robolectric.buildActivity(Menu3Activity.class).setup().get();
        sync(menu, R.id.button1);
        ListView list = menu.findViewById(R.id.listv1);
        assertTrue(await(() -> rows(list) == 10 && list.getFooterViewsCount() == 1));
        more(list, 10, false);

        // The rent sync after that asks for the rent favourites from the first one.
        menu.findViewById(R.id.b2).performClick();
        sync(menu, R.id.buttonzf);
        ListView rent = menu.findViewById(R.id.listv2);
        assertTrue(await(() -> rent.getAdapter() != null && rent.getAdapter().getCount() == 1));
    }
}
