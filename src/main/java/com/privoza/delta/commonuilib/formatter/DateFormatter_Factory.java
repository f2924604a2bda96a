/*
 * Dagger factory that builds a DateFormatter. Each get() resolves both the clock provider and the
 * string provider at that moment and passes the values to the static newInstance, which calls the
 * constructor.
 */
package com.privoza.delta.commonuilib.formatter;

import com.privoza.delta.common.StringProvider;

import app.epg.items.Clock2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateFormatter_Factory implements Factory<DateFormatter> {
    /**
     * Despite its name, this provider supplies the Clock2 that newInstance passes to DateFormatter
     * as its clock.
     */
    private final Provider<Clock2> dateProvider;
    private final Provider<StringProvider> stringProvider;

    public DateFormatter_Factory(Provider<Clock2> dateProvider, Provider<StringProvider> stringProvider) {
        this.dateProvider = dateProvider;
        this.stringProvider = stringProvider;
    }

    public static DateFormatter_Factory create(Provider<Clock2> dateProvider, Provider<StringProvider> stringProvider) {
        return new DateFormatter_Factory(dateProvider, stringProvider);
    }

    public static DateFormatter newInstance(Clock2 iClock, StringProvider stringProvider) {
        return new DateFormatter(iClock, stringProvider);
    }

    @Override // javax.inject.Provider
    public DateFormatter get() {
        return newInstance(this.dateProvider.get(), this.stringProvider.get());
    }
}
