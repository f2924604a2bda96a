/*
 * Request for the explore screen load; its only field is Unit.
 */
package com.privoza.delta.usecases.search

data class GetExploreScreenDataUseCaseRequest(val unit: Unit)
