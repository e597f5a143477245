/*
 * Builds the launcher activity through create, start and resume, then runs the main looper so its
 * pending work, including the hand-off, happens. It rebuilds the activity named in the recorded
 * intent and walks that window's view tree depth first.
 */
package bradano.freeamazongiftcards.amazongiftcards;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): launches the launcher activity under Robolectric, follows the
 * activity it starts and prints that screen with its visible texts. Left out of the default run.
 */
@RunWith(RobolectricTestRunner.class)
public class BradanoAmazon_Launch {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(BradanoAmazon_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the launcher started nothing, and the next line then throws
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The recorded intent is passed on so the new screen sees the same extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons and edit fields extend TextView, so their text is printed too; empty text is
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
