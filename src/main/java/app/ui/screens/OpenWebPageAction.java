/*
 * Click action that opens a web page through an ACTION_VIEW intent for the parsed URI. It starts
 * the intent with ContextCompat.startActivity and no options bundle. Mode 1 opens the site's home
 * page, while mode 0 and every other value open the same privacy page.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWebPageAction implements Function0<Unit> {
    public final int mode;
    public final Context context;

    public OpenWebPageAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException,
        // and that exception propagates out of invoke.
        switch (mode) {
            case 0:
                Intent intent0 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tastingapp.example/en/privacy"));
                ContextCompat.startActivity(context, intent0, null);
                break;
            case 1:
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tastingapp.example"));
                ContextCompat.startActivity(context, intent1, null);
                break;
            default:
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tastingapp.example/en/privacy"));
                ContextCompat.startActivity(context, intent2, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
