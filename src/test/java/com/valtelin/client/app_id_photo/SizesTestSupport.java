/*
 * Polling helpers shared by the job tests. waitUntil alternates running the main looper with short
 * real sleeps, so work on other threads can post back before a condition is checked. find and
 * current locate fragments, whose views the tests then read with text.
 */
package com.valtelin.client.app_id_photo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.cn.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the size tests: wait for the Rx loads, find fragments, read text. */
final class SizesTestSupport {

    private SizesTestSupport() {
    }

    /** Runs the main looper (and lets the io thread work) until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        // The 10-second limit is real time, while each pass also advances the looper's clock by 20
        // ms; the condition is always checked at least once before a timeout can be raised.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first fragment of this type in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only a fragment that has a view counts as found, but the depth-first search still
            // descends into its children either way.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The fragment the nav host shows now. */
    static Fragment current(IPMainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_ipmain);
        // NavHostFragment marks the destination it shows as the primary navigation fragment of its
        // child manager, so this is null until a first destination is shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String text(View root, int id) {
        // Throws if id is absent from root or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
