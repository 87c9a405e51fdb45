/*
 * showIfNeeded returns false and shows nothing once the "privacy_agreed" flag in the "privacy"
 * prefs is set. Otherwise it shows a dialog that Back cannot dismiss and returns true. Agreeing
 * stores the flag before calling onAgree. Disagreeing only calls onDisagree, so the dialog comes
 * back on the next start. Two links in the message open PrivacyActivity: type 1 for the user
 * agreement and type 0 for the privacy policy.
 */
package com.velmeria.course.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.velmeria.course.activty.PrivacyActivity;

/**
 * 隐私政策对话框：同意后记住，不再显示
 */
public class PrivacyDialogHelper {
    private static final String AGREED = "privacy_agreed";

    public interface Callback {
        void onDisagree();

        void onAgree();
    }

    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Activity.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        SpannableString text = new SpannableString("请阅读《用户协议》和《隐私政策》，同意后开始使用。");
        link(activity, text, "《用户协议》", 1);
        link(activity, text, "《隐私政策》", 0);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putBoolean(AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onDisagree())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void link(Activity activity, SpannableString text, String word, int type) {
        // Links the first occurrence of the word. Both words appear in the fixed text, so start is
        // never -1 here.
        int start = text.toString().indexOf(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, start + word.length(), 0);
    }
}
