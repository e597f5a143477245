/*
 * Drives each screen under Robolectric by building activities, clicking views and injecting touch
 * events, then checks started intents, field errors, saved preferences and the action bar title.
 * It also supplies the idle, tap and text helpers that the offer tests import statically.
 * Connectivity is switched by replacing the shadow ConnectivityManager's active NetworkInfo. The
 * spin result is forced by swapping the spin fragment's private Random through reflection.
 */
package bradano.freeamazongiftcards.amazongiftcards;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_LoginScreenActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_MainActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_SplashActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_StartedScreen;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_InstallOfferAppActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_Prize;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Fragments.BradanoAmazon_Spin;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing, get started, login, the main screen, a card tap and a spin. */
@RunWith(RobolectricTestRunner.class)
public class BradanoAmazon_ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static void idle() {
        // Moves the main looper's clock 50 ms ahead, running posted and short delayed tasks
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the row at the given adapter position, as a finger would. */
    static void tap(RecyclerView recyclerView, int position) {
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        // The row's centre in the list's own coordinates, which is what findChildViewUnder is
        // given when the touch arrives.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a single tap for the
        // GestureDetector, well short of a long press, and the up is what the item click listener
        // reports.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the intent or dialog that the tap triggers be processed before the caller checks
        // it.
        idle();
    }

    static String text(Dialog dialog, int id) {
        // Throws if the id is not in the dialog or is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Activity launchSplash() {
        Activity splash = Robolectric.buildActivity(BradanoAmazon_SplashActivity.class).setup().get();
        idle();
        // The splash finishes itself once it has routed; the idle above lets its pending step run.
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashRoutesOnSavedEmail() {
        // With no saved email the splash opens the get-started screen.
        Intent next = shadowOf(launchSplash()).getNextStartedActivity();
        assertEquals(BradanoAmazon_StartedScreen.class.getName(), next.getComponent().getClassName());

        // A saved email switches the route to the main screen.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.EMAIL, "a@b.com");
        next = shadowOf(launchSplash()).getNextStartedActivity();
        assertEquals(BradanoAmazon_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startedScreenOpensLogin() {
        Activity started = Robolectric.buildActivity(BradanoAmazon_StartedScreen.class).setup().get();
        started.findViewById(R.id.tv_get_started).performClick();
        assertEquals(BradanoAmazon_LoginScreenActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksEmailAndNetwork() {
        Activity login = Robolectric.buildActivity(BradanoAmazon_LoginScreenActivity.class).setup().get();
        EditText email = (EditText) login.findViewById(R.id.et_email);
        View next = login.findViewById(R.id.tv_next);

        // Empty field first, then an address without a valid form; each click sets its own error
        // and goes no further.
        next.performClick();
        assertEquals("Please enter email", email.getError().toString());
        email.setText("not-an-email");
        next.performClick();
        assertEquals("Please enter valid email.", email.getError().toString());

        email.setText(" user@example.com ");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the no-internet alert shows, nothing is saved or started and the
        // screen stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        next.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("", BradanoAmazon_Utils_Data.getValue(context, BradanoAmazon_Constant_Data.EMAIL, ""));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, the trimmed email is saved, the main screen opens and login finishes.
        next.performClick();
        assertEquals("user@example.com", BradanoAmazon_Utils_Data.getValue(context, BradanoAmazon_Constant_Data.EMAIL, ""));
        assertEquals(BradanoAmazon_MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    private BradanoAmazon_MainActivity main() {
        BradanoAmazon_MainActivity main = Robolectric.buildActivity(BradanoAmazon_MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void mainScreenShowsPointsSpinCardsAndTiers() {
        // Saved before the activity is built so its onResume shows 120 Points.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.EarnPoint, "120");
        BradanoAmazon_MainActivity main = main();
        assertEquals("120 Points", main.getSupportActionBar().getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_spin).isAdded());
        // One card per image constant gives 8; one tier per coin and dollar pair gives 4, and the
        // first tier's texts come from the first pair.
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.recycler_view_offers)).getAdapter().getItemCount());
        RecyclerView tiers = (RecyclerView) main.findViewById(R.id.recycler_view_gift_cards);
        assertEquals(4, tiers.getAdapter().getItemCount());
        View first = tiers.getLayoutManager().findViewByPosition(0);
        assertEquals("5000\nCoins", ((TextView) first.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("$5", ((TextView) first.findViewById(R.id.tv_dollar)).getText().toString());
    }

    @Test
    public void cardTapOpensItsOfferList() {
        BradanoAmazon_MainActivity main = main();
        // Position 1 is the second image, whose resource entry name less the prefix is
        // best_vidoes.
        tap((RecyclerView) main.findViewById(R.id.recycler_view_offers), 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BradanoAmazon_InstallOfferAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("best_vidoes", next.getStringExtra(BradanoAmazon_Constant_Data.PARAM));
    }

    @Test
    public void spinAddsPrizeThenAsksForVideo() throws Exception {
        // Start from 100 so the new total is 100 plus the prize.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.EarnPoint, "100");
        BradanoAmazon_MainActivity main = main();
        main.findViewById(R.id.tv_play).performClick();
        // Advancing the looper 8 seconds lets the spin run out and show the earned dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        Dialog earned = ShadowDialog.getLatestDialog();
        String shown = text(earned, R.id.tv_earn_point);
        // Every non-digit is stripped from the message to get the prize, so "You have earn +50
        // point" gives 50. That prize must be a listed reward, and the total becomes 150, shown as
        // 150 Points.
        int prize = Integer.parseInt(shown.replaceAll("\\D", ""));
        assertEquals("You have earn +" + prize + " point", shown);
        boolean listed = false;
        for (BradanoAmazon_Prize p : BradanoAmazon_Prize.getList())
            listed |= p.getReward() == prize;
        assertTrue(listed);
        assertEquals("" + (100 + prize), BradanoAmazon_Utils_Data.getValue(context, BradanoAmazon_Constant_Data.EarnPoint, ""));
        assertEquals((100 + prize) + " Points", main.getSupportActionBar().getTitle().toString());

        // OK closes the earned dialog and shows a progress dialog while the video loads; one idle
        // later both are closed.
        earned.findViewById(R.id.tv_okay).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        idle();
        assertFalse(earned.isShowing());
        assertFalse(progress.isShowing());

        // a draw at the top of the weights wins the last prize; offline, the video fails to load and the progress closes
        Field random = BradanoAmazon_Spin.class.getDeclaredField("random");
        // The field is private, so access is forced; the new Random is set on this activity's
        // fragment only, and its nextDouble always returns 0.999.
        random.setAccessible(true);
        random.set(main.getSupportFragmentManager().findFragmentById(R.id.fragment_spin), new Random() {
            @Override
            public double nextDouble() {
                return 0.999;
            }
        });
        // From here on there is no active network, so the video load fails.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.tv_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        earned = ShadowDialog.getLatestDialog();
        assertEquals("You have earn +1500 point", text(earned, R.id.tv_earn_point));
        earned.findViewById(R.id.tv_okay).performClick();
        progress = ShadowDialog.getLatestDialog();
        idle();
        assertFalse(progress.isShowing());
    }
}
