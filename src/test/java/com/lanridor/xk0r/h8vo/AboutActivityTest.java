/*
 * Drives AboutActivity and the pages it opens through Robolectric, from the cleared state AppTest
 * gives each test. It checks the hidden version line that appears on the sixth quick tap on the
 * about area, the update button's toast and how a second quick click is refused, and the terms and
 * privacy buttons that start NetWebActivity with a page number. It also checks that the privacy
 * mark goes after that page was opened, and that the contact and precautions screens show the
 * email.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppTest {

    private static void click(AboutActivity about, int id) {
        // Idles the main looper 100 ms so posted work, such as a toast or a started activity, runs
        // before the checks.
        about.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void fiveQuickTapsAfterTheFirstShowTheVersions() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.INVISIBLE, about.tvVersion.getVisibility());
        // Five taps leave the line hidden; the sixth below shows it.
        for (int tap = 0; tap < 5; tap++) {
            about.cl_about.performClick();
        }
        assertEquals(View.INVISIBLE, about.tvVersion.getVisibility());
        about.cl_about.performClick();
        assertEquals(View.VISIBLE, about.tvVersion.getVisibility());
        assertEquals("版本 1.0.6 / 2.8.6,3.0.1,2.0.3", about.tvVersion.getText().toString());
        assertEquals("心率测量", about.tvAppName.getText().toString());
    }

    @Test
    public void updateSaysTheVersionIsTheLatestOncePerOneAndAHalfSeconds() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.flUpdate);
        assertEquals("已是最新版本", latestToast());
        // Clears the recorded toast so the next check sees only what the second click shows.
        ShadowToast.reset();
        click(about, R.id.flUpdate);
        // The second click follows the first by only 100 ms of looper time, so it shows no toast.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void termsAndPrivacyLoadTheirPagesAndPrivacyClearsItsMark() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        // The privacy mark shows while the privacy page has not been opened.
        assertEquals(View.VISIBLE, about.viewTag.getVisibility());
        click(about, R.id.flTerms);
        Intent terms = shadowOf(about).getNextStartedActivity();
        // pageValue 1 selects the terms page and 2, further down, the privacy page; NetWebActivity
        // sets its title and address from it.
        assertEquals(1, terms.getIntExtra("pageValue", 0));
        NetWebActivity page = Robolectric.buildActivity(NetWebActivity.class, terms).setup().get();
        assertEquals("用户协议", page.tvPageTitle.getText().toString());
        // NetWebActivity's WebView is lnWeb's first child, and its shadow records the address it
        // was asked to load.
        WebView web = (WebView) page.lnWeb.getChildAt(0);
        assertEquals("https://h5.policy-site.example/privacy/service-protocol.html", shadowOf(web).getLastLoadedUrl());
        page.finish();

        click(about, R.id.flPrivacy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(NetWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("pageValue", 0));
        // The mark is checked after a pause and resume, and is then GONE rather than INVISIBLE.
        controller.pause().resume();
        assertEquals(View.GONE, about.viewTag.getVisibility());
    }

    @Test
    public void contactAndPrecautionsShowTheEmail() {
        CallUsActivity contact = Robolectric.buildActivity(CallUsActivity.class).setup().get();
        assertEquals("support@contact.example", contact.tv_email_1.getText().toString());
        PrecautionsActivity precautions = Robolectric.buildActivity(PrecautionsActivity.class).setup().get();
        // The precautions text only has to contain the address among other words.
        assertTrue(precautions.tv_email_1.getText().toString().contains("support@contact.example"));
    }
}
