package com.valroto.android.video.playback.poc.delta.fragment.listeners;

import androidx.annotation.NonNull;

/**
 * Defines underlying {@link Fragment} interaction.
 *
 * @param <T> - Listener type.
 */
public interface FragmentInteractionListener<T> {


    /**
     * Register listener.
     *
     * @param listener Listener instance.
     */
    void registerListener(@NonNull T listener);

}
