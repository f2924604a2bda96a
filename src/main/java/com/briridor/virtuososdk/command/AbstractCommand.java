package com.briridor.virtuososdk.command;

import android.content.Context;

import app.task.BaseTask;

/**
 * Base of the SDK's commands: a task (app.task.BaseTask) bound to a context and an authority by
 * init() before execute() runs.
 */
public abstract class AbstractCommand extends BaseTask {

    protected Context mContext;
    protected String mAuthority;

    public AbstractCommand init(Context context, String authority) {
        configure(context, authority);
        mContext = this.context;
        mAuthority = this.authority;
        return this;
    }
}
