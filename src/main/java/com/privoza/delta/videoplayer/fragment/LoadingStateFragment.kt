package com.privoza.delta.videoplayer.fragment

import androidx.fragment.app.Fragment
import com.privoza.delta.videoplayer.R

/**
 * Fills the player container while the player parameters load; the player fragment replaces it
 * once they arrive.
 */
class LoadingStateFragment : Fragment(R.layout.fragment_player_loading)
