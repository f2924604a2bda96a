package com.privoza.delta.pagination.view.decorator

/**
 * Only NONE is returned for an orientation that is neither horizontal nor vertical; in that case
 * getNextNodeToLoad leaves the current node unchanged.
 */
enum class ScrollDirection {
    /**
     *  If the layout manager is neither horizontal nor vertical - then the scroll direction is unknown.
     */
    NONE,

    /**
     *  UP represents an upward scroll direction for a [RecyclerView] set with "VERTICAL" orientation.
     */
    UP,

    /**
     *  DOWN represents a downward scroll direction for a [RecyclerView] set with "VERTICAL" orientation.
     */
    DOWN,

    /**
     *  LEFT represents a leftward scroll direction for a [RecyclerView] set with "HORIZONTAL" orientation.
     */
    LEFT,

    /**
     *  RIGHT represents a rightward scroll direction for a [RecyclerView] set with "HORIZONTAL" orientation.
     */
    RIGHT
}
