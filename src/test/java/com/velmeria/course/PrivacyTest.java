package com.velmeria.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmeria.course.activty.LauncherActivity;
import com.velmeria.course.activty.PrivacyActivity;
import com.velmeria.course.activty.StartActivity;

import free.rqeyyy.cad.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;

import l.f.i.r;

public class PrivacyTest extends AppTest {

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("free.rqeyyy.cad");
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void consentLinksThenAgreeAndLaterStartsSkipTheDialog() {
        Activity start = launch();
        assertTrue(start.getDatabasePath("maomi.db").exists());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertEquals(1, next().getIntExtra("type", 0));
        links[1].onClick(message);
        assertEquals(0, next().getIntExtra("type", 1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LauncherActivity.class.getName(), nextClass());
        assertTrue(start.isFinishing());
        assertTrue(launch().isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextClass());
    }

    @Test
    public void disagreeCloses() {
        Activity start = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(next());
        assertTrue(start.isFinishing());
    }

    private static ShadowWebView page(Intent intent) throws InterruptedException {
        ShadowWebView web = shadowOf((WebView) Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView));
        until(() -> web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null);
        return web;
    }

    @Test
    public void policyComesFromTheServer() throws Exception {
        serve(Paths.get("stubs/server/data"));
        assertTrue(page(new Intent()).getLastLoadDataWithBaseURL().data.startsWith("<p>隐私政策（服务器版）"));
    }

    @Test
    public void policyFallsBackToTheBundledPage() throws Exception {
        for (String reply : new String[]{"{'code':500,'obj':{'privContent':'x'}}", "{'code':200}", "{'code':200,'obj':{'privContent':''}}", null}) {
            if (reply == null) {
                r.baseUrl = "http://127.0.0.1:1/";
            } else {
                serve(data("getPolicy", "free.rqeyyy.cad", reply));
            }
            assertEquals("file:///android_asset/privacy_policy.html", page(new Intent().putExtra("type", 0)).getLastLoadedUrl());
        }
    }

    @Test
    public void userAgreementGetsTheNamesAndNoticeAndBackCloses() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", 1)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("setNotice('"));
        ((ViewGroup) activity.findViewById(R.id.topbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
