/*
 * Drives the home Make tab against the bundled size data and runs two helper pieces of the asset
 * client. The first test waits for HomeMakeFragment's tabs and the first ConfigListFragment's
 * rows, checks the group and size texts, taps a row and reads the prepare screen. The second adds
 * a list page whose asset path is missing and expects a toast while the overlay stays hidden. The
 * last two build SliceSource and AssetServiceClient objects directly, with no activity, and run
 * their tasks by hand on the test thread.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.text;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroup;

import app.idphoto.callbacks.ConfigListFragment;
import app.idphoto.callbacks.HomeMakeFragment;
import app.oblanex.AssetServiceClient;
import app.oblanex.RandomAccessSource;
import app.oblanex.ServiceBindTask;
import app.oblanex.ServiceConnector;
import app.oblanex.ServiceTask;
import app.oblanex.ServiceUnbindTask;
import app.oblanex.SliceSource;
import util.BinderConverterImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Make tab lists the preset groups and sizes; tapping a size opens prepare with it. */
@RunWith(RobolectricTestRunner.class)
public class PresetSizeJobTest {

    @Test
    public void makeTabListsGroupsAndTappedSizeOpensPrepare() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            // find skips fragments that have no view yet, so a non-null result means the binding
            // can be read; the tab count stays 0 until the groups have loaded.
            waitUntil("the group tabs", () -> {
                HomeMakeFragment make = find(activity.getSupportFragmentManager(), HomeMakeFragment.class);
                return make != null && make.binding.tabs.getTabCount() > 0;
            });
            TabLayout tabs = find(activity.getSupportFragmentManager(), HomeMakeFragment.class).binding.tabs;
            assertEquals(3, tabs.getTabCount());
            assertEquals("Common", tabs.getTabAt(0).getText().toString());
            assertEquals("Passport & visa", tabs.getTabAt(1).getText().toString());

            // The wait is on laid-out child rows rather than on the adapter, so getChildAt(0)
            // below returns a real row that can be clicked.
            waitUntil("the first group's sizes", () -> {
                ConfigListFragment list = find(activity.getSupportFragmentManager(), ConfigListFragment.class);
                return list != null && ((RecyclerView) list.getView().findViewById(R.id.ip_rv)).getChildCount() > 0;
            });
            RecyclerView rows = find(activity.getSupportFragmentManager(), ConfigListFragment.class)
                    .getView().findViewById(R.id.ip_rv);
            assertEquals(4, rows.getAdapter().getItemCount());
            View first = rows.getChildAt(0);
            assertEquals("1 inch", text(first, R.id.ip_config_title));
            // The trailing space in the expected subtitle is part of the asserted text.
            assertEquals("25x35mm 295x413px ", text(first, R.id.pi_config_subtitle));

            first.performClick();
            waitUntil("the prepare screen", () -> current(activity) instanceof PrepareToMakeFragment
                    && current(activity).getView() != null);
            View prepare = current(activity).getView();
            assertEquals("1 inch", text(prepare, R.id.ip_config_title));
            // 295 ÷ 300 × 25.4 ≈ 24.98 and 413 ÷ 300 × 25.4 ≈ 34.97 round to 25.0 and 35.0, which
            // agrees with the 25x35mm subtitle of the tapped row.
            assertEquals("295px = 25.0mm", text(prepare, R.id.ip_value_width));
            assertEquals("413px = 35.0mm", text(prepare, R.id.ip_value_height));
            assertEquals("300", text(prepare, R.id.ip_value_dpi));
            // This preset's KB limits show as "No limits", unlike the bounded configs used in
            // PrepareJobTest.
            assertEquals("No limits", text(prepare, R.id.ip_value_size));
        }
    }

    @Test
    public void missingSizeListAssetShowsToastAndHidesOverlay() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            View overlay = controller.get().findViewById(R.id.ip_loading);
            // Waiting until home's own loads have ended keeps their overlay changes apart from the
            // page added below, so a GONE overlay at the end belongs to the failed load.
            waitUntil("home's lists loaded", () -> overlay.getVisibility() == View.GONE);
            ConfigListFragment page = new ConfigListFragment();
            Bundle args = new Bundle();
            // The group argument is the default instance serialised to bytes, so the asset path is
            // the only argument meant to matter here.
            args.putByteArray("ARG_PARAM_CONFIG_GROUP", IP$PhotoConfigGroup.getDefaultInstance().toByteArray());
            args.putString("ARG_PARAM_CONFIG_LIST_ASSET_PATH", "config/none.pb");
            page.setArguments(args);
            // The page goes straight into the content view rather than through navigation, and
            // commitNow adds it synchronously, before polling starts.
            controller.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, page).commitNow();
            // The toast is polled for rather than checked at once, since waitUntil has to run the
            // looper and give the io thread time before any result can be shown.
            waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("Could not load the size list", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, overlay.getVisibility());
        }
    }

    /** The asset-module client (asset packs): a slice of a source, read from an offset. */
    @Test
    public void assetSliceReadsFromItsOffsetUpToItsEnd() throws Exception {
        // The whole source is ten ASCII digits, and its openStream copies the requested range
        // straight out of the array.
        byte[] bytes = "0123456789".getBytes(StandardCharsets.US_ASCII);
        RandomAccessSource whole = new RandomAccessSource() {
            @Override
            public long getSize() {
                return bytes.length;
            }

            @Override
            public InputStream openStream(long offset, long length) {
                return new ByteArrayInputStream(bytes, (int) offset, (int) length);
            }

            @Override
            public void close() {
            }
        };
        // The slice covers offsets 2 to 6 of the whole, "23456". Reading from slice offset 1
        // starts at "3", and although 10 bytes are asked for, the expected "3456" stops at the
        // slice's end, whereas the whole source alone would run on to "9".
        try (InputStream in = new SliceSource(whole, 2, 5).openStream(1, 10)) {
            assertEquals("3456", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
    }

    /** The asset-module client: bound, connected, the connection lost, then unbound. */
    @Test
    public void assetServiceUnbindsAfterItsConnectionWasLost() {
        Application app = RuntimeEnvironment.getApplication();
        AssetServiceClient client = new AssetServiceClient(app,
                new Intent("com.example.BIND_ASSET_SERVICE").setPackage("com.example"), new BinderConverterImpl());
        // Each task's run() is called on the test thread, so every step has finished before the
        // next line starts.
        new ServiceBindTask(client, null, new ServiceTask() {
            @Override
            public void execute() {
            }
        }).run();
        // client.connection is read after the first bind task has run, and the later tasks and the
        // final assertion all use this same object.
        ServiceConnector connection = client.connection;
        new ServiceBindTask(connection, new Binder()).run();
        new ServiceUnbindTask(connection, 1).run();
        new ServiceUnbindTask(client, 0).run();
        // Robolectric records on the application every ServiceConnection passed to unbindService,
        // so this passes only if the final unbind uses the connection read above, even after it
        // was reported lost.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }
}
