package com.valtelin.client.app_id_photo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.cn.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the START tests: the DataStore works on IO threads, so the tests wait. */
final class StartTestSupport {

    private StartTestSupport() {
    }

    /** Runs the main looper until the condition holds (DataStore reads and writes are async). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static NavHostFragment navHost(IPMainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_ipmain);
    }

    static Fragment currentFragment(IPMainActivity activity) {
        return navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
