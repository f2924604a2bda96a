/*
 * Base for a service-side Binder that also implements IInterface, adding no members.
 */
package app.referrer2;

import android.os.Binder;
import android.os.IInterface;

public abstract class ReferrerServiceBase extends Binder implements IInterface {}
