package session.usecase;

import nt0.d_2;
import nt0.e_2;

public final class HandleSessionUseCaseProvider implements e_2 {
    private final ow0.a_2 repository;


    public HandleSessionUseCaseProvider(ow0.a_2 repository) {
        this.repository = repository;
    }

    /**
     * Same as calling the constructor; it adds no caching.
     */
    public static HandleSessionUseCaseProvider create(ow0.a_2 repository) {
        return new HandleSessionUseCaseProvider(repository);
    }

    public static BaseEvent createUseCase(mt0.a_2 supplier) {
        return new BaseEvent(supplier);
    }

@Override
    public BaseEvent get() {
        // Each get call builds a new BaseEvent; nothing is cached here.
        return createUseCase(d_2.b(repository));
    }
}
