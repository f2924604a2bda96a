/*
 * Holds the panels that make up one explore screen, in list order.
 */
package com.privoza.delta.result.search

import com.privoza.delta.entity.foxModels.DomainScreenPanel

data class ExploreScreenData(val panels: List<DomainScreenPanel>)
