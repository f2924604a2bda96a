/*
 * Pairs a string id with its list of member entries.
 */
package com.privoza.delta.result.search

import com.privoza.delta.entity.foxModels.DomainMember

data class SearchResult(val id:String, val members:List<DomainMember>)
