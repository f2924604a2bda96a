/*
 * Static setters that write six SubscriptionFragment fields directly, one service per method. They
 * need those fields to be visible from the gender package. Each method stores its argument without
 * any check. The parameter type, not the method name, decides which service goes where. For
 * example, injectProfileRepository takes an AuthService and injectDalreRoHelper takes an
 * ErrorMessageProvider.
 */
package gender;

import app.account.AuthService;
import app.resources13.AuthManager;
import com.privoza.delta.common.StringProvider;
import app.content2.D2CScreenRepository;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import collection.ui.MembersInjector;
import app.error2.ErrorMessageProvider;

public abstract class FieldInjector implements MembersInjector {

    public static void injectAuthManager(SubscriptionFragment instance, AuthManager service) {
        instance.authManager = service;
    }

    public static void injectD2cScreenRepository(SubscriptionFragment instance, D2CScreenRepository service) {
        instance.d2cScreenRepository = service;
    }

    public static void injectDalreRoHelper(SubscriptionFragment instance, ErrorMessageProvider service) {
        instance.dalreRoHelper = service;
    }

    public static void injectProfileRepository(SubscriptionFragment instance, AuthService service) {
        instance.profileRepository = service;
    }

    public static void injectSchedulerProvider(SubscriptionFragment instance, SchedulerProvider service) {
        instance.schedulerProvider = service;
    }

    public static void injectStringProvider(SubscriptionFragment instance, StringProvider service) {
        instance.stringProvider = service;
    }
}
