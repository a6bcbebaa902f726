/*
 * When run, checks the activity's shouldShowRateDialog flag and, if set, posts to the UI thread a
 * dialog with a rate button and a cancel button. The rate button records alreadyClickedOnRate in
 * the activity's preferences, then opens the app's store page through a market URI, falling back
 * to an http store URL when no app handles that scheme. Because the dialog work goes through
 * runOnUiThread, run may be called from any thread.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.brinovan.beneficiobolsafamilia2019.MainActivity;
import com.brinovan.beneficiobolsafamilia2019.R;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppPrompt implements Runnable {

    public final MainActivity activity;

    public RateAppPrompt(final MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void run() {
        // The flag is read when run executes, not at construction; if false, nothing is shown.
        if (activity.shouldShowRateDialog) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.rate_title);
                    builder.setMessage(R.string.rate_message);
                    final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface di, int n) {
                            // A null preferences field fails fast through Intrinsics instead of being
                            // skipped.
                            SharedPreferences sharedPreferences = activity.sharedPreferences;
                            if (sharedPreferences == null) { Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences"); throw null; }
                            final SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putBoolean("alreadyClickedOnRate", true);
                            // The preference is stored before any launch, so it stays set even if
                            // both launches fail.
                            edit.apply();
                            final String packageName = activity.getPackageName();
                            final String marketUri = StringUtils.concatTwo("market://details?id=", packageName);
                            try {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUri)));
                            } catch (ActivityNotFoundException ex) {
                                // This launch is not caught, so a device with no handler for
                                // either URI throws from the click.
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                            }
                        }
                    };
                    builder.setPositiveButton(R.string.rate_yes_button, onClickListener);
                    // A null listener means the cancel button only dismisses the dialog.
                    builder.setNegativeButton(R.string.rate_cancel_button, null);
                    builder.show();
                }
            });
        }
    }
}
