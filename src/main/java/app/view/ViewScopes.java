package app.view;

import android.view.View;

import app.rx2.m_2;

public abstract class ViewScopes {
    public static final m_2 getViewScope(View view) {
        return ViewClicksKt.clicks(view);
    }
    public static final m_2 getViewOwner(View view) {
        return ViewScrollChangesKt.scrollChangeEvents(view);
    }
}
