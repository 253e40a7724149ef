package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import f9.Function0;

import k1.ContextCompat;

import R8.Unit;

public final class OpenWebPageAction implements Function0 {
    public final int mode;
    public final Context context;

    public OpenWebPageAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public java.lang.Object invoke() {
        // Mode 1 opens the site root; mode 0 and every other mode open the same privacy page.
        switch (mode) {
            case 0:
                Intent intent0 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tastingapp.example/en/privacy"));
                // startActivity throws ActivityNotFoundException when no app handles the view
                // intent, and nothing here catches it.
                ContextCompat.startActivity(context, intent0, null);
                break;
            case 1:
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tastingapp.example"));
                ContextCompat.startActivity(context, intent1, null);
                break;
            default:
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tastingapp.example/en/privacy"));
                ContextCompat.startActivity(context, intent2, null);
                break;
        }
        return Unit.a;
    }
}
