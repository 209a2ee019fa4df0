/*
 * Drives the login screen in Robolectric into registration and then taps the agreement link. It
 * checks that the WebActivity this opens shows the agreement title in its toolbar and hides the
 * toolbar's right icon. It then checks that ActivityNavigator.startWebWithTitle, given an address,
 * makes a new WebActivity load that address into its WebView. Each next screen is built from the
 * intent that AppHarness.started returns for its class, so each click must come before the build
 * that follows it.
 */
package com.prinodor.changke.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.changke.ui.account.opt.RegisterOrRetrieveActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /** Login -> register -> the agreement link opens the web page titled with the agreement title. */
    @Test
    public void agreementLinkOpensWebPageWithTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("extra_type", 1);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The register click waits until a nonzero visitor id appears, polled through
        // AppHarness.waitFor with a limit of 10000; the test fails if it never does.
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000));
        login.findViewById(R.id.register_tv).performClick();
        // Robolectric does not launch started activities by itself, so the register screen is
        // built here from the intent the click produced.
        Activity register = Robolectric.buildActivity(RegisterOrRetrieveActivity.class,
                AppHarness.started(RegisterOrRetrieveActivity.class, 1000)).setup().get();
        register.findViewById(R.id.account_agreement).performClick();

        Intent web = AppHarness.started(WebActivity.class, 1000);
        Activity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        String title = page.getString(R.string.account_agreement_title);
        assertEquals(title, ((TextView) page.findViewById(R.id.toolbar_title_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.toolbar_right_iv).getVisibility());

        // the same navigator call with an address loads it
        ActivityNavigator.startWebWithTitle(page, "http://127.0.0.1/agreement.html", title);
        // The shadow of this page's WebView reports the last URL given to loadUrl, which shows the
        // navigator's address reached the page.
        Activity other = Robolectric.buildActivity(WebActivity.class, AppHarness.started(WebActivity.class, 1000)).setup().get();
        assertEquals("http://127.0.0.1/agreement.html",
                shadowOf((WebView) other.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
