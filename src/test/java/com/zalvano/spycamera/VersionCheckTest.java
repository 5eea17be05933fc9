package com.zalvano.spycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zalvano.spycamera.data.remote.KillSwitchDetails;
import com.zalvano.spycamera.data.remote.VersionCheck;
import com.zalvano.spycamera.data.remote.VersionConfig;
import com.zalvano.spycamera.run.ScreenRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;
import version.VersionServerStub;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private VersionServerStub serve(String json) throws Exception {
        Path file = Files.createTempFile("version_config", ".json");
        Files.writeString(file, json);
        VersionServerStub server = new VersionServerStub(file, 0);
        app.getSharedPreferences(AppComponent.SERVERS, Context.MODE_PRIVATE).edit()
                .putString(VersionCheck.VERSION_SERVER_URL, server.baseUrl()).commit();
        return server;
    }

    private KillSwitchDetails fetch() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new VersionCheck(app).fetchNotice(cont));
    }

    @Test
    public void blockedVersionShowsOnlyTheKillSwitchNotice() throws Exception {
        try (VersionServerStub server = serve("{\"min_version_code\":1000000,\"kill_switch\":{\"title\":\"Too old\",\"message\":\"Update now\"}}")) {
            SpyCamActivity activity = Robolectric.buildActivity(SpyCamActivity.class).setup().get();
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 100 && !texts.contains("Too old"); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                texts.clear();
                ScreenRunner.collect(activity.getWindow().getDecorView(), texts);
            }
            assertTrue(texts.toString(), texts.contains("Too old") && texts.contains("Update now"));
            assertFalse(texts.toString(), texts.contains(activity.getString(com.zalvano.camera7.R.string.main_start_service)));
        }
    }

    @Test
    public void fetchGivesANoticeOnlyWhenThePolicyBlocks() throws Exception {
        assertNull(fetch());
        try (VersionServerStub server = serve("{}")) {
            assertNull(fetch());
        }
        assertNull(fetch());
        try (VersionServerStub server = serve("{\"blocked_versions\":[0]}")) {
            assertEquals(new KillSwitchDetails(), fetch());
        }
    }

    @Test
    public void blockRules() {
        assertFalse(VersionCheck.Companion.isBlocked(new VersionConfig(5, List.of(), List.of(), List.of(), null, 0, "", null), 5, "p", null));
        assertTrue(VersionCheck.Companion.isBlocked(new VersionConfig(0, List.of(3), List.of(), List.of(), null, 0, "", null), 3, "p", null));
        assertTrue(VersionCheck.Companion.isBlocked(new VersionConfig(0, List.of(), List.of("p"), List.of(), null, 0, "", null), 3, "p", null));
        assertTrue(VersionCheck.Companion.isBlocked(new VersionConfig(0, List.of(), List.of(), List.of("AB01"), null, 0, "", null), 3, "p", "ab01"));
        assertFalse(VersionCheck.Companion.isBlocked(new VersionConfig(0, List.of(), List.of(), List.of("ab01"), null, 0, "", null), 3, "p", null));
    }
}
