/*
 * Base for tasks that need an application context and a content provider authority; configure must
 * run before execute, and it returns the task so calls can be chained.
 */
package app.task;

import android.content.Context;

public abstract class BaseTask implements Task2 {

    protected Context context;
    protected String authority;

    public Task2 configure(Context context, String authority) {
        this.context = context.getApplicationContext();
        this.authority = authority;
        return this;
    }
}
