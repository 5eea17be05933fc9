/*
 * Composable helpers for a themed label chip, a full-size surface, an overlay with an inner panel,
 * a titled bullet list and a value bar, plus a versioned store of n94 records. Each composable
 * follows the same path. It starts a group with a fixed key and packs per-parameter change bits.
 * It then either builds its content or calls R(), and finally stores an object holding every
 * argument on the group that r() returns. For the store, lock guards each record's version d and
 * value c. tryAcquire writes only against an expected version, runAtomic retries until such a
 * write succeeds, and getCount reads the counter those writes raise.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;
import java.util.Locale;

public abstract class ComposeHelpers {
    public static dv1 cachedInstance;
    // Guards the version and value of the state records below.
    public static final Object lock = new Object();

    /**
     * Draws text in upper case inside a box that applies minHeight, a brush fill, a border from
     * theme.l and alpha, and forwards clicks to onClick. Bit 16 of defaultsChanged marks enabled
     * as left out, in which case it becomes true.
     */
    public static final void LabelChip(String text, ls2 modifier, float minHeight, long color, boolean enabled, mk1 onClick, bk0 composer, int changed, int defaultsChanged) {
        text.getClass();
        composer.X(1476640697);
        // Each parameter owns a pair of bits. The higher bit (4, 32, 256, 2048) is set when the
        // composer check reports a change, and the lower bit (2, 16, 128, 1024) is set otherwise.
        // Bits the caller already set in changed are kept.
        int i = changed | (composer.f(text) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | (composer.c(minHeight) ? 256 : 128) | (composer.e(color) ? 2048 : 1024);
        if ((defaultsChanged & 16) != 0) {
            // A defaulted enabled sets both 16384 and 8192. Only 8192 lies inside the mask tested
            // below, so a defaulted enabled reads as unchanged.
            i |= 24576;
        } else {
            i |= composer.g(enabled) ? 16384 : 8192;
        }
        i |= composer.h(onClick) ? 131072 : 65536;
        // 74898 is 2+16+128+1024+8192+65536, the low bit of every slot, and 74899 adds bit 1. The
        // second argument is false only when each slot carries its low bit and bit 1 is clear. For
        // example, that happens when changed is 0 and all checks report no change.
        if (composer.O(i & 1, (74899 & i) != 74898)) {
            if ((defaultsChanged & 16) != 0) {
                // The default is applied only on this branch, and the restart object at the end
                // captures enabled after this assignment.
                enabled = true;
            }
            // Three objects are built once and reused on later passes. When the value read back
            // equals vj0.a, a new object is built and handed to g0; otherwise the earlier instance
            // is cast and used.
            Object cached = composer.L();
            iw empty = vj0.a;
            if (cached == empty) {
                cached = new xu2();
                composer.g0(cached);
            }
            xu2 interactionSource = (xu2) cached;
            Object cached2 = composer.L();
            if (cached2 == empty) {
                cached2 = vk5.g(Boolean.FALSE);
                composer.g0(cached2);
            }
            wv2 pressedState = (wv2) cached2;
            Object cached3 = composer.L();
            if (cached3 == empty) {
                // zf1 receives the same interactionSource and pressedState instances that the
                // click modifier and the brush choice below use.
                cached3 = new zf1(interactionSource, pressedState, null, 1);
                composer.g0(cached3);
            }
            r75.d(composer, (cl1) cached3, interactionSource);
            nd1 theme = (nd1) composer.j(hk4.a);
            ii2 brush;
            // When pressed, both gradient stops are theme.k, so the brush has a single colour.
            // Otherwise it runs from theme.i to theme.j.
            if (((Boolean) pressedState.getValue()).booleanValue()) {
                bg0[] stops = new bg0[2];
                long startColor = theme.k;
                stops[0] = new bg0(startColor);
                long endColor = theme.k;
                stops[1] = new bg0(endColor);
                List colors = wf0.i(stops);
                brush = hs2.C(colors, 0.0f, 0.0f, 14);
            } else {
                bg0[] stops2 = new bg0[2];
                long startColor2 = theme.i;
                stops2[0] = new bg0(startColor2);
                long endColor2 = theme.j;
                stops2[1] = new bg0(endColor2);
                List colors2 = wf0.i(stops2);
                brush = hs2.C(colors2, 0.0f, 0.0f, 14);
            }
            // minHeight is applied first, then vs5.a with the shape built from theme.d, then the
            // gr fill carrying the brush. The border, alpha and click handling wrap this result in
            // that order.
            ls2 modifier2 = vs5.a(androidx.compose.foundation.layout.b.d(modifier, minHeight), ys3.a(theme.d)).d(new gr(0L, brush, ki5.a, 1));
            long borderColor = theme.l;
            xs3 shape = ys3.a(theme.d);
            w64 borderBrush = new w64(borderColor);
            // A second shape is built from theme.d for the border and passed to xt with 1 and the
            // theme.l brush.
            ls2 modifier3 = modifier2.d(new xt(1, borderBrush, shape));
            float alpha = theme.h;
            // Disabled chips are dimmed, but never below a minimum alpha.
            if (!enabled) {
                // Example: theme.h of 1.0 gives 0.4, while theme.h of 0.1 gives 0.04, which is
                // raised to 0.05.
                float f = theme.h * 0.4f;
                alpha = f < 0.05f ? 0.05f : f;
            }
            // The same enabled value drives both the dimmed alpha above and this handler, so a
            // disabled chip is dimmed and passes false here. 24 is a fixed bit value passed with
            // the call.
            ls2 modifier4 = androidx.compose.foundation.b.a(cn5.a(modifier3, alpha), interactionSource, null, enabled, null, onClick, 24);
            no2 measurePolicy = hu.d(ye0.b0, false);
            // The node setup that follows recurs in Button and BulletList. After either k with
            // nodeFactory or j0 (chosen by composer.S), kp5 writes the measure policy, the local
            // map, a hash of composer.T and the modifier resolved by in2.g.
            int keyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.internal.a localMap = composer.l();
            ls2 materialized = in2.g(composer, modifier4);
            sj0.h.getClass();
            rk0 nodeFactory = rj0.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            kp5.f(composer, rj0.f, measurePolicy);
            kp5.f(composer, rj0.e, localMap);
            kp5.d(composer, keyHash, rj0.g);
            kp5.e(composer, rj0.h);
            kp5.f(composer, rj0.d, materialized);
            String upperCase = text.toUpperCase(Locale.ROOT);
            upperCase.getClass();
            long textColor = theme.m;
            eg4 style = new eg4(3);
            // i << 3 & 57344 moves color's bits (1024, 2048, 4096 in i) to 8192, 16384 and 32768
            // for the called text function. 1572912 adds constant bits for the fixed arguments.
            fj4.b(upperCase, is2.a, textColor, color, bi1.b0, 0L, style, 0L, 0, false, 1, 0, null, composer, i << 3 & 57344 | 1572912, 24576, 244648);
            composer.p(true);
        } else {
            // Taken when O returns false. None of the drawing code above runs, but the restart
            // object below is still attached.
            composer.R();
        }
        ll3 endRestartGroup = composer.r();
        // r() may return null. When it does not, its d field receives wd1 holding every argument,
        // including the original changed and defaultsChanged masks.
        if (endRestartGroup != null) {
            endRestartGroup.d = new wd1(text, modifier, minHeight, color, enabled, onClick, changed, defaultsChanged);
        }
    }

    /**
     * Fills the full size with an ld4.a container whose modifier adds a pointer handler built from
     * onBreakSpeed. Its content lambda xd1 receives every callback and flag, theme.e, theme.f, the
     * theme and a Boolean holder kept across passes. Three masks (changed, changed1, changed2)
     * hold the parameter slots.
     */
    public static final void Surface(mk1 onInit, mk1 onStartScreen, mk1 onToolSetup, mk1 onGameOver, ok1 onFlashMessage, mk1 onTurnChanged, ok1 onBreakSpeed, ok1 onBreakDirection, ok1 onContactFlintExists, ok1 onEnergy, mk1 onContactFlintTransferred, mk1 onBombExplosion, mk1 onImpact, mk1 onTurretDeath, float tableBaseline, float viewportHeightPixels, float viewportHeightPixelsProp, boolean isScreenMappingSelected, boolean isBestPlayer, boolean isUsernameRegistered, boolean usePlayGamesButton, boolean isTablet, mk1 onLeaderboardRefresh, mk1 onAchievementsRefresh, mk1 onPlayGamesVisibilityChnage, mk1 onCheckPlayGamesConnection, bk0 composer, int changed, int changed1, int changed2, int defaultsChanged) {
        // getClass() throws NullPointerException at once for a null required argument. onEnergy
        // and the four trailing callbacks are not checked because they may be defaulted.
        onInit.getClass();
        onStartScreen.getClass();
        onToolSetup.getClass();
        onGameOver.getClass();
        onFlashMessage.getClass();
        onTurnChanged.getClass();
        onBreakSpeed.getClass();
        onBreakDirection.getClass();
        onContactFlintExists.getClass();
        onContactFlintTransferred.getClass();
        onBombExplosion.getClass();
        onImpact.getClass();
        onTurretDeath.getClass();
        composer.X(1688027636);
        int i;
        // A slot is filled from the composer only when the caller left both of its bits clear. For
        // example, if changed already has bit 4 for onInit, that bit is kept and h is not
        // consulted.
        if ((changed & 6) == 0) {
            i = (composer.h(onInit) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.h(onStartScreen) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer.h(onToolSetup) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composer.h(onGameOver) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composer.h(onFlashMessage) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            i |= composer.h(onTurnChanged) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            i |= composer.h(onBreakSpeed) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            i |= composer.h(onBreakDirection) ? 8388608 : 4194304;
        }
        // Bit 512 of defaultsChanged marks onEnergy as defaulted. Its slot then gets both bits:
        // 805306368 is 536870912 | 268435456.
        if ((defaultsChanged & 512) != 0) {
            i |= 805306368;
        } else {
            i |= composer.h(onEnergy) ? 536870912 : 268435456;
        }
        // changed1 carries the slots for the next group of parameters, and changed2 those after
        // it, each following the same pairing.
        int i2 = changed1;
        if ((i2 & 6) == 0) {
            i2 |= composer.h(onContactFlintTransferred) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            i2 |= composer.h(onBombExplosion) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i2 |= composer.h(onImpact) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i2 |= composer.h(onTurretDeath) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i2 |= composer.c(tableBaseline) ? 16384 : 8192;
        }
        if ((i2 & 196608) == 0) {
            i2 |= composer.c(viewportHeightPixels) ? 131072 : 65536;
        }
        if ((defaultsChanged & 65536) != 0) {
            i2 |= 1572864;
        } else {
            i2 |= composer.c(viewportHeightPixelsProp) ? 1048576 : 524288;
        }
        if ((defaultsChanged & 131072) != 0) {
            i2 |= 12582912;
        } else if ((changed1 & 12582912) == 0) {
            i2 |= composer.g(isScreenMappingSelected) ? 8388608 : 4194304;
        }
        if ((defaultsChanged & 262144) != 0) {
            i2 |= 100663296;
        } else {
            i2 |= composer.g(isBestPlayer) ? 67108864 : 33554432;
        }
        if ((defaultsChanged & 524288) != 0) {
            i2 |= 805306368;
        } else {
            i2 |= composer.g(isUsernameRegistered) ? 536870912 : 268435456;
        }
        int i3 = changed2;
        if ((defaultsChanged & 1048576) != 0) {
            i3 |= 6;
        } else if ((changed2 & 6) == 0) {
            i3 |= composer.g(usePlayGamesButton) ? 4 : 2;
        }
        if ((defaultsChanged & 2097152) != 0) {
            i3 |= 48;
        } else if ((changed2 & 48) == 0) {
            i3 |= composer.g(isTablet) ? 32 : 16;
        }
        if ((defaultsChanged & 4194304) != 0) {
            i3 |= 384;
        } else {
            i3 |= composer.h(onLeaderboardRefresh) ? 256 : 128;
        }
        if ((defaultsChanged & 8388608) != 0) {
            i3 |= 3072;
        } else {
            i3 |= composer.h(onAchievementsRefresh) ? 2048 : 1024;
        }
        if ((defaultsChanged & 16777216) != 0) {
            i3 |= 24576;
        } else {
            i3 |= composer.h(onPlayGamesVisibilityChnage) ? 16384 : 8192;
        }
        if ((defaultsChanged & 33554432) != 0) {
            i3 |= 196608;
        } else {
            i3 |= composer.h(onCheckPlayGamesConnection) ? 131072 : 65536;
        }
        // 306783378 is the sum of 2·8^k for k = 0..9, the low bit of ten slots. The second
        // argument is false only when i and i2 match it under mask 306783379 and i3 matches 74898
        // under 74899.
        if (composer.O(i & 1, (i & 306783379) != 306783378 || (i2 & 306783379) != 306783378 || (i3 & 74899) != 74898)) {
            iw empty = vj0.a;
            // Each defaulted callback is a cached instance built once: onEnergy becomes an x2(17),
            // and the four trailing callbacks each get their own o4(12).
            if ((defaultsChanged & 512) != 0) {
                Object cached = composer.L();
                if (cached == empty) {
                    cached = new x2(17);
                    composer.g0(cached);
                }
                onEnergy = (ok1) cached;
            }
            if ((defaultsChanged & 65536) != 0) {
                // Defaults: viewportHeightPixelsProp is 1.0, and every defaulted flag is false.
                viewportHeightPixelsProp = 1.0f;
            }
            if ((defaultsChanged & 131072) != 0) {
                isScreenMappingSelected = false;
            }
            if ((defaultsChanged & 262144) != 0) {
                isBestPlayer = false;
            }
            if ((defaultsChanged & 524288) != 0) {
                isUsernameRegistered = false;
            }
            if ((defaultsChanged & 1048576) != 0) {
                usePlayGamesButton = false;
            }
            if ((defaultsChanged & 2097152) != 0) {
                isTablet = false;
            }
            if ((defaultsChanged & 4194304) != 0) {
                Object cached2 = composer.L();
                if (cached2 == empty) {
                    cached2 = new o4(12);
                    composer.g0(cached2);
                }
                onLeaderboardRefresh = (mk1) cached2;
            }
            if ((defaultsChanged & 8388608) != 0) {
                Object cached3 = composer.L();
                if (cached3 == empty) {
                    cached3 = new o4(12);
                    composer.g0(cached3);
                }
                onAchievementsRefresh = (mk1) cached3;
            }
            if ((defaultsChanged & 16777216) != 0) {
                Object cached4 = composer.L();
                if (cached4 == empty) {
                    cached4 = new o4(12);
                    composer.g0(cached4);
                }
                onPlayGamesVisibilityChnage = (mk1) cached4;
            }
            if ((defaultsChanged & 33554432) != 0) {
                Object cached5 = composer.L();
                if (cached5 == empty) {
                    cached5 = new o4(12);
                    composer.g0(cached5);
                }
                onCheckPlayGamesConnection = (mk1) cached5;
            }
            nd1 theme = (nd1) composer.j(hk4.a);
            Object cached6 = composer.L();
            if (cached6 == empty) {
                cached6 = vk5.g(Boolean.FALSE);
                composer.g0(cached6);
            }
            // hasSafeArea starts as FALSE, is kept across passes and is handed only to xd1.
            wv2 hasSafeArea = (wv2) cached6;
            float f = theme.e;
            long themeColor = theme.f;
            ls2 modifier = androidx.compose.foundation.layout.b.c(is2.a, 1.0f);
            // 3670016 is 524288 | 1048576 | 2097152, the three bits of onBreakSpeed's slot. The
            // test holds only when h reported a change for it, so ee1 is rebuilt for a new
            // onBreakSpeed and reused otherwise.
            boolean onBreakSpeedChanged = (3670016 & i) == 1048576;
            Object cached7 = composer.L();
            if (onBreakSpeedChanged || cached7 == empty) {
                cached7 = new ee1(0, onBreakSpeed);
                composer.g0(cached7);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cached7;
            long j2 = bg0.b;
            // xd1 receives the values after defaults were applied, so defaulted callbacks arrive
            // as the cached instances and defaulted flags as false.
            ld4.a(ge4.b(modifier, uq4.a, handler), null, bg0.b(0.0f, j2), 0L, 0.0f, 0.0f, py1.e(-874153031, new xd1(isTablet, onPlayGamesVisibilityChnage, onAchievementsRefresh, theme, viewportHeightPixelsProp, viewportHeightPixels, isScreenMappingSelected, f, themeColor, onStartScreen, onInit, usePlayGamesButton, onTurretDeath, isBestPlayer, onBombExplosion, isUsernameRegistered, onImpact, onGameOver, onContactFlintTransferred, onTurnChanged, onLeaderboardRefresh, onCheckPlayGamesConnection, onToolSetup, onContactFlintExists, tableBaseline, onBreakDirection, onFlashMessage, onEnergy, hasSafeArea), composer), composer, 12582912, 122);
        } else {
            composer.R();
        }
        ll3 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // The restart object holds the resolved values together with the original four masks,
            // so defaultsChanged still marks which arguments were defaulted.
            endRestartGroup.d = new yd1(onInit, onStartScreen, onToolSetup, onGameOver, onFlashMessage, onTurnChanged, onBreakSpeed, onBreakDirection, onContactFlintExists, onEnergy, onContactFlintTransferred, onBombExplosion, onImpact, onTurretDeath, tableBaseline, viewportHeightPixels, viewportHeightPixelsProp, isScreenMappingSelected, isBestPlayer, isUsernameRegistered, usePlayGamesButton, isTablet, onLeaderboardRefresh, onAchievementsRefresh, onPlayGamesVisibilityChnage, onCheckPlayGamesConnection, changed, changed1, changed2, defaultsChanged);
        }
    }

    /**
     * Builds a full-size layer with the bg0.b(0.8f, …) colour whose click calls onClick. Inside it
     * sits an ld4.a panel made from b.c(is2.a, 0.9f), with shape ys3.a(16) and the p colour of the
     * jg0.a value; the panel's content ce1 also receives onClick.
     */
    public static final void Button(mk1 onClick, bk0 composer, int changed) {
        onClick.getClass();
        composer.X(1020970015);
        // Only the caller's bits in changed decide this test, because onClick is never compared
        // through h here. The second argument is false only when the low two bits of changed equal
        // 2.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            ls2 modifier = in2.a(androidx.compose.foundation.layout.b.b, bg0.b(0.8f, bg0.b), ki5.a);
            Object cached = composer.L();
            iw empty = vj0.a;
            if (cached == empty) {
                cached = new xu2();
                composer.g0(cached);
            }
            ls2 modifier2 = androidx.compose.foundation.b.a(modifier, (xu2) cached, null, false, null, onClick, 28);
            no2 measurePolicy = hu.d(ye0.b0, false);
            int keyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.internal.a localMap = composer.l();
            ls2 materialized = in2.g(composer, modifier2);
            sj0.h.getClass();
            rk0 nodeFactory = rj0.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            kp5.f(composer, rj0.f, measurePolicy);
            kp5.f(composer, rj0.e, localMap);
            kp5.d(composer, keyHash, rj0.g);
            kp5.e(composer, rj0.h);
            kp5.f(composer, rj0.d, materialized);
            ls2 modifier3 = androidx.compose.foundation.layout.b.c(is2.a, 0.9f);
            ls2 modifier4 = androidx.compose.foundation.layout.b.b(modifier3);
            Object cached2 = composer.L();
            if (cached2 == empty) {
                cached2 = new xu2();
                composer.g0(cached2);
            }
            xu2 interactionSource = (xu2) cached2;
            Object cached3 = composer.L();
            if (cached3 == empty) {
                cached3 = new o4(12);
                composer.g0(cached3);
            }
            mk1 onClickLabel = (mk1) cached3;
            // The inner click handler swallows clicks so they don't reach the outer scrim.
            ls2 modifier5 = androidx.compose.foundation.b.a(modifier4, interactionSource, null, false, null, onClickLabel, 28);
            xs3 shape = ys3.a(16);
            long surfaceColor = ((hg0) composer.j(jg0.a)).p;
            // 12607488 and 104 are fixed bit values passed with the call. The content lambda is
            // wrapped by py1.e under its own key.
            ld4.a(modifier5, shape, surfaceColor, 0L, 8, 0.0f, py1.e(556983872, new ce1(onClick, 0, (byte) 0), composer), composer, 12607488, 104);
            composer.p(true);
        } else {
            composer.R();
        }
        ll3 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ce1(onClick, changed);
        }
    }

    /**
     * Emits the title with text style h and colour a, then dl5.a given b.d(is2.a, 4), then one
     * text per item with style k. All of this is laid out by the qg0.a policy and wrapped in the
     * oh5.l modifier.
     */
    public static final void BulletList(String title, List items, bk0 composer, int changed) {
        String line;
        title.getClass();
        composer.X(-360866721);
        // title uses bits 4/2 and items 32/16. The values 19 and 18 test their low bits and bit 1,
        // as in LabelChip.
        int i = changed | (composer.f(title) ? 4 : 2) | (composer.h(items) ? 32 : 16);
        if (composer.O(i & 1, (i & 19) != 18)) {
            ls2 modifier = oh5.l(is2.a, 0.0f, 0.0f, 0.0f, 16, 7);
            sg0 columnPolicy = qg0.a(uk.c, ye0.j0, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.internal.a localMap = composer.l();
            ls2 materialized = in2.g(composer, modifier);
            sj0.h.getClass();
            rk0 nodeFactory = rj0.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            kp5.f(composer, rj0.f, columnPolicy);
            kp5.f(composer, rj0.e, localMap);
            kp5.d(composer, keyHash, rj0.g);
            kp5.e(composer, rj0.h);
            kp5.f(composer, rj0.d, materialized);
            yj4 textStyle = ((gq4) composer.j(iq4.a)).h;
            fj4.b(title, null, ((hg0) composer.j(jg0.a)).a, 0L, bi1.b0, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, (i & 14) | 1572864, 0, 131002);
            dl5.a(composer, androidx.compose.foundation.layout.b.d(is2.a, 4));
            composer.W(-237161492);
            for (String str : (List<String>) items) {
                line = fp0.k("\u2022 ", str);
                yj4 textStyle2 = ((gq4) composer.j(iq4.a)).k;
                fj4.b(line, oh5.l(is2.a, 8, 0.0f, 0.0f, 2, 6), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 48, 0, 131068);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        ll3 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new lu(changed, 10, title, items);
        }
    }

    /**
     * Draws, through lr5.a, a bar whose look depends on value as a fraction of valueRange. A
     * pointer handler re1 gets the range, the span and the holder from vk5.h rather than
     * onValueChange itself. The lower end of the range is taken as 0.
     */
    public static final void Slider(float value, ok1 onValueChange, ef0 valueRange, ls2 modifier, boolean enabled, bk0 composer, int changed) {
        onValueChange.getClass();
        composer.X(1311480076);
        // 24576 gives enabled's slot both bits. Since 9363 tests 8192 but not 16384, the enabled
        // argument never affects the skip test.
        int i = changed | (composer.c(value) ? 4 : 2) | (composer.h(onValueChange) ? 32 : 16) | (composer.f(valueRange) ? 256 : 128) | (composer.f(modifier) ? 2048 : 1024) | 24576;
        if (composer.O(i & 1, (i & 9363) != 9362)) {
            nd1 theme = (nd1) composer.j(hk4.a);
            wv2 onValueChangeState = vk5.h(onValueChange, composer);
            // Example: with valueRange.a = 120, value 30 gives fraction 0.25, and value 150 gives
            // 1.25, which is clamped to 1. A span of 0 or less gives 0 without any division.
            float span = valueRange.a - 0.0f;
            // Position of the value within the range, clamped to [0, 1].
            float fraction = span > 0.0f ? va5.c((value - 0.0f) / span, 0.0f, 1.0f) : 0.0f;
            float alpha = theme.h;
            ls2 modifier2 = cn5.a(modifier, alpha);
            int i2 = i & 896;
            // The handler is rebuilt when valueRange's slot equals 256 (bits 128, 256, 512 masked
            // by 896), or when the composer reports span or the holder changed. Otherwise the
            // cached re1 is reused.
            boolean rangeChanged = i2 == 256 | composer.c(span) | composer.f(onValueChangeState);
            Object cached = composer.L();
            iw empty = vj0.a;
            if (rangeChanged || cached == empty) {
                cached = new re1(valueRange, span, onValueChangeState);
                composer.g0(cached);
            }
            la3 inputKey = ge4.a;
            ls2 modifier3 = modifier2.d(new fe4(true, valueRange, (PointerInputEventHandler) cached, 4));
            // The draw lambda ae1 is rebuilt whenever theme or fraction is reported changed, so a
            // new value draws with the new fraction.
            boolean drawChanged = composer.f(theme) | composer.c(fraction);
            Object cached2 = composer.L();
            if (drawChanged || cached2 == empty) {
                cached2 = new ae1(theme, fraction, 0);
                composer.g0(cached2);
            }
            lr5.a(modifier3, (ok1) cached2, composer, 0);
            enabled = true;
        } else {
            composer.R();
        }
        ll3 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new be1(value, onValueChange, valueRange, modifier, enabled, changed);
        }
    }

    /**
     * Accepts 0 ≤ index < size. With size 3, both −1 and 3 throw, the latter with the message
     * "index (3) is out of bound of [0, 3)". When size ≤ 0, every index throws.
     */
    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ")");
        }
    }

    /**
     * Compare-and-set under lock. For example, with d = 5 and expectedVersion 5, the call stores
     * value, adds 1 to e if countChange is true, sets d to 6 and returns true. With
     * expectedVersion 4 it returns false and leaves the record untouched.
     */
    public static final boolean tryAcquire(n94 record, int expectedVersion, w0 value, boolean countChange) {
        synchronized (lock) {
            if (record.d != expectedVersion) {
                return false;
            }
            record.c = value;
            if (countChange) {
                record.e++;
            }
            record.d = expectedVersion + 1;
            return true;
        }
    }

    /**
     * state.W must be non-null, since getClass throws otherwise. The record returned is the one
     * c64.t gives for state from that head.
     */
    public static final n94 getOrCreateState(o64 state) {
        n94 first = state.W;
        first.getClass();
        return (n94) c64.t(first, state);
    }

    /**
     * Returns e, the counter tryAcquire raises when countChange is true. runAtomic always passes
     * true, so each change it applies adds 1.
     */
    public static final int getCount(o64 state) {
        n94 first = state.W;
        first.getClass();
        return ((n94) c64.h(first)).e;
    }

    /**
     * Reads the version and value under lock, then runs block with no lock held, on a builder from
     * current.e(). If another writer raises d before the write, tryAcquire fails and the whole
     * loop, including block, runs again, so block may run more than once. block's result must be a
     * Boolean or the cast throws.
     */
    public static final boolean runAtomic(o64 state, ok1 block) {
        // Retries until the new value is written against an unchanged version.
        while (true) {
            int version;
            w0 current;
            synchronized (lock) {
                n94 first = state.W;
                first.getClass();
                n94 record = (n94) c64.h(first);
                version = record.d;
                current = record.c;
            }
            // A null value throws here, before block runs.
            current.getClass();
            x83 builder = current.e();
            Object result = block.k(builder);
            w0 updated = builder.c();
            // When i02.a finds the updated value equal to current, nothing is written and result
            // is returned at once.
            if (!i02.a(updated, current)) {
                n94 head = state.W;
                head.getClass();
                u54 snapshot;
                boolean applied;
                // The writable record is obtained and written while c64.c is held, and lock is
                // taken inside that via tryAcquire. c64.n runs after both are released, whether or
                // not the write applied.
                synchronized (c64.c) {
                    snapshot = c64.j();
                    n94 writable = (n94) c64.w(head, state, snapshot);
                    applied = tryAcquire(writable, version, updated, true);
                }
                c64.n(snapshot, state);
                if (!applied) {
                    continue;
                }
            }
            return (Boolean) result;
        }
    }
}
